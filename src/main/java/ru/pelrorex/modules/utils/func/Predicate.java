package ru.pelrorex.modules.utils.func;

/**
 * Tells whether a value matches.
 */
public interface Predicate<T> {
    /**
     * The result is a primitive boolean, so an implementation cannot answer null.
     */
    boolean apply(T t);
}
