/*
 * Converts between dp and px using the display metrics of the given context.
 */
package ru.pelrorex.modules.core.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Conversions between density-independent pixels and screen pixels.
 */
public class DimensUtils {

    public static int dipToPix(Context context, float dip) {
        // Rounds to the nearest pixel: at density 1.5, 3 dp gives 4.5 and returns 5; pixToDip does
        // not round.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics()));
    }

    public static float pixToDip(Context context, float pix) {
        return pix / context.getResources().getDisplayMetrics().density;
    }
}
