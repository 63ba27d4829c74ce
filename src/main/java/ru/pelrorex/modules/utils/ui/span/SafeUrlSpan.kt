/*
 * Link span that opens its URL with an ACTION_VIEW intent and logs any failure instead of
 * throwing. replaceURLSpans swaps each URLSpan in a Spannable for one of these, keeping its range
 * and flags and adding the pressed and normal colours. repairUrl strips newlines from both ends
 * before normalising.
 */
package ru.pelrorex.modules.utils.ui.span

import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.style.URLSpan
import android.view.View
import ru.pelrorex.modules.utils.text.UrlNormalizer
import timber.log.Timber

class SafeUrlSpan(private val url: String, normalTextColor: Int, pressedTextColor: Int) : AbsTouchableSpan(normalTextColor, pressedTextColor) {

    override fun onClick(widget: View) {
        try {
            val uri = Uri.parse(url)
            val context = widget.context
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // The catch also covers the case where no activity can handle the URI.
            context?.startActivity(intent)
        } catch (th: Throwable) {
            Timber.e(th, "Can not open link %s", url)
        }

    }

    companion object {

        fun replaceURLSpans(text: CharSequence, normalTextColor: Int, pressedTextColor: Int): CharSequence {
            // Text that is not Spannable is returned unchanged, because spans are swapped in
            // place.
            if (text is Spannable) {
                val spannable = text

                val allSpans = spannable.getSpans(0, text.length, URLSpan::class.java)

                if (allSpans != null && allSpans.size > 0) {
                    var index = allSpans.size
                    // Walks from the last span to the first, and each new span takes the old one's
                    // start, end and flags.
                    while (--index >= 0) {
                        val span = allSpans[index]
                        val start = spannable.getSpanStart(span)
                        val end = spannable.getSpanEnd(span)
                        val flags = spannable.getSpanFlags(span)

                        val url = span.url
                        val safeUrl = repairUrl(url)
                        val newSpan = SafeUrlSpan(safeUrl, normalTextColor, pressedTextColor)
                        spannable.removeSpan(span)
                        spannable.setSpan(newSpan, start, end, flags)
                    }
                }
            }

            return text
        }

        private fun repairUrl(url: String): String {
            // Each call strips one newline from one end; for example, "\n\nabc\n" becomes "abc"
            // before trimming and normalising.
            if (url.startsWith("\n")) {
                return repairUrl(url.substring(1, url.length))
            }

            return if (url.endsWith("\n")) {
                repairUrl(url.substring(0, url.length - 1))
            } else UrlNormalizer.normalize(url.trim())

        }
    }
}
