/*
 * Base for a lineup tile that shows one player's photo, name, goal marker and card or substitution
 * icons; subclasses supply the layout, image, text and the red-card or normal look. The
 * constructor inflates the subclass layout, binds the view fields, and sets up click feedback and
 * auto-sized name text. bind stores the player and runs fixed steps in order, and the substitution
 * step reads the icon state left by the card step. Tapping the tile passes the player's tag id to
 * the callback.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.widget.TextViewCompat;

import butterknife.ButterKnife;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.ArrangementPlayer;
import ru.pelrorex.modules.utils.DrawableUtils;

public abstract class LineUpPlayerView extends RelativeLayout {

    ImageView image;
    TextView nameText;
    ImageView goalIcon;
    TextView goalCount;
    ImageView firstIcon;
    ImageView secondIcon;

    protected ArrangementPlayer player;

    private final Callback callback;

    /**
     * getLayoutRes runs inside this constructor, before subclass fields are initialised, so it
     * must not depend on them. The name text auto-sizes between 8 and 14 dip in steps of 1 dip.
     */
    LineUpPlayerView(Context context, Callback callback) {
        super(context);
        this.callback = callback;
        inflate(context, getLayoutRes(), this);
        ButterKnife.bind(this, this);
        setClickable(true);
        setBackground(DrawableUtils.INSTANCE.getBorderlessOrNormal(context));
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(nameText, 8, 14, 1, TypedValue.COMPLEX_UNIT_DIP);
    }

    public void bind(ArrangementPlayer player) {
        this.player = player;
        setOnClickListener(v -> callback.openShortInfo(player.getTagId()));
        bindImage();
        bindText();
        bindGoal();
        bindCards();
        bindSubstitution();
        bindState();
    }

    private void bindGoal() {
        int goals = player.getGoals();

        // Zero goals hides the icon, one goal shows only the icon, and two or more also show the
        // count. INVISIBLE keeps the space reserved.
        if (goals > 0) {
            goalIcon.setVisibility(View.VISIBLE);
        } else {
            goalIcon.setVisibility(View.INVISIBLE);
        }

        if (goals > 1) {
            goalCount.setText(String.valueOf(goals));
            goalCount.setVisibility(View.VISIBLE);
        } else {
            goalCount.setVisibility(View.INVISIBLE);
        }
    }

    private void bindCards() {
        // A red card overrides a yellow one on the same icon. The previous background is
        // cleared first on rebind.
        firstIcon.setBackground(null);
        if (player.getCard() > 0) {
            firstIcon.setBackgroundResource(R.drawable.ic_yellow_card);
        }
        if (player.getRedCard() > 0) {
            firstIcon.setBackgroundResource(R.drawable.ic_red_card);
        }
    }

    private void bindSubstitution() {
        firstIcon.setImageDrawable(null);
        secondIcon.setImageDrawable(null);
        // A card background on the first icon pushes the substitution icon to the second one,
        // which is why cards are bound before this step. A replacement wins over a was-replaced
        // marker when both hold.
        if (player.isReplacement() || player.getWasReplacedInfo() != null) {
            int res = player.isReplacement() ? R.drawable.ic_replacement : R.drawable.ic_was_replaced;
            (firstIcon.getBackground() == null ? firstIcon : secondIcon).setImageResource(res);
        }
    }

    protected void bindState() {
        if (player.getRedCard() > 0) {
            redCardState();
        } else {
            normalState();
        }
    }

    public ArrangementPlayer getPlayer() {
        return player;
    }

    @LayoutRes
    protected abstract int getLayoutRes();

    protected abstract void bindImage();

    protected abstract void bindText();

    protected abstract void redCardState();

    protected abstract void normalState();

    public abstract void updateMvp(boolean isMvp);

    public abstract void releaseMvp();

    public interface Callback {

        void openShortInfo(long tagId);
    }

}
