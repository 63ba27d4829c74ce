/*
 * Adds a share action to a text live message. The share icon gets a borderless ripple, and taps
 * wired by the binding class send the message's scorer name to the Callback. onShareClicked reads
 * the inherited messageItem at the moment of the tap.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import ru.pelrorex.modules.utils.ui.ViewUtils;

public class MatchLiveGoalViewHolder extends MatchLiveTextViewHolder {

    ImageView imageView;

    private final Callback callback;

    public MatchLiveGoalViewHolder(View itemView, Callback callback) {
        super(itemView);
        this.callback = callback;
        // MatchLiveGoalViewHolder_ViewBinding runs its parent binding first, so the inherited
        // views are assigned along with imageView.
        ButterKnife.bind(this, itemView);
        ViewUtils.setSelectableItemBorderlessBackground(imageView);
    }

    void onShareClicked() {
        callback.onGoalShareClicked(messageItem.getMessage().getScorerName());
    }

    public interface Callback {

        void onGoalShareClicked(String scorerName);

    }

}
