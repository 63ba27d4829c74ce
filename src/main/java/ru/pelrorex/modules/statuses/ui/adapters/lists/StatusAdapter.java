/*
 * Adapts a mixed list of status content and comment items for a RecyclerView, with the
 * endless-loading footer handled by EndlessItemAdapter. Callers configure tap, rate, repost, reply
 * and subscribe callbacks through chained setters. onCreateViewHolder copies the current callbacks
 * into each new StatusHolder or CommentHolder, so the callbacks must be set before the list starts
 * creating holders. Each item's view type is also the layout resource that gets inflated for it.
 * On every bind, a status content item's subscription state is refreshed from the friends manager
 * before the holder draws it.
 */
package ru.pelrorex.modules.statuses.ui.adapters.lists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.comments.ui.holders.CommentHolder;
import ru.pelrorex.modules.comments.ui.items.CommentItem;
import ru.pelrorex.modules.core.ui.adapters.list.base.EndlessItemAdapter;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.view.RateView;
import ru.pelrorex.modules.core.ui.view.RepostButtonView;
import ru.pelrorex.modules.statuses.cache.StatusFriendsManager;
import ru.pelrorex.modules.statuses.entities.StatusAttachment;
import ru.pelrorex.modules.statuses.ui.holder.StatusHolder;
import ru.pelrorex.modules.statuses.ui.items.StatusContentItem;
import ru.pelrorex.modules.statuses.ui.items.StatusItem;
import ru.pelrorex.modules.statuses.ui.views.StatusHeaderOptionsView;
import ru.pelrorex.modules.utils.callbacks.TCallback;

import timber.log.Timber;

@SuppressWarnings({"unused", "UnusedReturnValue"})
public class StatusAdapter extends EndlessItemAdapter<Item> {

	// Rate callbacks are kept apart: this one goes only to status holders, and commentRateCallback
	// goes only to comment holders.
	private RateView.RateCallback statusRateCallback;
	private RateView.RateCallback commentRateCallback;
	private RepostButtonView.RepostCallback repostCallback;
	private StatusHeaderOptionsView.SubscribeCallback subscribeCallback;
	// Optional. When it is null, bound status items get subscription state -1.
	private StatusFriendsManager friendsManager;

	private TCallback<Long> onUserTap;
	private TCallback<String> onUrlTap;
	private TCallback<String> onImageTap;
	private TCallback<Long> onRepostedStatusTap;
	private TCallback<CommentItem> replyCallback;
	private TCallback<StatusAttachment> onAttachmentTap;

	// Each setter returns this so the adapter can be configured in one chain. Holders that already
	// exist keep the reference they were given when they were created.
	public StatusAdapter setStatusRateCallback(RateView.RateCallback statusRateCallback) {
		this.statusRateCallback = statusRateCallback;
		return this;
	}

	public StatusAdapter setCommentRateCallback(RateView.RateCallback commentRateCallback) {
		this.commentRateCallback = commentRateCallback;
		return this;
	}

	public StatusAdapter setSubscribeCallback(StatusHeaderOptionsView.SubscribeCallback subscribeCallback) {
		this.subscribeCallback = subscribeCallback;
		return this;
	}

	public StatusAdapter setFriendsManager(StatusFriendsManager friendsManager) {
		this.friendsManager = friendsManager;
		return this;
	}

	public StatusAdapter setOnUserTap(TCallback<Long> onUserTap) {
		this.onUserTap = onUserTap;
		return this;
	}

	public StatusAdapter setOnUrlTap(TCallback<String> onUrlTap) {
		this.onUrlTap = onUrlTap;
		return this;
	}

	public StatusAdapter setOnImageTap(TCallback<String> onImageTap) {
		this.onImageTap = onImageTap;
		return this;
	}

	public StatusAdapter setOnRepostedStatusTap(TCallback<Long> onRepostedStatusTap) {
		this.onRepostedStatusTap = onRepostedStatusTap;
		return this;
	}

	public StatusAdapter setReplyCallback(TCallback<CommentItem> replyCallback) {
		this.replyCallback = replyCallback;
		return this;
	}

	public StatusAdapter setOnAttachmentTap(TCallback<StatusAttachment> onAttachmentTap) {
		this.onAttachmentTap = onAttachmentTap;
		return this;
	}

	public StatusAdapter setRepostCallback(RepostButtonView.RepostCallback repostCallback) {
		this.repostCallback = repostCallback;
		return this;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The footer is checked first because the base class builds it, and its view type is not a
		// layout to inflate.
		if (isFooterViewType(viewType)) {
			return onCreateFooterViewHolder(parent);
		}

		// viewType is passed to inflate as a layout resource id, so StatusContentItem.VIEW_TYPE
		// and CommentItem.VIEW_TYPE must be layout resources. attachToRoot is false because
		// RecyclerView attaches the view itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

		if (viewType == StatusContentItem.VIEW_TYPE) {
			// Unlike StatusesListAdapter, no comments tap or read-more tap is wired into status
			// holders here.
			StatusHolder holder = new StatusHolder(view);
			holder.setOnUrlTap(onUrlTap);
			holder.setOnUserTap(onUserTap);
			holder.setOnImageTap(onImageTap);
			holder.setRepostCallback(repostCallback);
			holder.setOnAttachmentTap(onAttachmentTap);
			holder.setRateCallback(statusRateCallback);
			holder.setOnRepostedStatusTap(onRepostedStatusTap);
			holder.setOnSubscribeTapCallback(subscribeCallback);
			return holder;
		} else if (viewType == CommentItem.VIEW_TYPE) {
			// Comment holders receive only the reply callback and the comment rate callback,
			// through the constructor.
			return new CommentHolder(view, replyCallback, commentRateCallback);
		}

		// Any other view type is logged and yields no holder, and onBindViewHolder guards against
		// that null.
		Timber.d("can not create view holder for view type %d", viewType);
		return null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// A null holder is logged and skipped here rather than bound.
		if (holder == null) {
			Timber.d("can not bind item: holder is null in position %d", position);
			return;
		}

		// Footer rows return before getItems() is indexed, so the footer's position is never used
		// to look up an item.
		if (isFooterViewType(holder.getItemViewType())) {
			return;
		}

		Item item = getItems().get(position);

		// Dispatch uses the item's own view type, which is the same type that created the holder
		// at this position.
		if (item.getViewType() == StatusContentItem.VIEW_TYPE) {
			StatusItem contentItem = (StatusContentItem) item;
			// State is looked up by the item's user id on every bind, so a change in the friends
			// manager shows on the next rebind. Without a friends manager, the state is -1.
			contentItem.setSubscriptionState(friendsManager != null ? friendsManager.getSubscriptionState(contentItem.getUserId()) : -1);
			((StatusHolder) holder).bindData(contentItem);
		} else if (item.getViewType() == CommentItem.VIEW_TYPE) {
			((CommentHolder) holder).bindData((CommentItem) item);
		}
	}
}
