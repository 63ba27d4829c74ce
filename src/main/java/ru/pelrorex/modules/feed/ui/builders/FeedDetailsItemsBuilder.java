/*
 * Assembles the extra sections shown below a feed entry from its details: tags, top comments
 * closed by an all-comments button, and related entries. Each section is added only when its list
 * is non-empty, always in that order, so empty details yield an empty list. The button points at
 * the comments of the object whose id and doc type are passed in. Comment items come from
 * CommentItemBuilder, related items from FeedItemBuilder.
 */
package ru.pelrorex.modules.feed.ui.builders;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.comments.ui.builders.CommentItemBuilder;
import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.feed.api.model.Feed;
import ru.pelrorex.modules.feed.api.model.FeedDetails;
import ru.pelrorex.modules.feed.ui.items.content.details.FeedDetailsTagsItem;
import ru.pelrorex.modules.feed.ui.items.sections.SectionButtonItem;
import ru.pelrorex.modules.feed.ui.items.sections.SectionTitleItem;
import ru.pelrorex.modules.utils.CollectionUtils;

public class FeedDetailsItemsBuilder {
	private Context ctx;
	private FeedItemBuilder feedItemBuilder;
	private CommentItemBuilder commentItemBuilder;


	@Inject
	public FeedDetailsItemsBuilder(Context ctx, FeedItemBuilder feedItemBuilder, CommentItemBuilder commentItemBuilder) {
		this.ctx = ctx;
		this.feedItemBuilder = feedItemBuilder;
		this.commentItemBuilder = commentItemBuilder;
	}


	public List<Item> build(FeedDetails details, long objectId, DocType objectDocType) {
		List<Item> items = new ArrayList<>();

		if (CollectionUtils.notEmpty(details.getTags())) {
			FeedDetailsTagsItem tagsItem = new FeedDetailsTagsItem(details.getTags());
			items.add(tagsItem);
		}

		if (CollectionUtils.notEmpty(details.getComments())) {
			// Only this section title asks for a top divider.
			SectionTitleItem commentTitleItem = new SectionTitleItem(ctx.getString(R.string.section_top_comments)).setNeedTopDivider(true);
			items.add(commentTitleItem);

			List<? extends Item> commentItems = commentItemBuilder.build(details.getComments());
			items.addAll(commentItems);

			SectionButtonItem commentButtonItem = new SectionButtonItem().setButtonTitle(ctx.getString(R.string.btn_all_comments));
			// The button carries the comment doc type plus the parent object's id and doc type,
			// taken from the arguments.
			commentButtonItem.setButtonDocType(DocType.COMMENT);
			commentButtonItem.setObjectDocType(objectDocType);
			commentButtonItem.setObjectId(objectId);

			items.add(commentButtonItem);
		}

		if (CollectionUtils.notEmpty(details.getRelated())) {
			SectionTitleItem relatedTitleItem = new SectionTitleItem(ctx.getString(R.string.section_related_news));
			items.add(relatedTitleItem);

			// Related items are always shown as news
			for (Feed feed : details.getRelated()) {
				// This changes the Feed objects inside details in place, so the news type remains
				// after this call; FeedItemBuilder then builds them through its news branch.
				feed.setDocTypeId(DocType.NEWS.id);
			}

			// The single-argument build uses the ALL category and skips entries with id 0, and
			// advert entries while ads are off.
			List<Item> relatedItems = feedItemBuilder.build(details.getRelated());
			items.addAll(relatedItems);
		}

		return items;
	}
}
