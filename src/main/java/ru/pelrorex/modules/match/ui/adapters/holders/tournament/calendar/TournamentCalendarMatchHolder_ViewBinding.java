/*
 * Connects TournamentCalendarMatchHolder's package-visible view fields to the views of its row
 * layout by id, and disconnects them again. The constructor runs when ButterKnife.bind is called
 * from the holder's constructor. Each required lookup fails at once if the id is missing or the
 * view has a different type. unbind clears the stored holder first and then every field, so any
 * later unbind call throws.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.tournament.calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.views.match.ScoreView;

public class TournamentCalendarMatchHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled; null once unbind has run.
     */
    private TournamentCalendarMatchHolder target;

    public TournamentCalendarMatchHolder_ViewBinding(TournamentCalendarMatchHolder target, View source) {
        this.target = target;
        // The quoted text names the field in the exception thrown when a lookup fails.
        target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
        target.matchInfo = Utils.findRequiredViewAsType(source, R.id.match_info, "field 'matchInfo'", TextView.class);
        target.matchName = Utils.findRequiredViewAsType(source, R.id.match_name, "field 'matchName'", TextView.class);
        // The scoreView field is bound to the score_bg id, not to a score_view id.
        target.scoreView = Utils.findRequiredViewAsType(source, R.id.score_bg, "field 'scoreView'", ScoreView.class);
        target.team1Logo = Utils.findRequiredViewAsType(source, R.id.team1_logo, "field 'team1Logo'", ImageView.class);
        target.team2Logo = Utils.findRequiredViewAsType(source, R.id.team2_logo, "field 'team2Logo'", ImageView.class);
        target.penaltyScore = Utils.findRequiredViewAsType(source, R.id.penalty, "field 'penaltyScore'", TextView.class);
        target.calendarIcon = Utils.findRequiredViewAsType(source, R.id.calendar_icon, "field 'calendarIcon'", ImageView.class);
        // The two click areas are fetched as plain View without a type check, since the holder
        // only sets their listeners and visibility.
        target.calendarArea = Utils.findRequiredView(source, R.id.match_calendar_area, "field 'calendarArea'");
        target.subscribeIcon = Utils.findRequiredViewAsType(source, R.id.subscribe_icon, "field 'subscribeIcon'", ImageView.class);
        target.subscribeArea = Utils.findRequiredView(source, R.id.match_subscribe_area, "field 'subscribeArea'");
    }

    @Override
    public void unbind() {
        TournamentCalendarMatchHolder target = this.target;
        // unbind works only once; a second call finds no target and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.score = null;
        target.matchInfo = null;
        target.matchName = null;
        target.scoreView = null;
        target.team1Logo = null;
        target.team2Logo = null;
        target.penaltyScore = null;
        target.calendarIcon = null;
        target.calendarArea = null;
        target.subscribeIcon = null;
        target.subscribeArea = null;
    }
}
