package ru.pelrorex.modules.utils.func;

/**
 * A function from one value to another.
 */
public interface Func2<T, R> {
    /**
     * T is the input and R the result; used where a value must be mapped.
     */
    R call(T t);
}
