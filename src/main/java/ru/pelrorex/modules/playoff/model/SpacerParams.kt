/*
 * An immutable data holder that pairs an index with two collapse flags.
 */
package ru.pelrorex.modules.playoff.model

data class SpacerParams(
    val index: Int,
    val collapseToLeft: Boolean,
    val collapseFromRight: Boolean
)
