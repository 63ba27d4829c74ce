package ru.pelrorex.modules.utils.callbacks;

/**
 * A callback without arguments.
 */
public interface ACallback {
    /**
     * Same shape as func.Callback, but the two types do not convert into each other.
     */
    void handle();
}
