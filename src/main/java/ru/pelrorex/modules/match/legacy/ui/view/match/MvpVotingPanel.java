/*
 * Offers a best-player button, a worse-player button and a close button, and routes all three
 * through one click handler to a Callback. showBestPlayer and showWorsePlayer put the chosen name
 * and an icon on their button and mark it selected. Showing the worse player also drops the
 * container's right margin and hides the close button. removeBackground strips the panel's own
 * background.
 */
package ru.pelrorex.modules.match.legacy.ui.view.match;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.utils.ui.ViewCompat;
import ru.pelrorex.modules.utils.ui.Views;

public class MvpVotingPanel extends FrameLayout implements View.OnClickListener {
    private ViewGroup bestPlayerButton;
    private ViewGroup worsePlayerButton;
    private View closeButton;
    private View buttonContainer;

    private Callback callback;

    public MvpVotingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MvpVotingPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_mvp_voting_panel, this);

        buttonContainer = Views.find(this, R.id.button_container);
        bestPlayerButton = (ViewGroup) Views.find(this, R.id.best_player_button);
        worsePlayerButton = (ViewGroup) Views.find(this, R.id.worse_player_button);
        closeButton = Views.find(this, R.id.close_button);

        bestPlayerButton.setOnClickListener(this);
        worsePlayerButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void showBestPlayer(String playerName) {
        setText(bestPlayerButton, playerName, R.drawable.ic_crown_button);
        bestPlayerButton.setSelected(true);
    }

    public void showWorsePlayer(String playerName) {
        // The right margin is zeroed only when the container's layout params support margins;
        // other kinds of params are left untouched.
        ViewGroup.LayoutParams layoutParams = buttonContainer.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = 0;
        }
        setText(worsePlayerButton, playerName, R.drawable.ic_shit_button);
        worsePlayerButton.setSelected(true);
        closeButton.setVisibility(View.GONE);
    }

    public void removeBackground() {
        ViewCompat.setBackground(this, null);
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until a callback is set, and a click from any view other than the
        // three buttons matches no branch.
        if (callback == null) {
            return;
        }

        if (view == bestPlayerButton) {
            callback.onBestPlayerClick();
        } else if (view == worsePlayerButton) {
            callback.onWorsePlayerClick();
        } else if (view == closeButton) {
            callback.onCloseButtonClick();
        }
    }

    private static void setText(ViewGroup parentView, String text, int iconId) {
        // Assumes each button's first child is its TextView. The icon goes in the left
        // compound-drawable slot at its intrinsic size, and the other three slots are cleared.
        TextView textView = (TextView) parentView.getChildAt(0);
        textView.setText(text);
        textView.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
    }

    public interface Callback {
        void onBestPlayerClick();
        void onWorsePlayerClick();
        void onCloseButtonClick();
    }
}
