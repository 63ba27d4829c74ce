package ru.pelrorex.modules.utils.func;

/**
 * An action performed on one value.
 */
public interface Func1<T> {
    /**
     * Returns nothing, unlike Func2, which maps the value to a result.
     */
    void call(T t);
}
