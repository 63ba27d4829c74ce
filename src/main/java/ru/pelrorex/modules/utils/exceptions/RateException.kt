/*
 * IllegalStateException subclass whose message string is required and passed unchanged.
 */
package ru.pelrorex.modules.utils.exceptions

class RateException(s: String) : IllegalStateException(s)
