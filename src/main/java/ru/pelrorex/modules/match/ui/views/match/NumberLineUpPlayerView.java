/*
 * Line-up player view that shows the shirt number over a home or guest player icon, built on
 * LineUpPlayerView with its own layout. In MVP mode it swaps the icon for a crown or a poop icon.
 * For a red card it hides the number, shows a cross and dims the other views to half alpha.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.utils.text.StringUtils;

public class NumberLineUpPlayerView extends LineUpPlayerView {

    TextView number;
    ImageView redCardCross;

    private boolean isHome;

    public NumberLineUpPlayerView(Context context, boolean isHome, Callback callback) {
        super(context, callback);
        // The number and redCardCross fields are bound only after the base constructor has run.
        ButterKnife.bind(this, this);
        this.isHome = isHome;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_match_line_up_player_number;
    }

    @Override
    protected void bindImage() {
        image.setImageResource(isHome ? R.drawable.ic_player_home : R.drawable.ic_player_guest);

        String playerNumber = player.getNumber();
        // When notEmpty fails, a dash is shown in place of the number.
        if (StringUtils.notEmpty(playerNumber)) {
            number.setText(playerNumber);
        } else {
            number.setText("\u2014");
        }
    }

    @Override
    public void updateMvp(boolean isMvp) {
        // Hides the number and the cross so only the MVP icon shows. releaseMvp restores the
        // player icon and the number, then calls bindState.
        image.setImageResource(isMvp ? R.drawable.ic_crown : R.drawable.ic_poop);
        redCardCross.setVisibility(INVISIBLE);
        number.setVisibility(INVISIBLE);
    }

    @Override
    public void releaseMvp() {
        image.setImageResource(isHome ? R.drawable.ic_player_home : R.drawable.ic_player_guest);
        number.setVisibility(VISIBLE);
        bindState();
    }

    @Override
    protected void bindText() {
        nameText.setText(player.getName());
    }

    @Override
    protected void redCardState() {
        // The cross replaces the number, and every other part drops to 0.5 alpha. normalState sets
        // these back.
        number.setVisibility(INVISIBLE);
        redCardCross.setVisibility(VISIBLE);
        image.setAlpha(0.5F);
        nameText.setAlpha(0.5F);
        goalIcon.setAlpha(0.5F);
        goalCount.setAlpha(0.5F);
        firstIcon.setAlpha(0.5F);
        secondIcon.setAlpha(0.5F);
    }

    @Override
    protected void normalState() {
        number.setVisibility(VISIBLE);
        redCardCross.setVisibility(INVISIBLE);
        image.setAlpha(1);
        nameText.setAlpha(1);
        goalIcon.setAlpha(1);
        goalCount.setAlpha(1);
        firstIcon.setAlpha(1);
        secondIcon.setAlpha(1);
    }
}
