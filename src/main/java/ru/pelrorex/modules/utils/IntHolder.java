package ru.pelrorex.modules.utils;

/**
 * A mutable int that a callee can set for its caller.
 */
public class IntHolder {

    private int value;

    public IntHolder(int value) {
        this.value = value;
    }

    /**
     * Returns the last value set, or the constructor's value if set was never called.
     */
    public int get() {
        return value;
    }

    public void set(int value) {
        this.value = value;
    }
}
