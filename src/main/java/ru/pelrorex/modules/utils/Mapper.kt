/*
 * Turns numbers into display strings, mapping zero to null, and negatives too for the Int and
 * Float forms, or to a dash for toDashIfNonPositive. The vararg toNullIfZero applies the
 * single-Int rule to each element in order; the Float form keeps two decimals.
 */
package ru.pelrorex.modules.utils

class Mapper {

    companion object {
        @JvmStatic
        fun toStr(vararg values: Int): Array<String?> {
            return Array(values.size) { i -> values[i].toString() }
        }

        @JvmStatic
        fun toNullIfZero(vararg values: Int): Array<String?> {
            val result = arrayOfNulls<String>(values.size)

            for (i in values.indices)
                result[i] = toNullIfZero(values[i])

            return result
        }

        @JvmStatic
        fun toNullIfZero(value: Int): String? {
            return if (value > 0) value.toString() else null
        }

        @JvmStatic
        fun toNullIfZero(value: Float): String? {
            return if (value > 0) "%.2f".format(value) else null
        }

        @JvmStatic
        fun toNullIfZero(value: String): String? {
            // Only the exact text "0" becomes null; "00" or "0.0" pass through unchanged.
            return if ("0" == value) null else value
        }

        @JvmStatic
        fun toDashIfNonPositive(value: Int): String? {
            return if (value > 0) value.toString() else "-"
        }
    }

}
