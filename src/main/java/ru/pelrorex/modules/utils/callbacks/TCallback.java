package ru.pelrorex.modules.utils.callbacks;

/**
 * A callback with one argument.
 */
public interface TCallback<T> {
    /**
     * Same shape as Func1; a lambda fits either, but instances do not convert.
     */
    void handle(T t);
}
