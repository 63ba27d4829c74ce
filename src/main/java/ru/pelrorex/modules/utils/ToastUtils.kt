/*
 * Shows a long toast from a string resource or text, doing nothing when the context is null or the
 * text is empty. The resource overload resolves the string and delegates.
 */
package ru.pelrorex.modules.utils

import android.content.Context
import android.text.TextUtils
import android.widget.Toast

class ToastUtils {

    companion object
    {
        @JvmStatic
        fun show(context: Context?, resId: Int) {
            if (context == null) return
            val text = context.resources.getString(resId)
            show(context, text)
        }

        fun show(context: Context?, text: CharSequence) {
            if (context != null && !TextUtils.isEmpty(text)) {
                Toast.makeText(context, text, Toast.LENGTH_LONG).show()
            }
        }
    }
}
