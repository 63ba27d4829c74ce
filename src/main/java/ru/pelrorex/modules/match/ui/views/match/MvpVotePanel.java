/*
 * A panel with a best-player slot, a worst-player slot and a close button. All three clicks go
 * through onClick, which dispatches by view id to Callback and does nothing when no callback is
 * set. The two show methods fill a slot and set a flag, and hasFullData reports whether both slots
 * are filled.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import ru.pelrorex.modules.core.ui.view.text.RichTextView;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.utils.ui.ViewUtils;

public class MvpVotePanel extends RelativeLayout implements View.OnClickListener {

    ImageView closeButton;
    ImageView bestPlayerIcon;
    ImageView worstPlayerIcon;
    RichTextView bestPlayerText;
    RichTextView worstPlayerText;
    View bestPlayerLayout;
    View worstPlayerLayout;

    private Callback callback;
    private boolean hasBestPlayer;
    private boolean hasWorstPlayer;

    public MvpVotePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MvpVotePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_mvp_vote_panel, this);
        // Binding must come after inflate because the fields are found among the inflated
        // children, and the listeners below need them set.
        ButterKnife.bind(this, this);
        ViewUtils.setSelectableItemBorderlessBackground(closeButton);

        bestPlayerLayout.setOnClickListener(this);
        worstPlayerLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Shows the name in black with the default font and without all caps, makes the icon visible
     * and sets the flag. showWorstPlayer does the same for the other slot.
     */
    public void showBestPlayer(String bestPlayer) {
        bestPlayerText.setText(bestPlayer);
        bestPlayerText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
        bestPlayerText.setFontFamily(null);
        bestPlayerText.setAllCaps(false);
        bestPlayerIcon.setVisibility(View.VISIBLE);
        hasBestPlayer = true;
    }

    public void showWorstPlayer(String worstPlayer) {
        worstPlayerText.setText(worstPlayer);
        worstPlayerText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
        worstPlayerText.setFontFamily(null);
        worstPlayerText.setAllCaps(false);
        worstPlayerIcon.setVisibility(View.VISIBLE);
        hasWorstPlayer = true;
    }

    /**
     * Returns true only after both show methods have run; this class never clears the flags.
     */
    public boolean hasFullData() {
        return hasBestPlayer && hasWorstPlayer;
    }

    public void hideCloseButton() {
        closeButton.setVisibility(GONE);
    }

    @Override
    public void onClick(View view) {
        if (callback == null) {
            return;
        }

        int id = view.getId();
        // Ids are compared one by one, and a view with any other id is ignored.
        if (id == R.id.best_player_layout) {
            callback.onBestPlayerClick();
        } else if (id == R.id.worst_player_layout) {
            callback.onWorsePlayerClick();
        } else if (id == R.id.close_button) {
            callback.onCloseButtonClick();
        }
    }

    public interface Callback {

        void onBestPlayerClick();
        void onWorsePlayerClick();
        void onCloseButtonClick();
    }
}
