/*
 * Shows a tournament calendar in a RecyclerView as section rows mixed with match rows, using each
 * view type as the layout to inflate. Match holders get the shared callback and the item click
 * listener, while section rows get neither. Any other view type raises an IllegalStateException.
 */
package ru.pelrorex.modules.match.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.adapters.list.base.BaseItemAdapter;
import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.legacy.ui.holders.calendar.CalendarSectionHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.tournament.calendar.TournamentCalendarMatchHolder;
import ru.pelrorex.modules.match.ui.items.tournament.calendar.CalendarSectionItem;
import ru.pelrorex.modules.match.ui.items.tournament.calendar.TournamentMatchItem;

public class TournamentCalendarAdapter extends BaseItemAdapter<Item> {
    private final LayoutInflater inflater;
    private final TournamentCalendarMatchHolder.Callback callback;

    public TournamentCalendarAdapter(Context context, TournamentCalendarMatchHolder.Callback callback) {
        inflater = LayoutInflater.from(context);
        this.callback = callback;
        // Stable ids are turned on, but getItemId is not overridden here, so the ids come from the
        // inherited getItemId.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(viewType, parent, false);
        BaseItemHolder holder;
        // Only match rows receive the callback and the click listener.
        if (viewType == TournamentMatchItem.VIEW_TYPE) {
            holder = new TournamentCalendarMatchHolder(v, callback);
            setOnItemClickListenerInViewHolder(holder);
        } else if (viewType == CalendarSectionItem.VIEW_TYPE) {
            holder = new CalendarSectionHolder(v);
        } else {
            throw new IllegalStateException();
        }
        return holder;
    }
}
