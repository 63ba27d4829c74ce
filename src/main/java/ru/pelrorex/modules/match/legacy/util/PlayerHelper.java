package ru.pelrorex.modules.match.legacy.util;

import android.content.res.Resources;

import java.util.Date;

import ru.pelrorex.modules.core.util.DateTimeUtils;
import ru.pelrorex.modules.match.R;

/**
 * Texts about a player.
 */
public class PlayerHelper {

    /**
     * Age today from a birth date given as "yyyy-MM-dd" (a time after it is ignored), e.g.
     * "25 лет"; null when the date cannot be read.
     */
    public static String getAgeString(Resources res, String birthDate) {
        // A null date skips parsing and gives null.
        Date date = birthDate != null ? DateTimeUtils.parseDate(birthDate) : null;
        if (date == null) {
            return null;
        }
        int years = DateTimeUtils.getYearsPassed(date, new Date(System.currentTimeMillis()));
        // years picks the plural form and also fills its placeholder, e.g. 25 gives "25 лет".
        return res.getQuantityString(R.plurals.ages, years, years);
    }
}
