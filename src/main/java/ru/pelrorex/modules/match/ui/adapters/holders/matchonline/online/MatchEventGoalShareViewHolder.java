/*
 * Binds a goal-event row that offers sharing and, when the event carries a video, a play button
 * with its divider. bindData stores the item and shows or hides the video button and divider
 * together. The click handlers, wired by MatchEventGoalShareViewHolder_ViewBinding, read that
 * stored item and pass either the video URL or the first player's name to the Callback. bindData
 * must therefore run before any tap, because both handlers read item.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchEventGoalShareItem;
import ru.pelrorex.modules.utils.ui.ViewUtils;

public class MatchEventGoalShareViewHolder extends BaseItemHolder<MatchEventGoalShareItem> {

    /**
     * These fields are package-private and non-final because
     * MatchEventGoalShareViewHolder_ViewBinding assigns them and clears them again on unbind.
     */
    ImageView share;
    ImageView video;
    View divider;

    private final Callback callback;
    private MatchEventGoalShareItem item;

    public MatchEventGoalShareViewHolder(View itemView, Callback callback) {
        super(itemView);
        this.callback = callback;
        // Binding has to come before the two background calls below, which need share and video
        // already assigned.
        ButterKnife.bind(this, itemView);
        ViewUtils.setSelectableItemBorderlessBackground(share);
        ViewUtils.setSelectableItemBorderlessBackground(video);
    }

    @Override
    public void bindData(MatchEventGoalShareItem item) {
        this.item = item;
        if (item.getEventMessage().getVideo() == null) {
            hideVideo();
        } else {
            showVideo();
        }
    }

    void onPlayVideoClicked() {
        // This relies on the video button being GONE whenever getVideo() returns null, so it is
        // only tappable when a video exists.
        callback.playVideo(item.getEventMessage().getVideo().getUrl());
    }

    void onGoalShareClicked() {
        callback.onGoalShareClicked(item.getEventMessage().getFirstPlayer());
    }

    private void hideVideo() {
        video.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    private void showVideo() {
        video.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
    }

    public interface Callback {

        void playVideo(String url);

        void onGoalShareClicked(String playerName);
    }

}
