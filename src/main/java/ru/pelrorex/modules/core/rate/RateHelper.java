package ru.pelrorex.modules.core.rate;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import ru.pelrorex.modules.core.R;

/**
 * Formats a rating for display: positive values in the positive colour, negative ones in the
 * negative colour, zero in the neutral one.
 */
public class RateHelper {

    public static CharSequence createSpannableRate(Context ctx, int rate) {
        // Defaults to showing the plus on positive ratings.
        return createSpannableRate(ctx, rate, true);
    }

    /**
     * @param withPlus whether a positive rating gets a leading "+"
     */
    public static CharSequence createSpannableRate(Context ctx, int rate, boolean withPlus) {
        // Negatives carry their own minus and zero gets no sign: 5 gives "+5", -3 gives "-3", 0
        // gives "0".
        String text = rate > 0 && withPlus ? "+" + rate : String.valueOf(rate);
        int colorRes;
        if (rate > 0) {
            colorRes = R.color.rate_positive;
        } else if (rate < 0) {
            colorRes = R.color.rate_negative;
        } else {
            colorRes = R.color.rate_neutral;
        }
        SpannableString spannable = new SpannableString(text);
        // The span covers the whole text, sign included.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ctx, colorRes)), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
