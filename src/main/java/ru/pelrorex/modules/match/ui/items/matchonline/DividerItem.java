/*
 * Lets list code turn the divider on chat items on or off.
 */
package ru.pelrorex.modules.match.ui.items.matchonline;

public interface DividerItem {

    void setShowDivider(boolean showDevider);
}
