package ru.pelrorex.modules.utils

/**
 * Null checks that read as the opposite of Kotlin's isNullOrEmpty.
 */
fun Any?.isNotNull(): Boolean = this != null

/**
 * Null counts as empty, so both null and an empty collection give false.
 */
fun <T> Collection<T>?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

fun <T> Array<T>?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

fun Map<*, *>?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

fun IntArray?.isNullOrEmpty(): Boolean = this == null || isEmpty()

fun LongArray?.isNullOrEmpty(): Boolean = this == null || isEmpty()
