/*
 * Lays out a wrapping row of tag chips that first shows only as many tags as fit beside a "show
 * more" chip, and switches to the full list when that chip is tapped. bindData builds the short
 * layout once. buildTagsBrief measures each candidate tag against the screen width before adding
 * it, and buildTagsFull replaces the content with every tag. Each chip comes from createTagView,
 * which sends taps to the onTagTap callback if one is set.
 */
package ru.pelrorex.modules.feed.ui.holders.content.details;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nex3z.flowlayout.FlowLayout;

import ru.pelrorex.modules.core.ui.holders.SimpleItemHolder;
import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.feed.api.model.Tag;
import ru.pelrorex.modules.feed.ui.items.content.details.FeedDetailsTagsItem;
import ru.pelrorex.modules.utils.callbacks.TCallback;
import ru.pelrorex.modules.utils.text.StringUtils;
import ru.pelrorex.modules.utils.ui.ViewUtils;

public class FeedDetailsTagsHolder extends SimpleItemHolder<FlowLayout, FeedDetailsTagsItem> {

    private TCallback<Tag> onTagTap;
    /**
     * Set on the first bind and never reset, so later binds of this holder keep the layout built
     * from the first item, including an expanded state.
     */
    private boolean binded;

    public FeedDetailsTagsHolder setOnTagTap(TCallback<Tag> onTagTap) {
        this.onTagTap = onTagTap;
        return this;
    }

    public FeedDetailsTagsHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(FeedDetailsTagsItem item) {
        if (!binded) {
            binded = true;
            buildTagsBrief(item);
        }
    }

    /**
     * Adds tags in order until the next one, plus the "show more" chip, would reach the screen
     * width. A scratch FrameLayout is used to measure the chip's width with its current count.
     */
    private void buildTagsBrief(FeedDetailsTagsItem item) {
        getView().removeAllViews();
        Context context = itemView.getContext();
        FrameLayout hiddenHolder = new FrameLayout(context);
        Point screenSize = ViewUtils.getScreenSize(context);

        // One chip view is reused: it is placed in the scratch holder on each pass and is added to
        // the row only when the loop breaks.
        TextView lastItem = (TextView) View.inflate(context, R.layout.item_feed_details_tag, null);
        for (int i = 0; i < item.tags.size(); i++) {
            TextView tagItem = createTagView(item.tags.get(i));
            // save width of hidden holder (with "Еще #" item) in case next tag wouldn't fit in it
            hiddenHolder.addView(lastItem);
            // The count is the number of tags not yet shown, including the current one; with 5
            // tags and a break at i = 2 it shows 3.
            lastItem.setText(context.getString(R.string.tags_show_more, item.tags.size() - i));
            hiddenHolder.measure(screenSize.x, screenSize.y);
            int widthIfLastItem = hiddenHolder.getMeasuredWidth();
            // The chip must be detached here because a view can have only one parent, and it may
            // be added to the row below.
            hiddenHolder.removeAllViews();

            // try to add item to holder, break with last item changed if it would not fit
            tagItem.measure(screenSize.x, screenSize.y);
            getView().measure(screenSize.x, screenSize.y);
            // Example: screen 1080, row 600, tag 300, chip 200 gives 1100, which is at least 1080,
            // so the chip is added and the loop stops. If no tag overflows, the loop ends with no
            // chip.
            int widthTotal = getView().getMeasuredWidth() + tagItem.getMeasuredWidth() + widthIfLastItem;
            if (widthTotal >= screenSize.x) {
                // Tapping the chip rebuilds the row with all tags and no chip.
                lastItem.setOnClickListener(v -> buildTagsFull(item));
                getView().addView(lastItem, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            } else {
                getView().addView(tagItem);
            }
        }
    }

    private void buildTagsFull(FeedDetailsTagsItem item) {
        getView().removeAllViews();
        for (int i = 0; i < item.tags.size(); i++) {
            TextView tagItem = createTagView(item.tags.get(i));
            getView().addView(tagItem);
        }
    }


    /**
     * onTagTap is read at tap time, so a callback set after binding still receives taps.
     */
    private TextView createTagView(Tag tag) {
        TextView tagItem = (TextView) View.inflate(itemView.getContext(), R.layout.item_feed_details_tag, null);
        tagItem.setText(StringUtils.capitalize(tag.getName()));
        tagItem.setOnClickListener(v -> {
            if (onTagTap != null) {
                onTagTap.handle(tag);
            }
        });
        return tagItem;
    }
}
