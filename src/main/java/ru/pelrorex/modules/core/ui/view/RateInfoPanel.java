/*
 * Groups a RateView, a comments counter and a RepostButtonView for one item that is both rateable
 * and repostable. setItem hands that item to both child views and fills in the rate and comment
 * texts. The callback setters pass straight through to the children, while taps on the comments
 * counter are handled here. All callbacks are read at tap time, so they can be set before or after
 * setItem.
 */
package ru.pelrorex.modules.core.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.R2;
import ru.pelrorex.modules.core.ui.items.RateableItem;
import ru.pelrorex.modules.core.ui.items.RepostableItem;
import ru.pelrorex.modules.utils.callbacks.TCallback;

public class RateInfoPanel extends LinearLayout {

    private RateInfoItem rateInfoItem;

    @BindView(R2.id.rateView)
    RateView rateView;
    @BindView(R2.id.commentsCount)
    TextView commentsCount;
    @BindView(R2.id.repostButton)
    RepostButtonView repostButton;

    private TCallback<RateInfoItem> onCommentsCounterTap;

    public RateInfoPanel(Context context) {
        super(context);
        init(context);
    }

    public RateInfoPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RateInfoPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_rate_info_panel, this);
        // Binds the annotated child fields from the inflated layout; this must come before the
        // listener below, which uses commentsCount.
        ButterKnife.bind(this);

        commentsCount.setOnClickListener(v -> {
            // Taps are ignored until both a handler and an item are present.
            if (onCommentsCounterTap != null && rateInfoItem != null) {
                onCommentsCounterTap.handle(rateInfoItem);
            }
        });
    }

    public void setItem(RateInfoItem item) {
        // The item must be non-null because it is used at once; each call replaces the item used
        // for the comments tap and by both child views.
        rateInfoItem = item;

        rateView.setItemToRate(rateInfoItem);
        rateView.setRateSequence(rateInfoItem.getRateSequence());
        commentsCount.setText(rateInfoItem.getCommentsCountSequence());
        repostButton.setItemToRepost(rateInfoItem);
    }

    public void hideRepostButton() {
        // GONE takes the button out of the layout, not just out of sight, and nothing here makes
        // it visible again.
        repostButton.setVisibility(View.GONE);
    }

    public void setRateCallback(RateView.RateCallback callback) {
        rateView.setRateCallback(callback);
    }

    public void setRepostCallback(RepostButtonView.RepostCallback callback) {
        repostButton.setCallback(callback);
    }

    public void setOnCommentsCounterTap(TCallback<RateInfoItem> onCommentsCounterTap) {
        this.onCommentsCounterTap = onCommentsCounterTap;
    }

    /**
     * Joins both item contracts so that one object can feed RateView, RepostButtonView and the
     * comments counter.
     */
    public interface RateInfoItem extends RepostableItem, RateableItem {

        CharSequence getCommentsCountSequence();

    }

}
