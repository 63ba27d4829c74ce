/*
 * Builds a poll list item from a Poll, keeping its comment count, its answered state and one
 * PollVariantItem per variant, each holding a back-reference to this item. Votes count and title
 * are not read from the poll and stay null until their chained setters are called.
 * setSelectedVariant swaps in an updated variant item that has the same id, keeping the order of
 * variants.
 */
package ru.pelrorex.modules.feed.extended.ui.items.polls;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.feed.extended.R;
import ru.pelrorex.modules.feed.extended.api.model.polls.Poll;
import ru.pelrorex.modules.utils.CollectionUtils;

public class IndexPollItem extends Item {
    public static final int VIEW_TYPE = R.layout.item_index_poll;

    private String votesCount;
    private int commentsCount;
    private CharSequence title;
    private List<PollVariantItem> variantItems;

    // 0 - not answered 1 - answered;
    private int state;

    public String getVotesCount() {
        return votesCount;
    }

    public IndexPollItem setVotesCount(String votesCount) {
        this.votesCount = votesCount;
        return this;
    }

    public CharSequence getTitle() {
        return title;
    }

    public IndexPollItem setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public List<PollVariantItem> getVariantItems() {
        return variantItems;
    }

    public IndexPollItem(Poll poll) {
        super(poll.getId());
        // Completed polls start as answered (1), and all others start as not answered (0).
        this.state = poll.isCompleted() ? 1 :  0;
        this.commentsCount = poll.getCommentsCount();

        // Null or empty variants give an empty list; setSelectedVariant then finds no match and
        // writes nothing.
        if (CollectionUtils.emptyOrNull(poll.getVariants())) {
            this.variantItems = CollectionUtils.emptyList();
        } else {
            // Sized to the variant count, so one item is added per variant in the poll's own
            // order.
            this.variantItems = new ArrayList<>(poll.getVariants().size());
            for (Poll.Variant variant : poll.getVariants()) {
                // Passing this lets each variant reach its parent poll through getPollItem.
                this.variantItems.add(new PollVariantItem(this, variant));
            }
        }
    }

    /**
     *
     * @return 0 - not answered 1 - answered
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSelectedVariant(PollVariantItem item) {
        // Matches by id, not by reference; for example, if the variant with id 7 sits at index 2,
        // the given item replaces element 2.
        int index = CollectionUtils.indexOf(variantItems, itemVariant -> itemVariant.getId() == item.getId());
        // -1 means no variant has that id, and the list is left unchanged.
        if (index != -1) {
            variantItems.set(index, item);
        }
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public boolean isSwipeable() {
        return false;
    }
}
