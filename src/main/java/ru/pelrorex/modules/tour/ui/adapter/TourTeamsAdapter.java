/*
 * Shows tournament teams in a RecyclerView, each row with a name, flags and a logo loaded by
 * Glide, and reports taps through the callback given to the constructor. The highlighted row is
 * chosen by a static position shared by all instances; the adapter only reads it while binding and
 * never changes it.
 */
package ru.pelrorex.modules.tour.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ru.pelrorex.modules.core.ui.adapters.list.base.BaseItemAdapter;
import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.tour.R;
import ru.pelrorex.modules.tour.ui.item.TourTeamItem;
import ru.pelrorex.modules.tour.ui.util.HolderExtensions;
import ru.pelrorex.modules.utils.callbacks.TCallback;

/**
 * Teams to choose the favourite one from; the row at selectedPosition is shown as chosen.
 */
public class TourTeamsAdapter extends BaseItemAdapter<Item> {

    /**
     * Because it is static, it outlives any one adapter and is shared by every instance; at 0 the
     * first row stays highlighted until something else sets it.
     */
    public static int selectedPosition = 0;

    private final LayoutInflater inflater;
    private final TCallback<Item> onItemClick;

    public TourTeamsAdapter(Context context, TCallback<Item> onItemClick) {
        this.inflater = LayoutInflater.from(context);
        this.onItemClick = onItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TeamHolder(inflater.inflate(R.layout.item_tour_team, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both casts assume every item is a TourTeamItem, and onCreateViewHolder ignores viewType
        // and always makes a TeamHolder.
        TeamHolder teamHolder = (TeamHolder) holder;
        teamHolder.bindData((TourTeamItem) getItem(position));
        teamHolder.itemView.setSelected(position == selectedPosition);
        // INVISIBLE keeps the mark's space, so rows line up whether or not they are selected. Both
        // states are set on every bind because holders are recycled.
        teamHolder.selectedMark.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
    }

    class TeamHolder extends BaseItemHolder<TourTeamItem> {

        final ImageView logo;
        final TextView name;
        final ViewGroup flags;
        final View selectedMark;

        TeamHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.tour_team_logo);
            name = itemView.findViewById(R.id.tour_team_name);
            flags = itemView.findViewById(R.id.tour_team_flags);
            selectedMark = itemView.findViewById(R.id.tour_team_selected);
        }

        @Override
        public void bindData(TourTeamItem item) {
            name.setText(item.getTeamName());
            HolderExtensions.bindFlags(flags, item.getFlag());
            Glide.with(itemView.getContext()).load(item.getLogo()).into(logo);
            // The listener is replaced on each bind so a recycled holder reports its current item;
            // the callback gets the item, not its position.
            itemView.setOnClickListener(v -> onItemClick.handle(item));
        }
    }
}
