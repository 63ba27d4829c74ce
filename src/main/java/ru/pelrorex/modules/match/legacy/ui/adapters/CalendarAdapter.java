/*
 * RecyclerView adapter on TableAdapter that shows calendar match rows, section titles, spacers and
 * other header rows. Each view type is also a layout resource: onCreateViewHolder inflates it,
 * then picks a holder by comparing it with the item classes' VIEW_TYPE values. Binding switches on
 * the item's own view type in the same order. Types it does not know go to two protected hooks,
 * which subclasses may override: by default they create a SimpleViewHolder and pass the view to
 * Callback.bindHeader. createMatchViewHolder lets a subclass supply another match holder.
 */
package ru.pelrorex.modules.match.legacy.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.holders.SimpleViewHolder;
import ru.pelrorex.modules.core.ui.holders.SpaceViewHolder;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.legacy.ui.adapters.base.TableAdapter;
import ru.pelrorex.modules.match.legacy.ui.holders.MatchViewHolderBase;
import ru.pelrorex.modules.match.legacy.ui.holders.calendar.CalendarMatchViewHolder;
import ru.pelrorex.modules.match.legacy.ui.items.LegacyCalendarSectionItem;
import ru.pelrorex.modules.match.legacy.ui.items.SpaceItem;
import ru.pelrorex.modules.match.ui.items.teamfeed.CalendarMatchItem;
import ru.pelrorex.modules.utils.ResourcesUtils;

public class CalendarAdapter extends TableAdapter {

	private final LayoutInflater inflater;
	private final Callback callback;
	/**
	 * Built once from the context and shared by every match holder this adapter creates.
	 */
	private final MatchViewHolderBase.SharedInfo matchSharedInfo;

	public CalendarAdapter(Context context, Callback callback) {
		this.inflater = LayoutInflater.from(context);
		this.callback = callback;
		setHasStableIds(false);
		this.matchSharedInfo = new MatchViewHolderBase.SharedInfo(context);
	}

	@Override
	@NonNull
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// viewType is used as the layout id, so each item's VIEW_TYPE must be a layout resource.
		View v = inflater.inflate(viewType, parent, false);
		if (viewType == CalendarMatchItem.VIEW_TYPE) {
			return createMatchViewHolder(v, matchSharedInfo, callback);
		} else if (viewType == SpaceItem.VIEW_TYPE) {
			// Spacer rows get a height of 10 dp converted to pixels for the view's display.
			return new SpaceViewHolder(v, ResourcesUtils.dpToPx(v.getContext(), 10));
		} else if (viewType == LegacyCalendarSectionItem.VIEW_TYPE) {
			return new SimpleViewHolder(v);
		} else {
			// Any other type is delegated to the overridable hook below.
			return onCreateViewHolder(v, viewType);
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int i) {
		Item item = getItem(i);
		int viewType = item.getViewType();
		// The casts assume the holder was created for the same view type as the item now at
		// position i.
		if (viewType == CalendarMatchItem.VIEW_TYPE) {
			bind((CalendarMatchViewHolder) vh, (CalendarMatchItem) item);
		} else if (viewType == LegacyCalendarSectionItem.VIEW_TYPE) {
			bind((SimpleViewHolder) vh, (LegacyCalendarSectionItem) item);
		} else if (viewType != SpaceItem.VIEW_TYPE) {
			onBindViewHolder(vh, item);
		}
	}

	protected CalendarMatchViewHolder createMatchViewHolder(
			View itemView, MatchViewHolderBase.SharedInfo sharedInfo, MatchViewHolderBase.Callback callback
	) {
		return new CalendarMatchViewHolder(itemView, sharedInfo, callback);
	}

	protected RecyclerView.ViewHolder onCreateViewHolder(View itemView, int viewType) {
		return new SimpleViewHolder(itemView);
	}

	protected void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Item item) {
		// Header views are filled by the callback owner, and the view type tells it which header
		// this is.
		this.callback.bindHeader(viewHolder.itemView, item.getViewType());
	}

	private void bind(CalendarMatchViewHolder viewHolder, CalendarMatchItem item) {
		viewHolder.bindData(item);
	}

	/**
	 * The section holder's root view must be a TextView; the item's name is set on it.
	 */
	private void bind(SimpleViewHolder viewHolder, LegacyCalendarSectionItem item) {
		((TextView) viewHolder.getView()).setText(item.name);
	}

	/**
	 * Adds header binding to the match callbacks, so one object serves both match holders and
	 * custom headers.
	 */
	public interface Callback extends MatchViewHolderBase.Callback {
		void bindHeader(View headerView, int viewType);
	}
}
