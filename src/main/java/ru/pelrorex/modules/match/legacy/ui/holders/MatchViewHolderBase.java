/*
 * Binds the shared parts of a match row in a RecyclerView: the subscribe star, the calendar icon,
 * the time text and the score drawable. Subclasses supply the item type and call bindTeamNames
 * with their own name views. The constructor looks up the views once, reads two team text colors
 * and registers the holder as click listener for the row and both icons. onClick then turns a
 * click into a Callback call carrying the adapter position. One SharedInfo with the star colors
 * can be built from a Context and passed to many holders, while each holder lazily builds its own
 * star animators on its subscribe icon.
 */
package ru.pelrorex.modules.match.legacy.ui.holders;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.ui.view.text.RichTextView;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.Winner;
import ru.pelrorex.modules.match.legacy.ui.builders.SubscribeAnimatorBuilder;
import ru.pelrorex.modules.match.legacy.ui.drawable.ScoreDrawable;
import ru.pelrorex.modules.match.legacy.ui.items.BaseMatchItem;
import ru.pelrorex.modules.match.legacy.ui.view.ScoreView;
import ru.pelrorex.modules.utils.DrawableUtils;
import ru.pelrorex.modules.utils.ui.Views;

public abstract class MatchViewHolderBase<T extends BaseMatchItem> extends BaseItemHolder<T> implements View.OnClickListener {

    protected ImageView subscribeIcon;
    protected ImageView calendarIcon;
    protected TextView time;
    protected ScoreView score;
    /**
     * Team name colors read once in the constructor: favoriteTeamColor for a team whose
     * isFavorite() is true, defaultTeamColor for any other.
     */
    protected int favoriteTeamColor;
    protected int defaultTeamColor;
    /**
     * Drawable state given to the calendar icon when the match is in the calendar; null is passed
     * otherwise so the icon falls back to the view's own drawable state.
     */
    private int[] activeState = new int[]{android.R.attr.state_active};
    private final SharedInfo sharedInfo;
    private final Callback callback;
    /**
     * Both animators are created on first use by getAnimator or getReverseAnimator and then reused
     * for every later bind of this holder.
     */
    private Animator animator;
    private Animator reverseAnimator;

    public MatchViewHolderBase(View itemView, SharedInfo sharedInfo, Callback callback) {
        super(itemView);
        this.sharedInfo = sharedInfo;
        this.callback = callback;

        subscribeIcon = (ImageView) Views.find(itemView, R.id.match_subscribe);
        calendarIcon = (ImageView) Views.find(itemView, R.id.match_calendar);
        time = (TextView) Views.find(itemView, R.id.match_time);
        score = (ScoreView) Views.find(itemView, R.id.match_score);

        Resources res = itemView.getResources();
        favoriteTeamColor = res.getColor(R.color.team_favorite);
        defaultTeamColor = res.getColor(R.color.text_black);

        // All three views share this listener; onClick tells them apart by comparing view
        // identity.
        itemView.setOnClickListener(this);
        calendarIcon.setOnClickListener(this);
        subscribeIcon.setOnClickListener(this);
    }

    /**
     * The star is colored only when the subscribe button is shown and sharedInfo is non-null. An
     * item flagged with isAnimateStar plays one animation toward its current favorite state and
     * then has the flag cleared, so a later rebind of the same item just sets the final color.
     */
    public void bindData(final T item) {
        subscribeIcon.setVisibility(item.isShowSubscribeButton() ? View.VISIBLE : View.GONE);
        if (item.isShowSubscribeButton() && sharedInfo != null) {
            if (item.isAnimateStar()) {
                // Favorite goes from defaultStarColor to activeStarColor; not favorite runs the
                // reverse.
                Animator anim = item.isFavorite() ? getAnimator() : getReverseAnimator();
                anim.start();
                item.setAnimateStar(false);
            } else {
                DrawableUtils.INSTANCE.setColor(subscribeIcon, item.isFavorite() ? sharedInfo.activeStarColor : sharedInfo.defaultStarColor);
            }
        }

        calendarIcon.setVisibility(item.isShowCalendarButton() ? View.VISIBLE : View.GONE);
        if (item.isShowCalendarButton()) {
            // false means activeState is not merged with the view's own states, so an in-calendar
            // icon shows only state_active.
            calendarIcon.setImageState(item.isInCalendar() ? activeState : null, false);
        }

        time.setText(item.getFormattedTime());

        bindScore(score, item);
    }

    /**
     * Progress is set on every bind, but the numeric score only once the match has started;
     * otherwise it is cleared so a recycled view does not keep the previous match's score.
     */
    protected void bindScore(ScoreView score, final BaseMatchItem item) {
        ScoreDrawable d = score.getDrawable();
        d.setProgress(item.getProgress());

        if (item.isStarted()) {
            d.setScore(item.getHomeTeam().getScore(), item.getGuestTeam().getScore());
        } else {
            d.clearScore();
        }
    }

    /**
     * Only the side matching getWinner() gets the medium font; any other winner value leaves both
     * names in the default font.
     */
    protected void bindTeamNames(RichTextView home, RichTextView guest, final BaseMatchItem item) {
        final Winner winner = item.getWinner();

        bindTeamName(home, item.getHomeTeam(), winner == Winner.HOME);
        bindTeamName(guest, item.getGuestTeam(), winner == Winner.GUEST);
    }

    protected void bindTeamName(RichTextView name, BaseMatchItem.Team team, boolean won) {
        name.setText(team.getName());
        // Set on every bind, winner or not, so the font from a previous item on a recycled view is
        // replaced.
        name.setFontFamily(won ? "sans-serif-medium" : null);
        name.setTextColor(team.isFavorite() ? favoriteTeamColor : defaultTeamColor);
    }

    /**
     * Clicks are dropped when there is no callback or the holder has no adapter position, as while
     * a row is being removed; otherwise the clicked view picks which callback method gets the
     * position.
     */
    @Override
    public void onClick(View v) {
        if (callback == null) {
            return;
        }

        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        if (v == itemView) {
            callback.onMatchClick(position);
        } else if (v == subscribeIcon) {
            callback.onSubscribeButtonClick(position);
        } else if (v == calendarIcon) {
            callback.onCalendarIconClick(position);
        }
    }

    /**
     * Built lazily because sharedInfo may be null; bindData reaches here only after its null
     * check.
     */
    private Animator getAnimator() {
        if (animator == null) {
            animator = SubscribeAnimatorBuilder.build(subscribeIcon, sharedInfo.defaultStarColor, sharedInfo.activeStarColor);
        }
        return animator;
    }

    private Animator getReverseAnimator() {
        if (reverseAnimator == null) {
            reverseAnimator = SubscribeAnimatorBuilder.build(subscribeIcon, sharedInfo.activeStarColor, sharedInfo.defaultStarColor);
        }
        return reverseAnimator;
    }

    /**
     * Receives adapter positions, so an implementation looks the item up in its own list.
     */
    public interface Callback {
        void onMatchClick(int position);

        void onSubscribeButtonClick(int position);

        void onCalendarIconClick(int position);
    }

    /**
     * Resolves both star colors from resources once, so one instance can serve every holder of an
     * adapter.
     */
    public static class SharedInfo {
        public final int defaultStarColor;
        public final int activeStarColor;

        public SharedInfo(Context context) {
            defaultStarColor = ContextCompat.getColor(context, R.color.star_grey);
            activeStarColor = ContextCompat.getColor(context, R.color.star_yellow);
        }
    }
}
