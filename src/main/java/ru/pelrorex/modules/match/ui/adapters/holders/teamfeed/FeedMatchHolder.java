/*
 * Binds a team's feed match row: tournament, date, both teams with logos loaded through the
 * callback, and a status. A match that has not started shows its kick-off time in the score slot
 * and the subscribe and calendar buttons, whose tints come from bindUpcoming. Any other match
 * shows the score, an optional penalty score, and hides both buttons. The click listeners are set
 * again on each bind so they report the item currently shown.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.teamfeed;

import android.graphics.PorterDuff;
import android.view.View;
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
import ru.pelrorex.modules.match.ui.items.teamfeed.FeedMatchItem;
import ru.pelrorex.modules.utils.ui.ViewUtils;
import ru.pelrorex.modules.utils.ui.Views;

/**
 * A team's match at the top of its feed: both teams with logos, the score (or kick-off time for a
 * match not started) and, for upcoming matches, the subscribe and calendar buttons.
 */
public class FeedMatchHolder extends BaseItemHolder<FeedMatchItem> {

    /**
     * Used without null checks in bindData and the listeners, so the holder needs a non-null
     * callback.
     */
    private final Callback callback;

    private TextView tournament;
    private TextView date;
    private ImageView team1Logo;
    private TextView team1Name;
    private ImageView team2Logo;
    private TextView team2Name;
    private TextView score;
    private TextView penaltyScore;
    private TextView status;
    private ImageView subscribeIcon;
    private ImageView calendarIcon;

    /**
     * The tint for an active state (subscribed or in the calendar) and the tint for an inactive
     * one, resolved once per holder.
     */
    private final int colorSelected;
    private final int colorNotSelected;

    /**
     * One formatter pair per holder, using the device's default locale and time zone, so the same
     * timestamp can read differently on different devices.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public FeedMatchHolder(View itemView, Callback callback) {
        super(itemView);
        this.callback = callback;

        tournament = Views.find(itemView, R.id.match_tournament);
        date = Views.find(itemView, R.id.match_date);
        team1Logo = Views.find(itemView, R.id.team1_logo);
        team1Name = Views.find(itemView, R.id.team1_name);
        team2Logo = Views.find(itemView, R.id.team2_logo);
        team2Name = Views.find(itemView, R.id.team2_name);
        score = Views.find(itemView, R.id.score);
        penaltyScore = Views.find(itemView, R.id.penalty);
        status = Views.find(itemView, R.id.match_status);
        subscribeIcon = Views.find(itemView, R.id.subscribe_icon);
        calendarIcon = Views.find(itemView, R.id.calendar_icon);

        colorSelected = ContextCompat.getColor(itemView.getContext(), R.color.accent);
        colorNotSelected = ContextCompat.getColor(itemView.getContext(), R.color.gray_E0);
    }

    @Override
    public void bindData(FeedMatchItem item) {
        // Logo loading is left entirely to the callback, which gets the URL and the target view.
        callback.loadTeamLogo(item.getTeam1Logo(), team1Logo);
        callback.loadTeamLogo(item.getTeam2Logo(), team2Logo);

        tournament.setText(item.getTournamentName());
        // time is in seconds.
        Date start = new Date(TimeUnit.SECONDS.toMillis(item.getTime()));
        date.setText(dateFormat.format(start));
        team1Name.setText(item.getTeam1Name());
        team2Name.setText(item.getTeam2Name());
        status.setText(item.getStatusName());

        // A missing status counts as not started, so such a match shows a kick-off time and the
        // subscribe buttons.
        boolean notStarted = item.getMatchStatus() == null
                || item.getMatchStatus() == MatchStatus.NOT_STARTED
                || item.getMatchStatus() == MatchStatus.GAME_NOT_STARTED;
        if (notStarted) {
            // The score slot shows the kick-off time, for example "19:30", taken from the same
            // start date as the date line.
            score.setText(timeFormat.format(start));
            penaltyScore.setVisibility(View.GONE);
            bindUpcoming(item);
        } else {
            // Team 1 is shown first; with 2 and 1 the text is "2 - 1".
            score.setText(String.format(Locale.US, "%1$d - %2$d", item.getTeam1Score(), item.getTeam2Score()));
            // The shoot-out score is shown only when one of the teams won on penalties.
            boolean penalties = item.getTeam1PenaltyWin() == 1 || item.getTeam2PenaltyWin() == 1;
            penaltyScore.setVisibility(penalties ? View.VISIBLE : View.GONE);
            if (penalties) {
                // With shoot-out scores 4 and 3 the line reads "(4 - 3)"; it is left unset and
                // hidden when neither team has a penalty win of 1.
                penaltyScore.setText(String.format(Locale.US, "(%1$d - %2$d)", item.getTeam1PenaltyScore(), item.getTeam2PenaltyScore()));
            }
            // Started or finished matches cannot be subscribed to or added to the calendar here,
            // so both buttons are hidden.
            subscribeIcon.setVisibility(View.GONE);
            calendarIcon.setVisibility(View.GONE);
        }

        // Reassigned on every bind so a recycled row never reports the item it showed before.
        subscribeIcon.setOnClickListener(v -> callback.onSubscribeIconClick(item));
        // The item is passed as a plain Item, so the callback gets the row's own item object,
        // including its flags.
        calendarIcon.setOnClickListener(v -> callback.onCalendarIconClick(item));
    }

    /**
     * Shows both buttons and tints them from the item's favorite and calendar state.
     */
    private void bindUpcoming(FeedMatchItem item) {
        subscribeIcon.setVisibility(View.VISIBLE);
        calendarIcon.setVisibility(View.VISIBLE);

        // The old filter is cleared first, so a recycled row's tint does not stay when the
        // animator or the new filter takes over.
        subscribeIcon.clearColorFilter();
        if (item.isAnimateSubscribe()) {
            // Consumed here, so a later rebind shows the static tint instead of replaying.
            item.setAnimateSubscribe(false);
            // Animates from the inactive to the active tint when the match has just become a
            // favorite, and the reverse when it has been removed.
            if (item.isFavorite()) {
                ViewUtils.getIconAnimator(subscribeIcon, colorNotSelected, colorSelected, true).start();
            } else {
                ViewUtils.getIconAnimator(subscribeIcon, colorSelected, colorNotSelected, false).start();
            }
        } else {
            // Without a pending animation the icon gets the final tint at once, so rebinding after
            // the animation shows the same colour.
            subscribeIcon.setColorFilter(item.isFavorite() ? colorSelected : colorNotSelected);
        }

        // Only an in-calendar match is tinted with the active colour; otherwise the icon keeps its
        // own drawable colours.
        if (item.isInCalendar()) {
            calendarIcon.setColorFilter(colorSelected, PorterDuff.Mode.SRC_ATOP);
        } else {
            calendarIcon.clearColorFilter();
        }
    }

    /**
     * Implemented by the feed's host; every method is called without a null check.
     */
    public interface Callback {
        void loadTeamLogo(String url, ImageView logo);

        void onSubscribeIconClick(Item item);

        void onCalendarIconClick(Item item);
    }
}
