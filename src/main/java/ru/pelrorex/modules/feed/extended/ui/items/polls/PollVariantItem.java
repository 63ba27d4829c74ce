/*
 * Turns one Poll.Variant into a list item with a title, the tag's image URL, a selection flag, and
 * the vote percent both as an int and as ready-made text. It also keeps a reference to the
 * IndexPollItem it belongs to.
 */
package ru.pelrorex.modules.feed.extended.ui.items.polls;

import java.util.Locale;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.feed.extended.R;
import ru.pelrorex.modules.feed.extended.api.model.polls.Poll;

public class PollVariantItem extends Item {
    public static final int VIEW_TYPE = R.layout.item_index_poll_variant;

    private IndexPollItem pollItem;
    private String title;
    private String imageUrl;
    private String percentString;
    private int percent;
    /**
     * Package-private with only a setter here, so code in the same package reads it directly.
     */
    boolean selected;

    public int getPercent() {
        return percent;
    }

    public String getTitle() {
        return title;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getPercentString() {
        return percentString;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public IndexPollItem getPollItem() {
        return pollItem;
    }

    public PollVariantItem(IndexPollItem parentPoll, Poll.Variant variant) {
        super(variant.getId());
        this.pollItem = parentPoll;
        // Reads the image through the variant's tag, so a variant without a tag throws
        // NullPointerException here.
        this.imageUrl = variant.getTag().getImg();
        this.title = variant.getTitle();
        this.selected = variant.isSelected();
        this.percent = variant.getVotesPercent();
        // Locale.US keeps plain ASCII digits, and %% prints a literal percent sign, so 42 becomes
        // "42%".
        this.percentString = String.format(Locale.US,"%d%%", variant.getVotesPercent());
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
