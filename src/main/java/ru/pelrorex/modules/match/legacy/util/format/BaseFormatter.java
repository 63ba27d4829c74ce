package ru.pelrorex.modules.match.legacy.util.format;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import ru.pelrorex.modules.match.R;

/**
 * Base of the match info formatters: "title body" lines, the title in the secondary and the body
 * in the primary text colour.
 */
public abstract class BaseFormatter {

    protected final Context ctx;

    protected BaseFormatter(Context context) {
        this.ctx = context;
    }

    protected CharSequence buildSpannable(String title, String body) {
        SpannableStringBuilder sb = new SpannableStringBuilder(title);
        // Colours are read through ctx on every call. Exclusive span ends keep text appended next
        // to a span out of its colour.
        sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.text_secondary_sv)),
                0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This single space belongs to neither span, so it takes neither colour.
        sb.append(' ');
        // Taken after the space is appended, so the body span starts right after it.
        int bodyStart = sb.length();
        sb.append(body);
        sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.text_primary_sv)),
                bodyStart, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }
}
