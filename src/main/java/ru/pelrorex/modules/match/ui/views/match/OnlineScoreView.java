/*
 * Shows a live score and a penalty area, inflating a small or big layout chosen by the size
 * attribute. bind reads a MatchOnline, turns its final type into a localised label, hides the
 * minute, and passes scores and flags to bindPenalty and bindScore. Those two methods can also be
 * called on their own. bindScore always marks the score view finished.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.match.legacy.api.model.TournamentMatch;
import ru.pelrorex.modules.utils.DevUtils;

public class OnlineScoreView extends RelativeLayout {

    ScoreViewMatchOnline scoreView;

    TextView minute;
    PenaltyView penaltyView;

    public OnlineScoreView(Context context) {
        super(context);
        init(context, null);
    }

    public OnlineScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OnlineScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Small is the default. It is used when there are no attributes and when size holds an
        // unexpected value, which is also reported through DevUtils.errorHere.
        int layout = R.layout.view_online_score_view_small;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OnlineScoreView);

            // size attribute: 0 = small, 1 = big
            int size = a.getInt(R.styleable.OnlineScoreView_size, 0);
            switch (size) {
                case 0: {
                    layout = R.layout.view_online_score_view_small;
                    break;
                }
                case 1: {
                    layout = R.layout.view_online_score_view_big;
                    break;
                }
                default: {
                    DevUtils.errorHere("Unexpected enum value");
                }
            }
            // The TypedArray is recycled once the size has been read.
            a.recycle();
        }

        inflate(context, layout, this);
        ButterKnife.bind(this, this);
    }

    /**
     * A final type takes priority, and the penalty view shows it as hint text rather than a score.
     * Without a final type, the shootout score is shown only when isPenaltyBullets is true;
     * otherwise the penalty view is gone. isGoing sets the active state in both visible cases.
     */
    public void bindPenalty(int homePenalty, int guestPenalty, boolean isPenaltyBullets, boolean isGoing,
                            String finalType) {


        if (finalType != null) {
            penaltyView.setHintText(finalType);
            penaltyView.setActive(isGoing);
            penaltyView.setVisibility(VISIBLE);
        } else {
            if (isPenaltyBullets) {
                penaltyView.setPenaltyScore(homePenalty, guestPenalty);
                penaltyView.setActive(isGoing);
                penaltyView.setVisibility(VISIBLE);
            } else {
                penaltyView.setVisibility(GONE);
            }
        }
    }

    public void bindScore(int homeScore, int guestScore, int progress, boolean penaltyBullets, String finalType) {
        scoreView.setScore(homeScore, guestScore);
        scoreView.setProgress(progress);


        // With a shootout or a final type, progress is reset to 0 after being set, and the bottom
        // corners are drawn square.
        if (penaltyBullets || finalType != null) {
            scoreView.setProgress(0);
            scoreView.setDrawBottomCornersRound(false);
        }

        scoreView.setFinished(true);
    }

    public void bind(MatchOnline online) {

        boolean isGoing = online.isGoing();
        boolean hasPenaltyBullets = online.hasPenaltyShootOut();
        String finalType = null;
        // Compares the string with the enum names, ignoring case. For example, "overtime" matches
        // OVERTIME and yields the overtime string; any other value leaves finalType null.
        if (online.getFinalType() != null) {
            if (online.getFinalType().equalsIgnoreCase(TournamentMatch.FinalType.BULLET.name())) {
                finalType = getResources().getString(R.string.bullet);
            } else if (online.getFinalType().equalsIgnoreCase(TournamentMatch.FinalType.OVERTIME.name())) {
                finalType = getResources().getString(R.string.overtime);
            }
        }
        minute.setVisibility(GONE);
        bindPenalty(online.getHomeTeam().getPenaltyScore(), online.getGuestTeam().getPenaltyScore(), hasPenaltyBullets, isGoing, finalType);
        bindScore(online.getHomeTeam().getScore(), online.getGuestTeam().getScore(), online.getProgress(), hasPenaltyBullets, finalType);
    }

    public ScoreViewMatchOnline getScoreView() {
        return scoreView;
    }

    public TextView getMinute() {
        return minute;
    }

    public PenaltyView getPenaltyView() {
        return penaltyView;
    }
}
