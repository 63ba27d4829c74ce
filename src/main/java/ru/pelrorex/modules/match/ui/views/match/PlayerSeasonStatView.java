/*
 * Horizontal row of three season statistics for one player, inflated from a layout and bound to
 * five TextViews. bind fills the values and swaps the second and third labels for
 * goalkeeper-specific strings. The layout's own labels are kept the first time bind runs, so they
 * can be restored later.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.entities.matchonline.lineup.PlayerInfo;

public class PlayerSeasonStatView extends LinearLayout {

    TextView firstStat;
    TextView secondStatName;
    TextView secondStat;
    TextView thirdStatName;
    TextView thirdStat;

    private CharSequence defaultSecondStatName;
    private CharSequence defaultThirdStatName;

    public PlayerSeasonStatView(Context context) {
        super(context);
        init(context);
    }

    public PlayerSeasonStatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayerSeasonStatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Orientation is set in code because the layout is inflated straight into this
        // LinearLayout.
        setOrientation(HORIZONTAL);

        inflate(context, R.layout.view_player_season_stat, this);
        // The text fields stay null until this line, so bind must not run before construction
        // finishes.
        ButterKnife.bind(this, this);
    }

    public void bind(PlayerInfo player) {
        // Goalkeepers get their own labels. Other players get the labels from the layout back,
        // so a reused view that once showed a goalkeeper does not keep the goalkeeper labels.
        if (defaultSecondStatName == null) {
            // The texts are captured on the first bind, before any label is overwritten, so they
            // are the layout's original labels. Only the second label is checked for null, but
            // both are always set together.
            defaultSecondStatName = secondStatName.getText();
            defaultThirdStatName = thirdStatName.getText();
        }
        if (player.isGoalKeeper()) {
            secondStatName.setText(R.string.player_shutouts);
            thirdStatName.setText(R.string.player_conceded_goals_average);
        } else {
            secondStatName.setText(defaultSecondStatName);
            thirdStatName.setText(defaultThirdStatName);
        }
        // The first label never changes, only its value.
        firstStat.setText(player.getFirstStat());
        secondStat.setText(player.getSecondStat());
        thirdStat.setText(player.getThirdStat());
    }
}
