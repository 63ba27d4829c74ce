/*
 * Binds one match row in a list: the favorite star, calendar icon, status text, animated score
 * drawable and styled team names. It also turns taps into callbacks carrying the adapter position.
 * Subclasses add their own views and call bindData through super. Colors, and a per-match record
 * of which score drawables have already animated, live in a SharedInfo that every holder given it
 * shares. As a result, bindScore starts each match's score animation at most once while that
 * SharedInfo lives.
 */
package ru.pelrorex.modules.match.legacy.ui.holders;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.LongSparseArray;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.ui.view.text.RichTextView;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.Match;
import ru.pelrorex.modules.match.legacy.api.model.Winner;
import ru.pelrorex.modules.match.legacy.ui.builders.SubscribeAnimatorBuilder;
import ru.pelrorex.modules.match.legacy.ui.drawable.ScoreDrawable;
import ru.pelrorex.modules.match.legacy.ui.items.MatchItem;
import ru.pelrorex.modules.match.legacy.ui.view.ScoreView;
import ru.pelrorex.modules.match.legacy.util.match.MatchItemCallback;
import ru.pelrorex.modules.utils.DrawableUtils;
import ru.pelrorex.modules.utils.ui.Views;

public abstract class BaseMatchViewHolder extends BaseItemHolder<MatchItem> implements View.OnClickListener {

    /**
     * State set passed to setImageState to mark the calendar icon active when the match is in the
     * calendar; passing null gives the default state.
     */
    private static final int[] activeState = {android.R.attr.state_active};

    protected final SharedInfo sharedInfo;
    protected final MatchItemCallback callback;
    protected TextView status;
    protected ScoreView score;
    private ImageView calendarIcon;
    private ImageView subscribeIcon;
    private View calendarArea;
    private View subscribeArea;

    private Animator favAnimator;
    private Animator reverseFavAnimator;

    /**
     * calendarArea and subscribeArea are optional in the layout. The other four views are used
     * without null checks in bindData, so the layout must contain them.
     */
    public BaseMatchViewHolder(View itemView, SharedInfo sharedInfo, MatchItemCallback callback) {
        super(itemView);
        this.sharedInfo = sharedInfo;
        this.callback = callback;

        status = Views.find(itemView, R.id.match_time);
        score = Views.find(itemView, R.id.match_score);
        calendarIcon = Views.find(itemView, R.id.match_calendar);
        subscribeIcon = Views.find(itemView, R.id.match_subscribe);

        calendarArea = Views.find(itemView, R.id.match_calendar_area);
        subscribeArea = Views.find(itemView, R.id.match_subscribe_area);

        itemView.setOnClickListener(this);
        if (calendarArea != null)
            calendarArea.setOnClickListener(this);
        if (subscribeArea != null)
            subscribeArea.setOnClickListener(this);
    }


    public void bindData(MatchItem item) {
        final Match match = item.getMatch();
        // The star hides for ended, postponed or inconsistent matches unless the match is a
        // favorite. For example, an ended favorite keeps its star, while an ended non-favorite
        // loses it.
        boolean starHidden = (match.isEnded() || match.isPostponed() || match.isInconsistent()) && !match.isFavorite();

        subscribeIcon.setVisibility(!starHidden ? View.VISIBLE : View.GONE);
        if (!starHidden) {

            // A pending star animation plays once. The flag is cleared after start, so a later
            // rebind of the same item paints the color directly.
            if (item.isAnimateStar()) {
                Animator animator = match.isFavorite() ? getFavAnimator() : getReverseFavAnimator();
                animator.start();
                item.setAnimateStar(false);
            } else {
                // Without animation the star is tinted directly, which also replaces whatever
                // color a recycled holder last showed.
                DrawableUtils.INSTANCE.setColor(subscribeIcon, match.isFavorite() ? sharedInfo.activeStarColor : sharedInfo.defaultStarColor);
            }
        }

        // The calendar icon shows only for matches that have not started and are neither postponed
        // nor inconsistent.
        boolean calendarVisible = !(match.isStarted() || match.isPostponed() || match.isInconsistent());
        calendarIcon.setVisibility(calendarVisible ? View.VISIBLE : View.GONE);
        if (calendarVisible) calendarIcon.setImageState((match.isInCalendar() ? activeState : null), false);

        status.setText(match.getStatusText());

        bindScore(match);
    }

    /**
     * Progress is set on every bind. The start animation, however, runs only the first time a
     * match id is bound with this SharedInfo. Later binds, including those in other holders, jump
     * straight to the finished state.
     */
    protected void bindScore(Match match) {
        ScoreDrawable drawable = score.getDrawable();
        drawable.setProgress(match.getProgress());

        LongSparseArray<Boolean> animated = sharedInfo.scoreAnimated;
        boolean finished = animated.get(match.getId(), false);
        if (finished) {
            drawable.setFinished(true);
        } else {
            drawable.start();
            animated.put(match.getId(), true);
        }

        // Scores appear only once the match has started. Otherwise any score left from a previous
        // bind of this recycled holder is cleared.
        if (match.isStarted()) {
            Match.Team homeTeam = match.getHomeTeam();
            Match.Team guestTeam = match.getGuestTeam();
            drawable.setScore(homeTeam.getScore(), guestTeam.getScore());
        } else {
            drawable.clearScore();
        }
    }

    /**
     * For a football match won on penalties, an asterisk is added to the winner's name; a home win
     * gives "Name*" on the home side. The else branch puts the asterisk on the guest for any
     * winner value other than HOME.
     */
    void bindTeamNames(Match m, RichTextView homeView, RichTextView guestView) {
        Match.Team home = m.getHomeTeam();
        Match.Team guest = m.getGuestTeam();

        String homeName = home.getName();
        String guestName = guest.getName();
        Winner winner = m.getWinner();

        if (Categories.isFootball(m.getCategoryId()) && m.isPenaltyWin()) {
            if (winner == Winner.HOME) {
                homeName += "*";
            } else {
                guestName += "*";
            }
        }

        bindTeamName(homeName, winner == Winner.HOME, home.isFavorite(), homeView);
        bindTeamName(guestName, winner == Winner.GUEST, guest.isFavorite(), guestView);
    }

    private void bindTeamName(String text, boolean winner, boolean favorite, RichTextView view) {
        view.setText(text);
        // Winners get the medium sans-serif face, and everyone else gets null, so a recycled view
        // does not keep the winner's face.
        view.setFontFamily(winner ? "sans-serif-medium" : null);
        view.setTextColor(favorite ? sharedInfo.favoriteColor : sharedInfo.teamColor);
    }


    @Override
    public void onClick(View v) {
        // The position is read at click time, and NO_POSITION drops the click. The row, star area
        // and calendar area share this listener and are told apart by identity.
        int index = getAdapterPosition();
        if (index == RecyclerView.NO_POSITION || callback == null) return;

        if (v == itemView) {
            callback.onMatchClick(index);
        } else if (v == subscribeArea) {
            callback.onSubscribeButtonClick(index);
        } else if (v == calendarArea) {
            callback.onCalendarIconClick(index);
        }
    }

    /**
     * Both animators are built on first use and then reused. favAnimator runs from the default to
     * the active star color, and the reverse one runs the other way.
     */
    private Animator getFavAnimator() {
        if (favAnimator == null) {
            favAnimator = SubscribeAnimatorBuilder.build(subscribeIcon, sharedInfo.defaultStarColor,
                    sharedInfo.activeStarColor);
        }
        return favAnimator;
    }

    private Animator getReverseFavAnimator() {
        if (reverseFavAnimator == null) {
            reverseFavAnimator = SubscribeAnimatorBuilder.build(subscribeIcon, sharedInfo.activeStarColor,
                    sharedInfo.defaultStarColor);
        }
        return reverseFavAnimator;
    }


    /**
     * Colors resolved once from a context and shared by holders. scoreAnimated maps a match id to
     * true once that match's score animation has started.
     */
    public static class SharedInfo {
        public final int teamColor;
        public final int favoriteColor;
        public final int tournamentColor;
        public final int defaultStarColor;
        public final int activeStarColor;
        public final LongSparseArray<Boolean> scoreAnimated = new LongSparseArray<>();

        public SharedInfo(Context context) {
            favoriteColor = ContextCompat.getColor(context, R.color.team_favorite);
            teamColor = ContextCompat.getColor(context, R.color.text_black);
            tournamentColor = ContextCompat.getColor(context, R.color.text_gray);

            defaultStarColor = ContextCompat.getColor(context, R.color.star_grey);
            activeStarColor = ContextCompat.getColor(context, R.color.star_yellow);
        }
    }
}
