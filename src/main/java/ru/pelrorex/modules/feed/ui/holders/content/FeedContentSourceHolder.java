/*
 * Shows a content item's source text with link-aware touch handling, and hands the item's URL span
 * the tap callback set on this holder.
 */
package ru.pelrorex.modules.feed.ui.holders.content;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.pelrorex.modules.core.ui.holders.SimpleItemHolder;
import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentSourceItem;
import ru.pelrorex.modules.utils.callbacks.TCallback;
import ru.pelrorex.modules.utils.ui.text.LinkTouchMovementMethod;

public class FeedContentSourceHolder extends SimpleItemHolder<TextView, FeedContentSourceItem> {

    private TCallback<String> onUrlTap;

    /**
     * Returns this for chaining; call it before binding, since bindData passes whatever callback
     * is stored at that moment, even null.
     */
    public FeedContentSourceHolder setOnUrlTap(TCallback<String> onUrlTap) {
        this.onUrlTap = onUrlTap;
        return this;
    }

    public FeedContentSourceHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(FeedContentSourceItem data) {
        getView().setText(data.getSource());
        getView().setMovementMethod(LinkTouchMovementMethod.INSTANCE);
        if (data.needTopPadding) {
            ((ViewGroup.MarginLayoutParams) getView().getLayoutParams()).topMargin = itemView.getResources().getDimensionPixelSize(R.dimen.default_margin_top);
            // Changing the margin field in place does not by itself trigger layout, so a new
            // layout pass is requested.
            getView().requestLayout();
        }
        if (data.getSourceUrlSpan() != null) {
            data.getSourceUrlSpan().setOnUrlTapCallback(onUrlTap);
        }
    }
}
