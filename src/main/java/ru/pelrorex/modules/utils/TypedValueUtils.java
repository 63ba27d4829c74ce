/*
 * Converts to pixels with TypedValue.applyDimension and the resources' display metrics; the
 * Context overloads only fetch those resources.
 */
package ru.pelrorex.modules.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Converts dp and sp sizes to pixels for the current display metrics.
 */
public class TypedValueUtils {

    public static float dpToPx(float dp, Context context) {
        return dpToPx(dp, context.getResources());
    }

    public static float dpToPx(float dp, Resources resources) {
        // For example, 16dp at density 2.0 gives 32.0 px. The result is a float and is not
        // rounded.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static float spToPx(float sp, Context context) {
        // Unlike dp, sp also follows the user's font size setting.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
