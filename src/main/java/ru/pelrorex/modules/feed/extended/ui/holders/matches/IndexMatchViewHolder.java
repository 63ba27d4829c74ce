/*
 * Renders one match row: the team names joined by a dash, the tournament name, and a score
 * drawable. The drawable shows the score for started matches or the kick-off time otherwise, in
 * two colour pairs that the view binding class loads. Score animation plays once per match id,
 * tracked in a map shared through sharedInfo, so rebinding during scrolling does not replay it.
 */
package ru.pelrorex.modules.feed.extended.ui.holders.matches;

import android.view.View;
import android.widget.TextView;

import androidx.collection.LongSparseArray;

import butterknife.ButterKnife;

import ru.pelrorex.modules.core.util.DateTimeUtils;
import ru.pelrorex.modules.match.legacy.api.model.Match;
import ru.pelrorex.modules.match.legacy.api.model.Winner;
import ru.pelrorex.modules.match.legacy.ui.drawable.ScoreDrawable;
import ru.pelrorex.modules.match.legacy.ui.holders.BaseMatchViewHolder;
import ru.pelrorex.modules.match.legacy.ui.items.MatchItem;
import ru.pelrorex.modules.match.legacy.util.match.MatchItemCallback;

public class IndexMatchViewHolder extends BaseMatchViewHolder {
    TextView teams;
    TextView tournament;

    /**
     * Colour ints are filled by IndexMatchViewHolder_ViewBinding, not in this class.
     */
    int startedBackground;
    int startedForeground;
    int unstartedBackground;
    int unstartedForeground;

    /**
     * Fixed at construction; clicks report this index to the callback whatever match is later
     * bound.
     */
    private int position;

    public IndexMatchViewHolder(View itemView, SharedInfo sharedInfo, MatchItemCallback callback, int position) {
        super(itemView, sharedInfo, callback);
        ButterKnife.bind(this, itemView);
        this.position = position;
    }

    @Override
    public void bindData(MatchItem item) {
        Match match = item.getMatch();
        String home = match.getHomeTeam().getName();
        String guest = match.getGuestTeam().getName();
        Winner winner = match.getWinner();
        // A penalty win marks the winner with an asterisk: HOME wins give "A* — B", and any other
        // winner value marks the guest, "A — B*".
        if (match.isPenaltyWin()) {
            if (winner == Winner.HOME) {
                home += "*";
            } else {
                guest += "*";
            }
        }
        teams.setText(String.format("%s — %s", home, guest));
        tournament.setText(match.getTournament().getName());

        bindScore(match);
    }

    @Override
    protected void bindScore(Match match) {
        final ScoreDrawable drawable = score.getDrawable();
        drawable.setProgress(match.getProgress());
        LongSparseArray<Boolean> animated = sharedInfo.scoreAnimated;

        // The first bind of a match id starts the animation and records the id; later binds jump
        // straight to the finished state.
        if (animated.get(match.getId(), false)) {
            drawable.setFinished(true);
        } else {
            drawable.start();
            animated.put(match.getId(), true);
        }

        if (match.isStarted()) {
            drawable.setScore(match.getHomeTeam().getScore(), match.getGuestTeam().getScore());
            drawable.setBackgroundColor(startedBackground);
            drawable.setForegroundColor(startedForeground);
        } else {
            // Expects formatTime to return text with a colon, such as "19:30", split into "19" and
            // "30"; text with no colon leaves one part and indexing [1] throws.
            String[] timeParts = DateTimeUtils.formatTime(match.getTime()).split(":");
            drawable.setStartTime(timeParts[0], timeParts[1]);

            drawable.setBackgroundColor(unstartedBackground);
            drawable.setForegroundColor(unstartedForeground);
        }
    }

    @Override
    public void onClick(View v) {
        callback.onMatchClick(position);
    }
}
