/*
 * Empty marker type that both player item builders implement.
 */
package ru.pelrorex.modules.match.ui.items.player.builders;

public interface TagItemBuilder {
}
