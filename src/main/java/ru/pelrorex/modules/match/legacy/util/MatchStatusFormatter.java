package ru.pelrorex.modules.match.legacy.util;

import android.content.Context;

import javax.inject.Inject;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.MatchStatus;
import ru.pelrorex.modules.match.legacy.api.model.TournamentMatch;

/**
 * The status line of a match: the status's name, and for an ended match decided after regular
 * time how it was decided, e.g. "Окончен (овертайм)". A match whose status is no longer to be
 * trusted (see MatchExtensions.isInconsistent) shows the unknown status.
 */
public class MatchStatusFormatter {

    private final Context context;

    @Inject
    public MatchStatusFormatter(Context context) {
        this.context = context;
    }

    public String format(TournamentMatch<?, ?> match) {
        MatchStatus status = match.getStatus();
        // A missing status gives an empty line, even for an inconsistent match.
        if (status == null) {
            return "";
        }
        if (match.isInconsistent()) {
            // Checked before the final type, so an inconsistent ended match gets no suffix.
            return context.getString(MatchStatus.UNKNOWN.getNameResId());
        }
        String text = context.getString(status.getNameResId());
        // Only ended matches get the final type suffix.
        String finalType = match.isEnded() ? formatFinalType(match.getFinalType()) : null;
        return finalType != null ? context.getString(R.string.pattern_match_status_final_type, text, finalType) : text;
    }

    private String formatFinalType(String finalType) {
        // Compares the enum names ignoring case. A null or any other value gives no suffix.
        if (TournamentMatch.FinalType.BULLET.name().equalsIgnoreCase(finalType)) {
            return context.getString(R.string.bullet);
        } else if (TournamentMatch.FinalType.OVERTIME.name().equalsIgnoreCase(finalType)) {
            return context.getString(R.string.overtime);
        }
        return null;
    }
}
