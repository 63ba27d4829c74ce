/*
 * Holds a background and text colour pair for a table section, resolved from colour resources. The
 * two static factories are the only way to get an instance, because the constructor is private.
 * One factory gives header colours and the other gives total-row colours, and both fields are
 * final.
 */
package ru.pelrorex.modules.match.legacy.ui.view.assist;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import ru.pelrorex.modules.match.R;

public class SectionStyle {

    @ColorInt
    public final int bgColor;
    @ColorInt
    public final int textColor;

    /**
     * Pairs the section-header background with the secondary text colour from the given context's
     * resources.
     */
    public static SectionStyle buildHeaderSectionStyle(Context context) {
        return new SectionStyle(
                ContextCompat.getColor(context, R.color.table_section_header),
                ContextCompat.getColor(context, R.color.text_secondary_sv)
        );
    }

    /**
     * Pairs the total-row background with the primary text colour.
     */
    public static SectionStyle buildTotalSectionStyle(Context context) {
        return new SectionStyle(
                ContextCompat.getColor(context, R.color.table_section_total),
                ContextCompat.getColor(context, R.color.text_primary_sv)
        );
    }

    private SectionStyle(@ColorInt int bgColor, @ColorInt int textColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
    }
}
