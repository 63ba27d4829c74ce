package ru.pelrorex.modules.utils.func;

/**
 * A callback without arguments.
 */
public interface Callback {
    /**
     * Same shape as callbacks.ACallback; one lambda fits either type.
     */
    void handle();
}
