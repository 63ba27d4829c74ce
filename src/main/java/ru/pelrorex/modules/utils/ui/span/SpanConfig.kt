/*
 * Holds a character style together with the start and end offsets it covers.
 */
package ru.pelrorex.modules.utils.ui.span

import android.text.style.CharacterStyle

class SpanConfig (
    val span: CharacterStyle,
    val start: Int,
    val end: Int
)
