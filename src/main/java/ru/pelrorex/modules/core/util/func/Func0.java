package ru.pelrorex.modules.core.util.func;

/**
 * A supplier: returns a value on each call.
 */
public interface Func0<R> {
    /**
     * Takes no argument; each call may return a new value.
     */
    R call();
}
