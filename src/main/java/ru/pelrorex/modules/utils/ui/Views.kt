/*
 * Typed findViewById wrappers for a View, an Activity and a View extension; the extension's JVM
 * name findChild keeps it apart from find(View, Int).
 */
package ru.pelrorex.modules.utils.ui

import android.app.Activity
import android.view.View

class Views {

    companion object {
        @JvmStatic
        fun <T : View?> find(source: View, id: Int): T {
            return source.findViewById(id)
        }

        @JvmStatic
        fun <T : View?> find(source: Activity, id: Int): T {
            return source.findViewById(id)
        }

        @JvmName("findChild")
        fun <T : View?> View.find(id: Int): T {
            return findViewById(id)
        }
    }
}
