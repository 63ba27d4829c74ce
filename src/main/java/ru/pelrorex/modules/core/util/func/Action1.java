package ru.pelrorex.modules.core.util.func;

/**
 * An action taking one argument.
 */
public interface Action1<T> {
    /**
     * Returns nothing; results go through side effects only.
     */
    void call(T t);
}
