/*
 * Thin extension wrappers over Sequence that each pass the receiver as the first argument to the
 * same-named function on SequencesKt___SequencesKt, so laziness and results come entirely from
 * that class.
 */
package kotlin.sequences

/**
 * Unlike its neighbours this is a plain function that takes the sequence as a parameter, not an
 * extension.
 */
fun <T> asIterable(sequence: Sequence<T>): Iterable<T> = SequencesKt___SequencesKt.asIterable(sequence)

fun <T, R> Sequence<T>.map(transform: (T) -> R): Sequence<R> = SequencesKt___SequencesKt.map(this, transform)

fun <T> Sequence<T>.sortedWith(comparator: Comparator<in T>): Sequence<T> = SequencesKt___SequencesKt.sortedWith(this, comparator)

fun <T> Sequence<T>.toList(): List<T> = SequencesKt___SequencesKt.toList(this)

fun <T> Sequence<T>.toMutableList(): MutableList<T> = SequencesKt___SequencesKt.toMutableList(this)

fun <T> Sequence<T>.joinToString(separator: CharSequence = ", ", prefix: CharSequence = "", postfix: CharSequence = "", limit: Int = -1, truncated: CharSequence = "...", transform: ((T) -> CharSequence)? = null): String = SequencesKt___SequencesKt.joinToString<T>(this, separator, prefix, postfix, limit, truncated, transform)
