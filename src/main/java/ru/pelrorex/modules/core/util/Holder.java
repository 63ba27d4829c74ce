/*
 * Declares an empty generic class with no members.
 */
package ru.pelrorex.modules.core.util;

public class Holder<T> {
}
