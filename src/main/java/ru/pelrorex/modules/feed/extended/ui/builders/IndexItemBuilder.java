/*
 * Turns a list of typed feed blocks into the list of UI items for the index page, in input order.
 * The public build loops over the blocks, and the private build maps each one by its doc type.
 * Each case checks that the block is the class it expects before casting, so a block of the wrong
 * class or of an unlisted doc type yields no item. Feed-style blocks go through FeedItemBuilder,
 * and match groups go through MatchBuilder. Poll titles and vote counts are built from the
 * injected Context's resources and FeedHelper.
 */
package ru.pelrorex.modules.feed.extended.ui.builders;

import android.content.Context;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.entities.DocTypable;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.feed.api.model.Feed;
import ru.pelrorex.modules.feed.entities.SectionButton;
import ru.pelrorex.modules.feed.entities.SectionHeader;
import ru.pelrorex.modules.feed.entities.SectionTitle;
import ru.pelrorex.modules.feed.extended.R;
import ru.pelrorex.modules.feed.extended.api.model.Trend;
import ru.pelrorex.modules.feed.extended.api.model.polls.Poll;
import ru.pelrorex.modules.feed.extended.entities.IndexVideoGallery;
import ru.pelrorex.modules.feed.extended.entities.MatchesBlock;
import ru.pelrorex.modules.feed.extended.ui.items.TrendItem;
import ru.pelrorex.modules.feed.extended.ui.items.index.matches.IndexMatchesBlockItem;
import ru.pelrorex.modules.feed.extended.ui.items.index.matches.IndexVideoGalleryItem;
import ru.pelrorex.modules.feed.extended.ui.items.polls.IndexPollItem;
import ru.pelrorex.modules.feed.ui.builders.FeedItemBuilder;
import ru.pelrorex.modules.feed.ui.items.sections.SectionButtonItem;
import ru.pelrorex.modules.feed.ui.items.sections.SectionHeaderItem;
import ru.pelrorex.modules.feed.ui.items.sections.SectionTitleItem;
import ru.pelrorex.modules.feed.util.FeedHelper;
import ru.pelrorex.modules.match.legacy.api.model.Match;
import ru.pelrorex.modules.match.legacy.api.model.MatchDTO;
import ru.pelrorex.modules.match.legacy.ui.builders.MatchBuilder;
import ru.pelrorex.modules.match.legacy.ui.items.MatchItem;
import ru.pelrorex.modules.utils.CollectionUtils;

public class IndexItemBuilder {
    /**
     * Used only by buildPollItem, to build the poll title and to look up the plural votes string.
     */
    private Context ctx;
    private MatchBuilder matchBuilder;
    private FeedItemBuilder feedItemBuilder;

    @Inject
    public IndexItemBuilder(Context ctx, MatchBuilder matchBuilder, FeedItemBuilder feedItemBuilder) {
        this.ctx = ctx;
        this.matchBuilder = matchBuilder;
        this.feedItemBuilder = feedItemBuilder;
    }

    /**
     * A null or empty input returns CollectionUtils.emptyList(), not a new list. Otherwise each
     * block adds zero or one item, so the result can be shorter than the input.
     */
    public List<Item> build(List<? extends DocTypable> blocks) {
        if (CollectionUtils.emptyOrNull(blocks)) {
            return CollectionUtils.emptyList();
        }

        // Sized for one item per block, though a block may produce none.
        List<Item> items = new ArrayList<>(blocks.size());

        for (DocTypable block : blocks) {
            items.addAll(build(block));
        }

        return items;
    }

    /**
     * Returns a list of zero or one item, so the caller can addAll without checking for null.
     */
    private List<Item> build(DocTypable block) {
        List<Item> items = new ArrayList<>();

        // The case labels are enum constants, so a null doc type would throw NullPointerException
        // here.
        switch (block.getDocType()) {
            case MATCH:
                if (block instanceof MatchesBlock && !((MatchesBlock) block).isEmpty()) {
                    items.add(buildMatchesBlockItem((MatchesBlock) block));
                }
                break;

            // These three doc types share one path, and each is built by FeedItemBuilder with the
            // same two flags.
            case NEWS:
            case MATERIAL:
            case BLOG_POST:
                if (block instanceof Feed) {
                    items.add(feedItemBuilder.build((Feed) block, true, false));
                }
                break;

            case VIDEO:
                // The isEmpty check here is what keeps buildVideoGallery's null return out of the
                // list.
                if (block instanceof IndexVideoGallery && !((IndexVideoGallery) block).isEmpty()) {
                    items.add(buildVideoGallery((IndexVideoGallery) block));
                }
                break;

            case TREND:
                if (block instanceof Trend) {
                    items.add(new TrendItem((Trend) block));
                }
                break;

            case POLL:
                if (block instanceof Poll) {
                    items.add(buildPollItem((Poll) block));
                }
                break;

            case SECTION_TITLE:
                if (block instanceof SectionTitle) {
                    items.add(new SectionTitleItem((SectionTitle) block));
                }
                break;

            case SECTION_BUTTON:
                if (block instanceof SectionButton) {
                    items.add(new SectionButtonItem((SectionButton) block));
                }
                break;

            case SECTION_HEADER:
                if (block instanceof SectionHeader) {
                    items.add(new SectionHeaderItem((SectionHeader) block));
                }
                break;

        }

        // A doc type with no case above leaves the list empty.
        return items;
    }

    private Item buildPollItem(Poll block) {
        // Only the poll title and its comments count go into the shared feed-title helper; the
        // other arguments are fixed at null and false.
        CharSequence pollTitle = FeedHelper.makeFeedItemTitle(ctx, block.getTitle(), null, block.getCommentsCount(), false, false, false);
        // The vote count is passed twice: once to choose the plural form and once as the format
        // argument, so 5 votes picks the form for 5 and prints 5.
        String votes = ctx.getResources().getQuantityString(R.plurals.votes, block.getVotes(), block.getVotes());
        return new IndexPollItem(block)
                .setTitle(pollTitle)
                .setVotesCount(votes);
    }

    /**
     * Returns null for an empty block; empty blocks are skipped by the caller, so no null is added.
     */
    private IndexMatchesBlockItem buildMatchesBlockItem(MatchesBlock block) {
        if (block.isEmpty()) {
            return null;
        }

        List<List<MatchDTO>> groups = block.getGroupsOfMatches();
        List<Pair<MatchItem, MatchItem>> matches = new ArrayList<>(groups.size());
        // index of the last group containing a started match
        int liveMatch = 0;

        // Each non-empty group becomes one pair. A group of one gives a null second item, and
        // matches after the second in a group are ignored. Null or empty groups add no pair.
        for (int i = 0; i < groups.size(); i++) {
            List<MatchDTO> group = groups.get(i);
            if (CollectionUtils.notEmpty(group)) {
                Match firstMatch = matchBuilder.build(group.get(0));
                Match secondMatch = null;
                if (group.size() > 1) {
                    secondMatch = matchBuilder.build(group.get(1));
                }
                matches.add(new Pair<MatchItem, MatchItem>(
                        new MatchItem(MatchItem.VIEW_TYPE_INDEX_PAGE_MATCH, firstMatch),
                        secondMatch != null ? new MatchItem(MatchItem.VIEW_TYPE_INDEX_PAGE_MATCH, secondMatch) : null
                ));

                // For groups [not started, started, started], liveMatch ends at 2. If no match has
                // started, it stays 0.
                if (firstMatch.isStarted() || (secondMatch != null && secondMatch.isStarted())) {
                    liveMatch = i;
                }
            }
        }

        // The button title is copied from the block onto the item.
        return new IndexMatchesBlockItem(matches, liveMatch).setButtonTitle(block.getButtonTitle());
    }

    private IndexVideoGalleryItem buildVideoGallery(IndexVideoGallery block) {
        if (block.isEmpty()) {
            return null;
        }

        return new IndexVideoGalleryItem(block, 0);
    }
}
