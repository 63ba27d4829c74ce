/*
 * Adapter over an array of items and a count supplied by the caller, showing tournament headers,
 * head matches, matches and banner rows. setItems only swaps the array and count, so the caller
 * must notify the adapter afterwards for the change to appear. Only the first count entries are
 * shown, even when the array is longer. Each view type is a layout resource that is inflated and
 * then mapped to a holder; any other type throws. Holders share one callback and the shared info
 * objects, and each binds its own item through bindData.
 */
package ru.pelrorex.modules.match.legacy.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.legacy.ui.adapters.base.CustomItemAdapter;
import ru.pelrorex.modules.match.legacy.ui.holders.BaseMatchViewHolder;
import ru.pelrorex.modules.match.legacy.ui.holders.HeadMatchViewHolder;
import ru.pelrorex.modules.match.legacy.ui.holders.MatchCenterMoPubBannerViewHolder;
import ru.pelrorex.modules.match.legacy.ui.holders.MatchViewHolder;
import ru.pelrorex.modules.match.legacy.ui.holders.TournamentViewHolder;
import ru.pelrorex.modules.match.legacy.ui.items.MatchCenterBannerItem;
import ru.pelrorex.modules.match.legacy.ui.items.MatchItem;
import ru.pelrorex.modules.match.legacy.ui.items.center.TournamentItem;
import ru.pelrorex.modules.match.legacy.util.match.MatchItemCallback;

public class GamesAdapter extends RecyclerView.Adapter<BaseItemHolder> implements CustomItemAdapter {

	private final MatchItemCallback callback;
	private final TournamentViewHolder.SharedInfo tournamentSharedInfo;
	private final BaseMatchViewHolder.SharedInfo matchSharedInfo;
	/**
	 * The array may be longer than count; entries past count are never shown.
	 */
	private Item[] items;
	private int count;

	public GamesAdapter(Context context, MatchItemCallback callback) {
		this.callback = callback;
		this.tournamentSharedInfo = new TournamentViewHolder.SharedInfo(context);
		this.matchSharedInfo = new BaseMatchViewHolder.SharedInfo(context);
		setHasStableIds(false);
	}

	/**
	 * No notify call happens here, and getItemCount starts returning the new count at once.
	 */
	public void setItems(Item[] items, int count) {
		this.items = items;
		this.count = count;
	}

	@Override public Item getItem(int position) {
		return items[position];
	}

	@Override public int getItemViewType(int position) {
		return items[position].getViewType();
	}

	/**
	 * Ids come from the items, but stable ids are turned off in the constructor.
	 */
	@Override public long getItemId(int position) {
		return items[position].getId();
	}

	@Override public BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The view type is inflated as a layout id before the holder is chosen.
		View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

		if (viewType == TournamentItem.VIEW_TYPE) {
			return new TournamentViewHolder(v, tournamentSharedInfo, callback);
		} else if (viewType == MatchItem.VIEW_TYPE_HEAD) {
			return new HeadMatchViewHolder(v, matchSharedInfo, callback);
		} else if (viewType == MatchItem.VIEW_TYPE_MATCH) {
			return new MatchViewHolder(v, matchSharedInfo, callback);
		} else if (viewType == MatchCenterBannerItem.VIEW_TYPE){
			return new MatchCenterMoPubBannerViewHolder(v, callback);
		} else {
			// Reached for any type outside the four above, with the bad value in the message.
			throw new IllegalStateException("Unexpected viewType (= " + viewType + ")");
		}
	}

	@Override public void onBindViewHolder(BaseItemHolder viewHolder, int i) {
		Item item = items[i];
		// Each holder casts and binds its own item type.
		viewHolder.bindData(item);
	}

	@Override public int getItemCount() {
		// count is 0 until setItems is called, so the still-null array is never indexed.
		return count;
	}

}
