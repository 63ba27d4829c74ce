/*
 * Extension wrappers over String, CharSequence and Appendable that forward to
 * StringsKt__StringsJVMKt, StringsKt__StringsKt or StringsKt__StringBuilderKt, passing the
 * receiver first and every option through unchanged.
 */
package kotlin.text

import java.io.IOException

/**
 * Declared for Java callers because writing to an Appendable can throw IOException.
 */
@Throws(IOException::class)
fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
	// Both branches call the same function; the else branch only makes the null transform
	// explicit.
	if (transform != null) StringsKt__StringBuilderKt.appendElement(this, element, transform)
	else StringsKt__StringBuilderKt.appendElement(this, element, null)
}

fun String.capitalize(): String = StringsKt__StringsJVMKt.capitalize(this)

fun String.endsWith(suffix: String, ignoreCase: Boolean = false): Boolean = StringsKt__StringsJVMKt.endsWith(this, suffix, ignoreCase)

/**
 * Here ignoreCase has no default, unlike endsWith and startsWith, so every caller must choose it;
 * replace below is the same.
 */
fun String.equals(other: String, ignoreCase: Boolean): Boolean = StringsKt__StringsJVMKt.equals(this, other, ignoreCase)

fun CharSequence.indexOf(string: String, startIndex: Int = 0, ignoreCase: Boolean = false): Int = StringsKt__StringsKt.indexOf(this, string, startIndex, ignoreCase)

fun CharSequence.isBlank(): Boolean = StringsKt__StringsJVMKt.isBlank(this)

fun String.replace(oldValue: String, newValue: String, ignoreCase: Boolean): String = StringsKt__StringsJVMKt.replace(this, oldValue, newValue, ignoreCase)

fun CharSequence.split(vararg delimiters: String, ignoreCase: Boolean = false, limit: Int = 0): List<String> = StringsKt__StringsKt.split(this, delimiters, ignoreCase, limit)

fun String.startsWith(prefix: String, ignoreCase: Boolean = false): Boolean = StringsKt__StringsJVMKt.startsWith(this, prefix, ignoreCase)
