/*
 * Parses strings to Int or Long, returning the given fallback when parsing throws
 * NumberFormatException (a null string included), and folds a Long into an Int by XORing its two
 * 32-bit halves.
 */
package ru.pelrorex.modules.utils

class ObjectUtils {

    companion object {
        @JvmStatic
        fun toInt(value: String?, valueIfFailed:Int) = try {
            Integer.valueOf(value)
        } catch (e: NumberFormatException) {
            valueIfFailed
        }

        @JvmStatic
        fun toLong(value: String?, valueIfFailed: Long) = try {
            java.lang.Long.valueOf(value)
        } catch (e: NumberFormatException) {
            valueIfFailed
        }

        @JvmStatic
        fun hashCode(value: Long) = (value xor (value ushr 32)).toInt()
    }
}
