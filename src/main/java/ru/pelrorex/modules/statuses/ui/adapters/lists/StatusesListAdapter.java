/*
 * Adapts a list holding only StatusItem rows, plus the endless-loading footer from
 * EndlessItemAdapter, into StatusHolder views inflated from a single layout. Chained setters store
 * callbacks, and onCreateViewHolder copies them into each new holder. This includes the comments
 * tap and read-more tap, which StatusAdapter does not wire. Each holder is also registered for row
 * clicks through the base class. Binding refreshes each item's subscription state from the
 * optional friends manager before drawing it.
 */
package ru.pelrorex.modules.statuses.ui.adapters.lists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.adapters.list.base.EndlessItemAdapter;
import ru.pelrorex.modules.core.ui.view.RateInfoPanel;
import ru.pelrorex.modules.core.ui.view.RateView;
import ru.pelrorex.modules.core.ui.view.RepostButtonView;
import ru.pelrorex.modules.statuses.R;
import ru.pelrorex.modules.statuses.cache.StatusFriendsManager;
import ru.pelrorex.modules.statuses.entities.StatusAttachment;
import ru.pelrorex.modules.statuses.ui.holder.StatusHolder;
import ru.pelrorex.modules.statuses.ui.items.StatusItem;
import ru.pelrorex.modules.statuses.ui.views.StatusHeaderOptionsView;
import ru.pelrorex.modules.utils.callbacks.TCallback;

public class StatusesListAdapter extends EndlessItemAdapter<StatusItem> {

	/**
	 * This is the only rate callback here, because this list holds no comment rows.
	 */
	private RateView.RateCallback statusRateCallback;
	private RepostButtonView.RepostCallback repostCallback;
	private StatusHeaderOptionsView.SubscribeCallback subscribeCallback;
	/**
	 * Optional. When it is null, every bound item gets subscription state -1.
	 */
	private StatusFriendsManager friendsManager;

	/**
	 * onReadMoreTap and onCommentsTap are wired only by this adapter, not by StatusAdapter.
	 */
	private TCallback<Long> onReadMoreTap;
	private TCallback<String> onUrlTap;
	private TCallback<String> onImageTap;
	private TCallback<Long> onUserTap;
	private TCallback<RateInfoPanel.RateInfoItem> onCommentsTap;
	private TCallback<Long> onRepostedStatusTap;
	private TCallback<StatusAttachment> onAttachmentTap;

	/**
	 * Setters return this for chaining. A value set later reaches only holders created after that
	 * point, because each holder receives a copy of the reference at creation.
	 */
	public StatusesListAdapter setStatusRateCallback(RateView.RateCallback statusRateCallback) {
		this.statusRateCallback = statusRateCallback;
		return this;
	}

	public StatusesListAdapter setRepostCallback(RepostButtonView.RepostCallback repostCallback) {
		this.repostCallback = repostCallback;
		return this;
	}

	public StatusesListAdapter setSubscribeCallback(StatusHeaderOptionsView.SubscribeCallback subscribeCallback) {
		this.subscribeCallback = subscribeCallback;
		return this;
	}

	public StatusesListAdapter setOnUserTap(TCallback<Long> onUserTap) {
		this.onUserTap = onUserTap;
		return this;
	}

	public StatusesListAdapter setOnUrlTap(TCallback<String> onUrlTap) {
		this.onUrlTap = onUrlTap;
		return this;
	}

	public StatusesListAdapter setOnImageTap(TCallback<String> onImageTap) {
		this.onImageTap = onImageTap;
		return this;
	}

	public StatusesListAdapter setOnReadMoreTap(TCallback<Long> onReadMoreTap) {
		this.onReadMoreTap = onReadMoreTap;
		return this;
	}

	public StatusesListAdapter setOnCommentsTap(TCallback<RateInfoPanel.RateInfoItem> onCommentsTap) {
		this.onCommentsTap = onCommentsTap;
		return this;
	}

	public StatusesListAdapter setOnRepostedStatusTap(TCallback<Long> onRepostedStatusTap) {
		this.onRepostedStatusTap = onRepostedStatusTap;
		return this;
	}

	public StatusesListAdapter setOnAttachmentTap(TCallback<StatusAttachment> onAttachmentTap) {
		this.onAttachmentTap = onAttachmentTap;
		return this;
	}

	public StatusesListAdapter setFriendsManager(StatusFriendsManager friendsManager) {
		this.friendsManager = friendsManager;
		return this;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The footer is built by the base class, so it bypasses the item_status inflation below.
		if (isFooterViewType(viewType)) {
			return onCreateFooterViewHolder(parent);
		}

		// Every non-footer view type inflates item_status, so every non-footer row is a
		// StatusHolder. onBindViewHolder relies on this when it casts.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_status, parent, false);
		StatusHolder holder = new StatusHolder(view);
		holder.setOnUrlTap(onUrlTap);
		holder.setOnUserTap(onUserTap);
		holder.setOnImageTap(onImageTap);
		holder.setOnCommentsTap(onCommentsTap);
		holder.setOnReadMoreTap(onReadMoreTap);
		holder.setRepostCallback(repostCallback);
		holder.setOnAttachmentTap(onAttachmentTap);
		holder.setRateCallback(statusRateCallback);
		holder.setOnRepostedStatusTap(onRepostedStatusTap);
		holder.setOnSubscribeTapCallback(subscribeCallback);
		// Row clicks are wired through the base class in this list but not in StatusAdapter.
		setOnItemClickListenerInViewHolder(holder);

		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Footer rows return before the cast to StatusHolder and before getItems() is indexed.
		if (isFooterViewType(holder.getItemViewType())) {
			return;
		}

		StatusHolder statusHolder = (StatusHolder) holder;
		StatusItem statusItem = getItems().get(position);
		// The state is taken from the friends manager using the item's user id on each bind. With
		// no manager set, it is -1.
		statusItem.setSubscriptionState(friendsManager != null ? friendsManager.getSubscriptionState(statusItem.getUserId()) : -1);
		statusHolder.bindData(statusItem);
	}
}
