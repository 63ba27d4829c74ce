/*
 * List item carrying a mutable flag that records whether it has been bound.
 */
package ru.pelrorex.modules.core.ui.items;

public class SingleItem extends Item {

    private boolean isBinded = false;

    public boolean isBinded() {
        return isBinded;
    }

    public void setBinded(boolean binded) {
        isBinded = binded;
    }
}
