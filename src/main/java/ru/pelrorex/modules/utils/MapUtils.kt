/*
 * Emptiness checks for String maps, and a conversion of a map's entries into a StringPair list.
 */
package ru.pelrorex.modules.utils

class MapUtils {

    companion object {
        fun emptyOrNull(map: Map<String, String>?): Boolean {
            return map == null || map.isEmpty()
        }

        fun notEmpty(map: Map<String, String>): Boolean = !emptyOrNull(map)

        @JvmStatic
        fun makePairs(map: Map<String, String>): List<StringPair> {
            val pairs = mutableListOf<StringPair>()
            if (notEmpty(map)) {
                for (key in map.keys) {
                    val pair = StringPair(key, map[key]!!)
                    pairs.add(pair)
                }
            }
            return pairs
        }
    }
}
