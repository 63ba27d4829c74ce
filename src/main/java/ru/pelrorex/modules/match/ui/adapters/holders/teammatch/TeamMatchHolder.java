/*
 * Binds one team-match row, showing either a fixture or a result. bindData clears the penalty flag
 * on the score view and asks the Callback to load both logos. It then writes the date line and the
 * match name, and hands off by match state to buildFixtureMatch or buildResultsMatch. Last, it
 * wires the calendar and subscribe taps back to the Callback with the same item. Both build
 * methods write the same score text, layout params and area visibility, so each sets every one of
 * them it relies on.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.teammatch;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.MatchStatus;
import ru.pelrorex.modules.match.ui.items.teammatches.TeamMatchItem;
import ru.pelrorex.modules.match.ui.views.match.ScoreView;
import ru.pelrorex.modules.utils.text.TextUtils;
import ru.pelrorex.modules.utils.ui.ViewUtils;
import ru.pelrorex.modules.utils.ui.Views;

public class TeamMatchHolder extends BaseItemHolder<TeamMatchItem> {
    /**
     * Zero means the list is not scoped to a single tournament, so the info line also names each
     * match's tournament.
     */
    private final long tournamentId;

    private TextView matchName;
    private ImageView team1Logo;
    private TextView score;
    private TextView penaltyScore;
    private ImageView team2Logo;
    private TextView matchInfo;
    private ScoreView scoreView;
    private ImageView calendarIcon;
    private View calendarArea;
    /**
     * Short day.month form shown in place of the score for fixtures; a match on 5 March shows
     * "05.03".
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("dd.MM", Locale.getDefault());
    /**
     * Full date and time for the info line; both formats follow the device's default locale, so
     * month names are localized.
     */
    private SimpleDateFormat teamInfoDF = new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault());
    private ImageView subscribeIcon;
    private View subscribeArea;
    /**
     * Accent and light gray, resolved once in the constructor and used as the on and off tint for
     * the icons and as the animation endpoints.
     */
    private int colorSelected;
    private final int colorNotSelected;

    private Callback callback;
    /**
     * Kept from the score view so both build methods can change its gravity without creating new
     * params.
     */
    private final FrameLayout.LayoutParams scoreLayoutParams;

    public TeamMatchHolder(View itemView, Callback callback, long tournamentId) {
        super(itemView);
        this.callback = callback;
        this.tournamentId = tournamentId;

        matchName = Views.find(itemView, R.id.match_name);
        team1Logo = Views.find(itemView, R.id.team1_logo);
        team2Logo = Views.find(itemView, R.id.team2_logo);
        matchInfo = Views.find(itemView, R.id.match_info);
        scoreView = Views.find(itemView, R.id.score_bg);
        score = Views.find(itemView, R.id.score);
        penaltyScore = Views.find(itemView, R.id.penalty);
        calendarIcon = Views.find(itemView, R.id.calendar_icon);
        calendarArea = Views.find(itemView, R.id.match_calendar_area);
        subscribeIcon = Views.find(itemView, R.id.subscribe_icon);
        subscribeArea = Views.find(itemView, R.id.match_subscribe_area);
        // The cast requires the score view's parent to be a FrameLayout; otherwise construction
        // throws ClassCastException.
        scoreLayoutParams = (FrameLayout.LayoutParams) score.getLayoutParams();

        colorSelected = ContextCompat.getColor(subscribeIcon.getContext(), R.color.accent);
        colorNotSelected = ContextCompat.getColor(subscribeIcon.getContext(), R.color.gray_E0);
    }

    @Override
    public void bindData(final TeamMatchItem item) {
        // Cleared on every bind so no penalty state carries over from an earlier binding into this
        // row.
        scoreView.setHasPenaltyScore(false);

        callback.loadTeamLogo(item.getTeam1Logo(), team1Logo);
        callback.loadTeamLogo(item.getTeam2Logo(), team2Logo);

        // The item's time is in seconds, hence the conversion: 1700000000 becomes 1700000000000 ms
        // before formatting.
        String dateStr = teamInfoDF.format(new Date(TimeUnit.SECONDS.toMillis(item.getTime())));

        // With tournamentId 0 the line reads "date - tournament name"; for any other id only the
        // date is shown.
        final String info = tournamentId == 0 ? dateStr + " - " + item.getTournamentName() : dateStr;

        matchName.setText(getFormattedMatchName(item));
        matchInfo.setText(info);

        // A not-started state is treated as a not-yet-played fixture; every other state is
        // rendered as a result.
        if (item.getStateId() == MatchStatus.NOT_STARTED.getValue()) {
            buildFixtureMatch(item);
        } else {
            buildResultsMatch(item);
        }

        // Listeners are reassigned on each bind so the lambdas capture the current item rather
        // than one from an earlier binding.
        calendarArea.setOnClickListener(view -> callback.onCalendarIconClick(item));
        subscribeArea.setOnClickListener(view -> callback.onSubscribeIconClick(item));
    }

    private void buildFixtureMatch(TeamMatchItem item) {
        // Any tint left from the previous binding is removed first; the animator or the static
        // filter below then sets this item's state.
        subscribeIcon.clearColorFilter();
        // The flag is consumed here so the transition plays once; a later rebind of the same item
        // takes the static branch.
        if (item.isAnimateSubscribe()) {
            item.setAnimateSubscribe(false);
            if (item.isFavorite()) {
                // Becoming a favorite animates from gray to accent; the other branch animates
                // accent back to gray.
                ViewUtils.getIconAnimator(subscribeIcon, colorNotSelected, colorSelected, true).start();
            } else {
                ViewUtils.getIconAnimator(subscribeIcon, colorSelected, colorNotSelected, false).start();
            }
        } else {
            if (!item.isFavorite()) {
                subscribeIcon.setColorFilter(colorNotSelected);
            } else {
                subscribeIcon.setColorFilter(colorSelected);
            }
        }

        // установка иконки календаря
        if (item.isInCalendar()) {
            // SRC_ATOP tints only the icon's drawn pixels with the accent color.
            calendarIcon.setColorFilter(colorSelected, PorterDuff.Mode.SRC_ATOP);
        } else {
            calendarIcon.clearColorFilter();
        }

        // Fixtures pass 0 here, while buildResultsMatch passes 1, 3 or 5 depending on the result.
        scoreView.setBackgroundColor(0);
        score.setText(sdf.format(new Date(TimeUnit.SECONDS.toMillis(item.getTime()))));
        scoreLayoutParams.gravity = Gravity.CENTER;
        score.setLayoutParams(scoreLayoutParams);
        // Both action areas are shown again because buildResultsMatch hides them, and this view
        // may have shown a result before.
        calendarArea.setVisibility(View.VISIBLE);
        subscribeArea.setVisibility(View.VISIBLE);
    }

    private void buildResultsMatch(final TeamMatchItem item) {
        // Result rows offer no calendar or subscribe actions, so both areas are hidden.
        subscribeArea.setVisibility(View.GONE);
        calendarArea.setVisibility(View.GONE);

        // score background reflects the match result
        switch (item.getResult()) {
            case "win":
                scoreView.setBackgroundColor(1);
                break;
            case "lose":
                scoreView.setBackgroundColor(3);
                break;
            case "draw":
                scoreView.setBackgroundColor(5);
                break;
        }

        scoreLayoutParams.gravity = Gravity.CENTER;

        penaltyScore.setVisibility(View.GONE);
        // Locale.US keeps the digits ASCII whatever the device locale; scores 2 and 1 give "2 -
        // 1".
        score.setText(String.format(Locale.US, "%1$d - %2$d", item.getTeam1Score(), item.getTeam2Score()));
    }

    /**
     * Builds "team1 - team2", coloring the side with the lower score text_gray and leaving both
     * names plain when the scores are equal. A team whose penalty value is exactly 1 gets a
     * trailing asterisk; for example, with scores 3 and 1 and a team2 penalty of 1, the result is
     * "A - B*" with "B*" in gray.
     */
    private Spannable getFormattedMatchName(TeamMatchItem item) {
        Context context = matchName.getContext();
        final String team1Name = item.getTeam1Penalty() == 1 ? item.getTeam1Name() + "*" : item.getTeam1Name();
        final String team2Name = item.getTeam2Penalty() == 1 ? item.getTeam2Name() + "*" : item.getTeam2Name();
        final SpannableStringBuilder result = new SpannableStringBuilder();

        if (item.getTeam1Score() > item.getTeam2Score()) {
            SpannableString team2Result = TextUtils.getSpannableWithColoredText(context, team2Name, R.color.text_gray);
            result.append(team1Name).append(" - ").append(team2Result);
        } else if (item.getTeam1Score() < item.getTeam2Score()) {
            SpannableString team1Result = TextUtils.getSpannableWithColoredText(context, team1Name, R.color.text_gray);
            result.append(team1Result).append(" - ").append(team2Name);
        } else {
            SpannableString team1Result = new SpannableString(team1Name);
            SpannableString team2Result = new SpannableString(team2Name);
            result.append(team1Result).append(" - ").append(team2Result);
        }

        return result;
    }

    /**
     * Supplied at construction; logo loading is delegated out of the holder, and both click
     * methods receive the item bound when the tap happened.
     */
    public interface Callback {
        void loadTeamLogo(String logoUrl, ImageView target);
        void onSubscribeIconClick(Item item);
        void onCalendarIconClick(Item item);
    }
}
