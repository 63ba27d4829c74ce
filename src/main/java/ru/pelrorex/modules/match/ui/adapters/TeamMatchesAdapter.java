/*
 * Turns a list of items into team match rows for a RecyclerView, where every row must be a
 * TeamMatchItem; any other view type stops with an IllegalStateException. Every holder it creates
 * receives the same callback and tournament id. Item ids serve as stable ids, so the list can keep
 * row identity across updates.
 */
package ru.pelrorex.modules.match.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.adapters.list.base.BaseItemAdapter;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.ui.adapters.holders.teammatch.TeamMatchHolder;
import ru.pelrorex.modules.match.ui.items.teammatches.TeamMatchItem;

public class TeamMatchesAdapter extends BaseItemAdapter<Item> {
    private final LayoutInflater inflater;
    private final TeamMatchHolder.Callback callback;
    private final long tournamentId;

    public TeamMatchesAdapter(Context context, TeamMatchHolder.Callback callback, long tournamentId) {
        inflater = LayoutInflater.from(context);
        this.callback = callback;
        this.tournamentId = tournamentId;
        // Stable ids here rely on getItemId returning each item's own id, so those ids must be
        // unique within the list.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is passed to inflate as a layout resource id, so each item's view type
        // must name an inflatable layout.
        View view = inflater.inflate(viewType, parent, false);
        TeamMatchHolder vh;
        if (viewType == TeamMatchItem.VIEW_TYPE) {
            vh = new TeamMatchHolder(view, callback, tournamentId);
            setOnItemClickListenerInViewHolder(vh);
        } else {
            throw new IllegalStateException();
        }
        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }
}
