package ru.pelrorex.modules.comments.ui.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import ru.pelrorex.modules.comments.R;

/**
 * Builds the "text [icon] count" sequences shown for comment counters.
 */
public final class CommentsUtils {

    private CommentsUtils() {
    }

    public static CharSequence makeTextWithCommentCount(Context context, CharSequence text, int count) {
        return makeTextWithCommentCount(context, text, count, false);
    }

    /**
     * Appends the comments icon (the red one for hot items) and the count to the text. A text with
     * no comments is returned as is; an empty text always gets the counter, 0 included.
     */
    public static CharSequence makeTextWithCommentCount(Context context, CharSequence text, int count, boolean hot) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        // Non-empty text with no comments is returned unchanged. Empty text goes on and always
        // gets a counter.
        if (builder.length() > 0) {
            if (count <= 0) return builder;
            builder.append(' ');
        }

        Drawable icon = ContextCompat.getDrawable(context, hot ? R.drawable.ic_fire_red : R.drawable.ic_fire);
        // Without the drawable the count is still appended, just with no icon.
        if (icon != null) {
            // ImageSpan draws nothing without bounds, so the intrinsic size is used.
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            int start = builder.length();
            // Placeholder character that the ImageSpan draws over. For "Match" with count 5 the
            // result is "Match", space, icon, space, "5": 9 characters.
            builder.append(' ');
            builder.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(' ');
        }
        // A negative count shows as "0"; this only happens when the text is empty.
        builder.append(String.valueOf(Math.max(count, 0)));
        return builder;
    }
}
