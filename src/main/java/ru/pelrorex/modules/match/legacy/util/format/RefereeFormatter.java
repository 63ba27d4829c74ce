/*
 * Builds a titled referee line for a match. With no referees it returns null. With several, it
 * uses the plural title and joins the names with ", ". With one, it uses the singular title and
 * trims the name, returning null if nothing is left. BaseFormatter.buildSpannable combines the
 * title and the body.
 */
package ru.pelrorex.modules.match.legacy.util.format;

import android.content.Context;

import javax.inject.Inject;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnlineDTO;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.text.TextUtils;

public class RefereeFormatter extends BaseFormatter {

    @Inject
    public RefereeFormatter(Context context) {
        super(context);
    }

    public CharSequence format(MatchOnlineDTO matchInfo) {
        CharSequence result;
        String[] referees = matchInfo.getReferees();

        if (CollectionUtils.emptyOrNull(referees)) {
            result = null;
        } else {
            int titleRes;
            String body;

            // When joining several referees, the names are not trimmed, and empty entries are kept
            // in the joined text.
            if (referees.length > 1) {
                titleRes = R.string.match_online_referees;
                body = TextUtils.join(", ", referees);
            } else {
                titleRes = R.string.match_online_referee;
                body = referees[0].trim();

                // A single referee made only of whitespace counts the same as having no referees.
                if (body.isEmpty()) {
                    result = null;
                    return result;
                }
            }

            result = buildSpannable(ctx.getString(titleRes), body);
        }

        return result;
    }
}
