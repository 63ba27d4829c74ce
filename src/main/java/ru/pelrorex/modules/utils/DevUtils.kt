/*
 * Offers errorHere as a static hook, callable from Java, that ignores its message.
 */
package ru.pelrorex.modules.utils

class DevUtils {
    companion object {
        // Intentionally a no-op.
        @JvmStatic
        fun errorHere(message: String) {
        }
    }
}
