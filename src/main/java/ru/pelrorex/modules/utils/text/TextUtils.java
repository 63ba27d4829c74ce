package ru.pelrorex.modules.utils.text;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.TypefaceSpan;
import android.util.Patterns;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.regex.Pattern;

/**
 * Text helpers: emptiness checks, HTML, coloured and medium-weight spans, inline images and the word regions
 * that the status editor edits.
 */
public class TextUtils {

    private static final String MEDIUM_FAMILY = "sans-serif-medium";

    /**
     * Both null and "" count as empty.
     */
    public static boolean isEmpty(@Nullable CharSequence text) {
        return android.text.TextUtils.isEmpty(text);
    }

    public static boolean notEmpty(@Nullable CharSequence text) {
        return !isEmpty(text);
    }

    public static String join(CharSequence delimiter, Object[] tokens) {
        return android.text.TextUtils.join(delimiter, tokens);
    }

    public static CharSequence concat(CharSequence... text) {
        return android.text.TextUtils.concat(text);
    }

    /**
     * Parses HTML; null gives an empty text.
     */
    public static Spanned fromHtml(@Nullable String html) {
        // The flags overload exists from API 24 on. Legacy mode puts a blank line between block
        // elements.
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Pattern objects are immutable, so callers can share the one platform instance.
     */
    public static Pattern URL_PATTERN() {
        return Patterns.WEB_URL;
    }

    /**
     * The text with the first occurrence of substring in the given colour; the text as is when substring is absent.
     */
    public static SpannableString getSpannableWithColoredSubstring(Context context, String text, String substring,
                                                                   @ColorRes int colorRes) {
        SpannableString result = new SpannableString(text);
        // Example: text "Win 3:1" and substring "3:1" give start 4, so the span covers 4 to 7.
        int start = substring == null ? -1 : text.indexOf(substring);
        if (start >= 0) {
            result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start,
                    start + substring.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    public static SpannableString getSpannableWithColoredText(Context context, String text, @ColorRes int colorRes) {
        // Colours the whole text, because the text is found in itself at 0.
        return getSpannableWithColoredSubstring(context, text, text, colorRes);
    }

    public static CharSequence buildMediumSpannable(CharSequence text) {
        // text must not be null; getMediumSpannable accepts null.
        return buildMediumSpannable(text, 0, text.length());
    }

    /**
     * The text with the region from start to end in the medium font.
     */
    public static CharSequence buildMediumSpannable(CharSequence text, int start, int end) {
        SpannableString result = new SpannableString(text);
        // start and end must lie within the text with start <= end, or setSpan throws. Text typed
        // at either edge does not take the medium font.
        result.setSpan(new TypefaceSpan(MEDIUM_FAMILY), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    public static CharSequence getMediumSpannable(CharSequence text) {
        return buildMediumSpannable(text == null ? "" : text);
    }

    /**
     * A one-character text that shows the drawable (a card icon in line-ups and statistics).
     */
    public static CharSequence buildCard(Resources res, @DrawableRes int drawableId) {
        Drawable drawable = res.getDrawable(drawableId, null);
        // A drawable with empty bounds draws nothing, so its own size is set before it goes into
        // the span.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The single space is the character the image is drawn in place of.
        SpannableString card = new SpannableString(" ");
        card.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return card;
    }

    /**
     * The text followed by a space and the drawable.
     */
    public static CharSequence addImage(Context context, CharSequence text, @DrawableRes int drawableId) {
        // The builder keeps any spans the text already carries.
        return new SpannableStringBuilder(text).append(" ").append(buildCard(context.getResources(), drawableId));
    }

    public static void makeTextViewLinkClickable(TextView textView) {
        // Without this movement method, taps on ClickableSpans in the view do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The span of the given type under the touch point of the event, or null.
     */
    @Nullable
    public static <T> T getSpan(Class<T> type, TextView textView, Spannable spannable, MotionEvent event) {
        Layout layout = textView.getLayout();
        if (layout == null) {
            return null;
        }
        // Touch coordinates are view-relative; removing padding and adding scroll gives layout
        // coordinates. Example: x 120, left padding 16, no scroll gives 104.
        int x = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
        int y = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        // A zero-length range returns the spans that cover the offset. When spans overlap, the
        // first that getSpans returns wins.
        T[] spans = spannable.getSpans(offset, offset, type);
        return spans.length > 0 ? spans[0] : null;
    }

    /**
     * The word around the cursor (delimited by whitespace), or null when the cursor is outside the text.
     */
    @Nullable
    public static SubstringRegion findWordRegion(CharSequence text, int cursor) {
        // cursor == length is allowed: the cursor stands after the last character.
        if (text == null || cursor < 0 || cursor > text.length()) {
            return null;
        }
        int start = cursor;
        // Example: "hi there" with cursor 5 scans back to 3 and forward to 8, giving "there". A
        // cursor between two spaces gives an empty region with start == end.
        while (start > 0 && !Character.isWhitespace(text.charAt(start - 1))) {
            start--;
        }
        int end = cursor;
        while (end < text.length() && !Character.isWhitespace(text.charAt(end))) {
            end++;
        }
        return new SubstringRegion(text.subSequence(start, end).toString(), start, end);
    }

    /**
     * The word that ends at the cursor, or null when there is none.
     */
    @Nullable
    public static CharSequence findWordUnderCursor(CharSequence text, int cursor) {
        SubstringRegion region = findWordRegion(text, cursor);
        // start == cursor means nothing of a word lies before the cursor.
        if (region == null || region.start == cursor) {
            return null;
        }
        // Only the part before the cursor is returned: "hi there" with cursor 5 gives "th".
        return text.subSequence(region.start, cursor);
    }

    /**
     * The text with insertion put at position, or null when the position is outside the text.
     */
    @Nullable
    public static String insertRegion(String text, String insertion, int position) {
        // position == length appends at the end. Example: "ab", "X" and 1 give "aXb".
        if (position < 0 || position > text.length()) {
            return null;
        }
        return text.substring(0, position) + insertion + text.substring(position);
    }

    /**
     * The text with the region replaced, or null when the region is outside the text.
     */
    @Nullable
    public static String replaceRegion(String text, SubstringRegion region, String replacement) {
        // start == end is allowed and inserts without removing. Example: "hi there", region 3 to 8
        // and "all" give "hi all".
        if (region.start < 0 || region.end > text.length() || region.start > region.end) {
            return null;
        }
        return text.substring(0, region.start) + replacement + text.substring(region.end);
    }

    /**
     * A substring and where it stands in its text.
     */
    public static class SubstringRegion {
        /**
         * replaceRegion uses only start and end; this text is not checked against them.
         */
        public final String text;
        public final int start;
        public final int end;

        public SubstringRegion(String text, int start, int end) {
            this.text = text;
            this.start = start;
            this.end = end;
        }
    }
}
