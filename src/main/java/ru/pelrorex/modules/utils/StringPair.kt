package ru.pelrorex.modules.utils

import androidx.core.util.Pair

/**
 * A key-value pair of strings (header name and value, info row title and value).
 */
class StringPair(first: String, second: String) : Pair<String, String>(first, second)
