/*
 * Gives static three-way comparisons for Int and Long that return -1, 0 or 1 and can be called
 * from Java.
 */
package ru.pelrorex.modules.utils

class CompareUtils {
    companion object {

        @JvmStatic
        fun compare(lhs: Int, rhs: Int): Int {
            return if (lhs < rhs) -1 else if (lhs == rhs) 0 else 1
        }

        @JvmStatic
        fun compare(x: Long, y: Long): Int {
            return if (x < y) -1 else if (x == y) 0 else 1
        }
    }
}
