/*
 * Joins per-period score strings into one styled text. A null or empty array yields null, and a
 * single entry is returned as given with no spans. Longer arrays are joined with "  |  " dividers
 * whose bar character takes the black07 color. A line break replaces the divider before the fourth
 * entry, so the first three periods share the first line.
 */
package ru.pelrorex.modules.match.legacy.util.format;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import javax.inject.Inject;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.utils.CollectionUtils;

public class GoalsByPeriodFormatter extends BaseFormatter {

    @Inject
    public GoalsByPeriodFormatter(Context context) {
        super(context);
    }

    public CharSequence format(String[] goalsByPeriod) {
        CharSequence result;

        if (CollectionUtils.emptyOrNull(goalsByPeriod)) {
            result = null;
        } else if (goalsByPeriod.length == 1) {
            result = goalsByPeriod[0];
        } else {
            // The divider color is looked up only when there is more than one entry.
            int dividerColor = ContextCompat.getColor(ctx, R.color.black07);

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            for (int i = 0; i < goalsByPeriod.length; i++) {
                if (i > 0) {
                    // Before index 3 a newline goes in instead of a divider. For example,
                    // ["1:0","0:1","2:2","1:0"] becomes "1:0  |  0:1  |  2:2\n1:0".
                    if (i == 3) {
                        ssb.append('\n');
                    } else {
                        ssb.append("  |  ");
                        // The divider is five characters long, and length - 3 points at its "|".
                        // The span therefore colors only the bar, not the spaces around it.
                        int start = ssb.length() - 3;
                        ssb.setSpan(new ForegroundColorSpan(dividerColor), start, start + 1, 0);
                    }
                }

                ssb.append(goalsByPeriod[i]);
            }
            result = ssb;
        }

        return result;
    }
}
