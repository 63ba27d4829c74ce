/*
 * Renders one tournament calendar row: team logos, a date line, the team names and a centre score
 * slot. The score slot shows the match day for upcoming matches, or the result or status text for
 * ended, postponed and cancelled ones. bindData first undoes everything the results branch may
 * have changed, because holders are recycled. It then chooses buildResultsMatch or
 * buildFixtureMatch from the match status. Only the fixture branch shows the subscribe and
 * calendar areas, tinted from the item's favorite and calendar flags. Taps on those areas go to
 * Callback with the adapter position.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.tournament.calendar;

import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.MatchStatus;
import ru.pelrorex.modules.match.ui.items.tournament.calendar.TournamentMatchItem;
import ru.pelrorex.modules.match.ui.views.match.ScoreView;
import ru.pelrorex.modules.utils.ui.ViewUtils;

public class TournamentCalendarMatchHolder extends BaseItemHolder<TournamentMatchItem> implements View.OnClickListener {

    /**
     * These view fields are filled by ButterKnife.bind in the constructor through the generated
     * binding class and set to null again by its unbind.
     */
    TextView score;
    TextView matchInfo;
    TextView matchName;
    ScoreView scoreView;
    ImageView team1Logo;
    ImageView team2Logo;
    TextView penaltyScore;
    ImageView calendarIcon;
    View calendarArea;
    ImageView subscribeIcon;
    View subscribeArea;

    /**
     * The same params object is kept and its gravity is changed by both build methods.
     */
    private final FrameLayout.LayoutParams scoreLayoutParams;
    private final int colorSelected;
    private final int colorNotSelected;
    /**
     * Text size in pixels taken before any autosizing, so each bind can restore it after the
     * uniform autosizing used for status text.
     */
    private final float scoreTextSize;

    /**
     * Two-digit day and month, shown in the score slot for matches not yet played.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("dd.MM", Locale.getDefault());
    private final SimpleDateFormat teamInfoDF = new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault());
    private final SimpleDateFormat teamInfoOnlyDate = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

    private TournamentCalendarMatchHolder.Callback callback;

    public TournamentCalendarMatchHolder(View itemView, TournamentCalendarMatchHolder.Callback callback) {
        super(itemView);
        this.callback = callback;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
        calendarArea.setOnClickListener(this);
        subscribeArea.setOnClickListener(this);

        // The cast requires score to sit inside a FrameLayout.
        scoreLayoutParams = (FrameLayout.LayoutParams) score.getLayoutParams(); // gravity
        scoreTextSize = score.getTextSize();
        colorSelected = ContextCompat.getColor(subscribeIcon.getContext(), R.color.accent);
        colorNotSelected = ContextCompat.getColor(subscribeIcon.getContext(), R.color.gray_E0);
    }

    @Override public void bindData(final TournamentMatchItem item) {
        // This reset block returns the row to its fixture state so that nothing from a previously
        // bound results row leaks into this one.
        scoreView.setHasPenaltyScore(false);
        penaltyScore.setVisibility(View.GONE);
        scoreView.setVisibility(View.VISIBLE);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(score, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
        score.setTextSize(TypedValue.COMPLEX_UNIT_PX, scoreTextSize);

        // Image loading is left to the callback; the holder only hands over each URL and target
        // view.
        callback.loadTeamLogo(item.getTeam1Logo(), team1Logo);
        callback.loadTeamLogo(item.getTeam2Logo(), team2Logo);

        // Item time is in seconds, so it is converted to milliseconds for Date, e.g. 1500000000
        // becomes 1500000000000 ms.
        SimpleDateFormat matchInfoFormat = item.isOnlyDate() ? teamInfoOnlyDate : teamInfoDF;
        matchInfo.setText(matchInfoFormat.format(new Date(TimeUnit.SECONDS.toMillis(item.getTime()))));

        // Names are joined as "Team1 - Team2".
        matchName.setText(String.format(Locale.US, "%1$s - %2$s",
            item.getTeam1Name(), item.getTeam2Name()));

        // Ended, postponed and cancelled matches take the results layout; any other status takes
        // the fixture layout.
        MatchStatus matchStatus = MatchStatus.forValue(item.getStateId());
        if (MatchStatus.isEnded(matchStatus) ||
            matchStatus == MatchStatus.POSTPONED ||
            matchStatus == MatchStatus.CANCELLED) {
            buildResultsMatch(item);
        } else {
            buildFixtureMatch(item);
        }
    }

    private void buildFixtureMatch(TournamentMatchItem item) {
        // Clears the tint left from the last bind before a new tint or animation is applied.
        subscribeIcon.clearColorFilter();

        if (item.isAnimateSubscribe()) {
            // The animate flag is one-shot: it is cleared before the animation starts, so binding
            // the same item again shows a static tint instead of replaying it.
            item.setAnimateSubscribe(false);

            if (item.isFavorite()) {
                // Becoming a favorite animates from the gray color to the accent color; losing it
                // animates the other way.
                ViewUtils.getIconAnimator(
                    subscribeIcon, colorNotSelected, colorSelected, true).start();
            } else {
                ViewUtils.getIconAnimator(
                    subscribeIcon, colorSelected, colorNotSelected, false).start();
            }

        } else if (item.isFavorite()) {
            subscribeIcon.setColorFilter(colorSelected);

        } else {
            subscribeIcon.setColorFilter(colorNotSelected);
        }

        if (item.isInCalendar()) {
            // Only the calendar icon is tinted with SRC_ATOP; the subscribe icon uses the default
            // mode.
            calendarIcon.setColorFilter(colorSelected, PorterDuff.Mode.SRC_ATOP);
        } else {
            calendarIcon.clearColorFilter();
        }

        scoreView.setBackgroundColor(0);
        score.setText(sdf.format(new Date(TimeUnit.SECONDS.toMillis(item.getTime()))));

        // Centres the date, because the results branch may have moved the score to the top for a
        // penalty line.
        scoreLayoutParams.gravity = Gravity.CENTER;
        score.setLayoutParams(scoreLayoutParams);
        // Both action areas are shown again because buildResultsMatch hides them.
        calendarArea.setVisibility(View.VISIBLE);
        subscribeArea.setVisibility(View.VISIBLE);
    }

    private void buildResultsMatch(TournamentMatchItem item) {
        // Finished, postponed and cancelled matches offer no subscribe or calendar action.
        subscribeArea.setVisibility(View.GONE);
        calendarArea.setVisibility(View.GONE);
        scoreView.setBackgroundColor(1);

        MatchStatus matchStatus = MatchStatus.forValue(item.getStateId());
        if (matchStatus == MatchStatus.CANCELLED ||
            matchStatus == MatchStatus.POSTPONED) {
            // scoreView is hidden here and shown again at the start of each bind.
            scoreView.setVisibility(View.GONE);
            // The status text is fitted into the slot by uniform autosizing, which the next
            // bindData turns off before restoring scoreTextSize.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(score, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            score.setText(item.getState());

        } else {

            // A penalty win by either team adds a second line that shows only which side won, e.g.
            // a team1 win gives "1 - 0", and the score moves to the top.
            if (item.isTeam1PenaltyWin() | item.isTeam2PenaltyWin()) {
                scoreView.setHasPenaltyScore(true);
                scoreLayoutParams.gravity = Gravity.TOP;
                penaltyScore.setVisibility(View.VISIBLE);
                penaltyScore.setText(String.format(Locale.US, "%1$s - %2$s",
                    item.isTeam1PenaltyWin() ? 1 : 0,
                    item.isTeam2PenaltyWin() ? 1 : 0));
            } else {
                scoreLayoutParams.gravity = Gravity.CENTER;
                penaltyScore.setVisibility(View.GONE);
            }
            // E.g. scores 2 and 1 give "2 - 1".
            score.setText(String.format(Locale.US, "%1$s - %2$s", item.getTeam1Score(), item.getTeam2Score()));
        }
    }

    @Override public void onClick(View v) {
        // Without a callback, clicks are ignored.
        if (callback == null) return;
        int position = getAdapterPosition();
        // A click while the row has no adapter position, such as during removal, is dropped.
        if (position != RecyclerView.NO_POSITION) {
            // Clicks on the row itself also arrive here but match neither area, so they trigger no
            // callback.
            if (v == subscribeArea) callback.onSubscribeIconClick(position);
            else if (v == calendarArea) callback.onCalendarIconClick(position);
        }
    }

    /**
     * Implemented by the owner of the list; the click methods receive adapter positions, not item
     * ids.
     */
    public interface Callback {

        void loadTeamLogo(String url, ImageView target);

        void onSubscribeIconClick(int position);

        void onCalendarIconClick(int position);
    }
}
