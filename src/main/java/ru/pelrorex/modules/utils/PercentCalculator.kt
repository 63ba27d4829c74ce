/*
 * Splits 100 percent among three counts: calculate rounds the first two shares, caps the second,
 * and gives the remainder to the third so the three sum to 100. All-zero counts leave p1 to p3 at
 * 0.
 */
package ru.pelrorex.modules.utils

class PercentCalculator(private val x1: Int, private val x2: Int, private val x3: Int) {

    var p1 = 0
        private set
    var p2 = 0
        private set
    var p3 = 0
        private set

    private val isSumZero: Boolean
        get() = total == 0

    private val total: Int
        get() = x1 + x2 + x3

    fun calculate() {
        if (isSumZero) return

        val charge = HUNDRED / total
        val v1 = (if (x1 == 0) 0f else x1 * charge + 0.5f).toInt()
        val v2 = (if (x2 == 0) 0f else x2 * charge + 0.5f).toInt().coerceAtMost(HUNDRED.toInt() - v1)
        // Example 1, 1, 1: charge 33.33, so v1 and v2 are 33 and v3 is 34.
        val v3 = HUNDRED.toInt() - (v1 + v2)

        p1 = v1
        p2 = v2
        p3 = v3
    }

    companion object {
        private const val HUNDRED = 100f
    }
}
