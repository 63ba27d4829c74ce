package ru.pelrorex.modules.tour.analytics;

import java.util.Locale;

public class Screens {
    /**
     * Tour steps are counted from 0, e.g. "tour/2" for the third step.
     */
    public static String tourScreenWithPosition(int position) {
        // Locale.US keeps the digits ASCII whatever the device locale is.
        return String.format(Locale.US, "tour/%d", position);
    }
}
