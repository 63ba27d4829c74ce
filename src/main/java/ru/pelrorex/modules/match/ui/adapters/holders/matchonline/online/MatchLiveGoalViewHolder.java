package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import ru.pelrorex.modules.utils.ui.ViewUtils;

/**
 * Text live message with a share button; the message binding comes from MatchLiveTextViewHolder.
 */
public class MatchLiveGoalViewHolder extends MatchLiveTextViewHolder {

    ImageView imageView;

    private final Callback callack;

    public MatchLiveGoalViewHolder(View itemView, Callback callack) {
        super(itemView);
        this.callack = callack;
        ButterKnife.bind(this, itemView);
        ViewUtils.setSelectableItemBorderlessBackground(imageView);
    }

    /**
     * Reads messageItem from the parent class, so a tap before the first bind has nothing to
     * share.
     */
    void onShareClicked() {
        callack.onGoalShareClicked(messageItem.getMessage().getScorerName());
    }

    public interface Callback {

        void onGoalShareClicked(String scorerName);

    }

}
