/*
 * Shows team player statistics as a table of player rows, section rows, a legend and header rows,
 * covering football and hockey players and goalkeepers. onCreateViewHolder and onBindViewHolder
 * group view types the same way, so a type added to one chain must be added to the other. Player
 * rows get alternating backgrounds from the item's odd flag, and sections are styled as a total or
 * a header before binding. Every view type not recognised is treated as a header whose view the
 * callback fills in.
 */
package ru.pelrorex.modules.match.legacy.ui.adapters.team;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.holders.SimpleViewHolder;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.adapters.base.TableAdapter;
import ru.pelrorex.modules.match.legacy.ui.holders.LegendViewHolder;
import ru.pelrorex.modules.match.legacy.ui.holders.PlayerViewHolder;
import ru.pelrorex.modules.match.legacy.ui.holders.PlayerViewHolderBase;
import ru.pelrorex.modules.match.legacy.ui.holders.SectionViewHolder;
import ru.pelrorex.modules.match.legacy.ui.items.LegendItem;
import ru.pelrorex.modules.match.legacy.ui.items.table.TableSectionItem;
import ru.pelrorex.modules.match.legacy.ui.items.team.TeamStatPlayerItem;
import ru.pelrorex.modules.match.legacy.ui.items.team.TeamStatSectionItem;
import ru.pelrorex.modules.match.legacy.ui.view.assist.SectionStyle;

public class TeamStatAdapter extends TableAdapter {
    private final LayoutInflater inflater;
    /**
     * Serves the player holders and fills header views through bindHeader.
     */
    private final Callback callbacks;
    private final SectionStyle headerSectionStyle;
    private final SectionStyle totalSectionStyle;
    private final int oddRowColor;

    public TeamStatAdapter(Context context, Callback callbacks) {
        inflater = LayoutInflater.from(context);
        this.callbacks = callbacks;
        // Items carry no stable ids here.
        setHasStableIds(false);
        // Both section styles and the odd-row colour are built once and reused for every row.
        headerSectionStyle = SectionStyle.buildHeaderSectionStyle(context);
        totalSectionStyle = SectionStyle.buildTotalSectionStyle(context);
        oddRowColor = ContextCompat.getColor(context, R.color.row_odd);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(viewType, parent, false);
        RecyclerView.ViewHolder holder;
        if (viewType == TeamStatPlayerItem.VIEW_TYPE_FOOTBALL_PLAYER
                || viewType == TeamStatPlayerItem.VIEW_TYPE_FOOTBALL_GOALKEEPER
                || viewType == TeamStatPlayerItem.VIEW_TYPE_HOCKEY_PLAYER
                || viewType == TeamStatPlayerItem.VIEW_TYPE_HOCKEY_GOALKEEPER) {
            holder = new PlayerViewHolder(view, callbacks);
        } else if (viewType == TeamStatSectionItem.VIEW_TYPE_FOOTBALL_PLAYER
                || viewType == TeamStatSectionItem.VIEW_TYPE_FOOTBALL_GOALKEEPER
                || viewType == TeamStatSectionItem.VIEW_TYPE_HOCKEY_PLAYER
                || viewType == TeamStatSectionItem.VIEW_TYPE_HOCKEY_GOALKEEPER) {
            holder = new SectionViewHolder(view);
        } else if (viewType == LegendItem.VIEW_TYPE_TEAM_STAT_PLAYER) {
            holder = new LegendViewHolder(view);
        } else {
            // Fallback: any other view type gets a plain holder instead of throwing, and
            // onBindViewHolder then passes it to bindHeader.
            holder = new SimpleViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Item item = getItem(position);
        int viewType = item.getViewType();
        if (viewType == TeamStatPlayerItem.VIEW_TYPE_FOOTBALL_PLAYER
                || viewType == TeamStatPlayerItem.VIEW_TYPE_FOOTBALL_GOALKEEPER
                || viewType == TeamStatPlayerItem.VIEW_TYPE_HOCKEY_PLAYER
                || viewType == TeamStatPlayerItem.VIEW_TYPE_HOCKEY_GOALKEEPER) {
            bind((PlayerViewHolder) holder, (TeamStatPlayerItem) item);
        } else if (viewType == TeamStatSectionItem.VIEW_TYPE_FOOTBALL_PLAYER
                || viewType == TeamStatSectionItem.VIEW_TYPE_FOOTBALL_GOALKEEPER
                || viewType == TeamStatSectionItem.VIEW_TYPE_HOCKEY_PLAYER
                || viewType == TeamStatSectionItem.VIEW_TYPE_HOCKEY_GOALKEEPER) {
            bind((SectionViewHolder) holder, (TableSectionItem) item);
        } else if (viewType == LegendItem.VIEW_TYPE_TEAM_STAT_PLAYER) {
            bind((LegendViewHolder) holder, item);
        } else {
            // The view type is passed along so the callback can tell which header layout it
            // received.
            callbacks.bindHeader(holder.itemView, viewType);
        }
    }

    private void bind(PlayerViewHolder holder, TeamStatPlayerItem item) {
        holder.bind(item);
        // The background is set in both branches because holders are recycled; without the reset,
        // a reused row would keep the odd colour.
        if (item.isOdd()) {
            holder.itemView.setBackgroundColor(oddRowColor);
        } else {
            // Resource 0 clears the background.
            holder.itemView.setBackgroundResource(0);
        }
    }

    @Override
    protected void bind(SectionViewHolder holder, TableSectionItem item) {
        // The style is applied on every bind, before the data, because a recycled section holder
        // may still carry the other style.
        holder.apply(item.isTotal() ? totalSectionStyle : headerSectionStyle);
        holder.bind(item);
    }

    public interface Callback extends PlayerViewHolderBase.Callback {
        /**
         * Fills a header view of the given view type; it is called for every item whose view type
         * matches none of the known ones.
         */
        void bindHeader(View view, int viewType);
    }
}
