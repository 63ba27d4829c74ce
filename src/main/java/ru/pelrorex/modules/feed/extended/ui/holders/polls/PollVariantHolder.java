/*
 * Renders one poll answer row: title, a percent bar, a percent label and an image. What is shown
 * and whether the row reacts to a tap depend on the parent poll's state. A tap in the voting state
 * moves the shared poll item into the in-progress state and reports the variant through the
 * listener. The bar animation runs at most once per holder instance.
 */
package ru.pelrorex.modules.feed.extended.ui.holders.polls;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.feed.extended.R;
import ru.pelrorex.modules.feed.extended.ui.items.polls.PollVariantItem;
import ru.pelrorex.modules.feed.ui.view.BarView;

public class PollVariantHolder extends BaseItemHolder<PollVariantItem> {

    BarView pollBar;
    TextView title;
    TextView votesPercent;
    ImageView pollmage;

    /**
     * Never reset, so a recycled holder does not animate again even when it is bound to another
     * poll.
     */
    private boolean animated;
    private OnPollVariantSelectListener onVariantSelect;

    public interface OnPollVariantSelectListener {
        void handle(PollVariantItem item);
    }

    public PollVariantHolder(View itemView, OnPollVariantSelectListener onVariantSelect) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.onVariantSelect = onVariantSelect;
    }

    @Override
    public void bindData(PollVariantItem data) {
        // poll state: 0 - can vote, 1 - voted, 2 - voting in progress
        boolean displayPercent = data.getPollItem().getState() == 1;

        title.setText(data.getTitle());
        votesPercent.setText(displayPercent ? data.getPercentString() : "");
        // The bar is driven to 0 unless results are shown, so a recycled row does not keep an old
        // percentage.
        pollBar.displayProgress(displayPercent ? data.getPercent() : 0);

        if (!animated && displayPercent) {
            pollBar.startAnimation();
            animated = true;
        }

        // Only the voting state gets a listener. The tap sets state 2 on the shared poll item
        // first, then notifies the listener, and marks the variant selected only when a listener
        // exists.
        if (data.getPollItem().getState() == 0) {
            itemView.setOnClickListener(v -> {
                data.getPollItem().setState(2);
                if (onVariantSelect != null) {
                    onVariantSelect.handle(data);
                    data.setSelected(true);
                }
            });
        } else {
            // The listener is cleared in states 1 and 2, but only state 2 also makes the row
            // non-clickable.
            itemView.setOnClickListener(null);
            if (data.getPollItem().getState() != 1) {
                itemView.setClickable(false);
            }
        }

        // The image is reloaded on every bind, with the ball drawable as placeholder while
        // loading.
        bindImage(data.getImageUrl());
    }

    private void bindImage(String imageUrl) {
        DrawableRequestBuilder request = Glide.with(itemView.getContext())
            .load(imageUrl);
        request.centerCrop();
        request.placeholder(R.drawable.ic_ball);
        request.into(pollmage);
    }

}
