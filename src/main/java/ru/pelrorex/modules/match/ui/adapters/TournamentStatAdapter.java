/*
 * Lays out football and hockey tournament statistics in a RecyclerView: player rows, section and
 * hockey header rows, a legend, and a plain holder for any other view type. Colors and text sizes
 * are resolved once in the constructor and shared by every hockey player and header row it
 * creates. onCreateViewHolder and onBindViewHolder keep matching lists of view types, and each
 * bind branch casts the holder to the class created for that type, so the two lists must change
 * together. Binding is done through typed bind helpers here, not through the base adapter.
 */
package ru.pelrorex.modules.match.ui.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.adapters.list.base.BaseItemAdapter;
import ru.pelrorex.modules.core.ui.holders.SimpleViewHolder;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.holders.FootballTournamentPlayerViewHolder;
import ru.pelrorex.modules.match.legacy.ui.holders.LegendViewHolder;
import ru.pelrorex.modules.match.legacy.ui.holders.RowViewHolder;
import ru.pelrorex.modules.match.legacy.ui.holders.SectionViewHolder;
import ru.pelrorex.modules.match.legacy.ui.holders.TournamentPlayerViewHolderBase;
import ru.pelrorex.modules.match.legacy.ui.holders.tournament.HockeyTournamentPlayerViewHolder;
import ru.pelrorex.modules.match.legacy.ui.items.LegendItem;
import ru.pelrorex.modules.match.legacy.ui.items.table.TableSectionItem;
import ru.pelrorex.modules.match.legacy.ui.items.tournament.FootballTournamentStatItem;
import ru.pelrorex.modules.match.legacy.ui.items.tournament.HockeyTournamentStatPlayerItem;
import ru.pelrorex.modules.match.legacy.ui.items.tournament.HockeyTournamentStatsHeaderItem;
import ru.pelrorex.modules.match.legacy.ui.items.tournament.TournamentStatSectionItem;

public class TournamentStatAdapter extends BaseItemAdapter<Item> {
    private final LayoutInflater inflater;
    private final TournamentPlayerViewHolderBase.Callback callback;
    /**
     * Resolved from resources once and passed to every hockey header holder, which is a
     * SectionViewHolder given this text color.
     */
    private int headerTextColor;
    /**
     * One shared style object for all hockey player holders: a column text color selector plus the
     * primary text size in pixels.
     */
    private RowViewHolder.TextStyle hockeyPlayerStyle;

    public TournamentStatAdapter(Context context, TournamentPlayerViewHolderBase.Callback callback) {
        inflater = LayoutInflater.from(context);
        this.callback = callback;
        setHasStableIds(false);

        // Resources are read once here, so later rows do not look them up again; new values after
        // a configuration change need a new adapter.
        Resources res = context.getResources();
        headerTextColor = res.getColor(R.color.text_secondary_sv);
        hockeyPlayerStyle = new RowViewHolder.TextStyle(
                res.getColorStateList(R.color.column_text_selector),
                res.getDimensionPixelSize(R.dimen.text_primary));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the layout resource to inflate, so each item type's view type must be a
        // layout id.
        View v = inflater.inflate(viewType, parent, false);
        RecyclerView.ViewHolder holder;
        if (viewType == FootballTournamentStatItem.VIEW_TYPE) {
            holder = new FootballTournamentPlayerViewHolder(v, callback);
        } else if (viewType == HockeyTournamentStatPlayerItem.VIEW_TYPE_SCORER
                || viewType == HockeyTournamentStatPlayerItem.VIEW_TYPE_UTILITY
                || viewType == HockeyTournamentStatPlayerItem.VIEW_TYPE_VIOLATION
                || viewType == HockeyTournamentStatPlayerItem.VIEW_TYPE_TIME
                || viewType == HockeyTournamentStatPlayerItem.VIEW_TYPE_SAVE
                || viewType == HockeyTournamentStatPlayerItem.VIEW_TYPE_WHITEWASH) {
            // All six hockey player categories share one holder class and one style; only the
            // inflated layout differs.
            holder = new HockeyTournamentPlayerViewHolder(v, callback, hockeyPlayerStyle);
        } else if (viewType == TournamentStatSectionItem.VIEW_TYPE
                || viewType == TournamentStatSectionItem.VIEW_TYPE_FOULS) {
            // Statistic sections, including the fouls variant, use the section holder's default
            // color, while the hockey headers below get the secondary text color.
            holder = new SectionViewHolder(v);
        } else if (viewType == HockeyTournamentStatsHeaderItem.VIEW_TYPE_SCORER
                || viewType == HockeyTournamentStatsHeaderItem.VIEW_TYPE_UTILITY
                || viewType == HockeyTournamentStatsHeaderItem.VIEW_TYPE_VIOLATION
                || viewType == HockeyTournamentStatsHeaderItem.VIEW_TYPE_TIME
                || viewType == HockeyTournamentStatsHeaderItem.VIEW_TYPE_SAVE
                || viewType == HockeyTournamentStatsHeaderItem.VIEW_TYPE_WHITEWASH) {
            holder = new SectionViewHolder(v, headerTextColor);
        } else if (viewType == LegendItem.VIEW_TYPE) {
            holder = new LegendViewHolder(v);
        } else {
            // Unlisted view types still get a holder, a SimpleViewHolder around the inflated
            // layout, and onBindViewHolder binds nothing into it.
            holder = new SimpleViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item's view type picks the bind branch, and each cast below relies on the holder
        // having been created for that same view type.
        Item item = getItem(position);
        int viewType = item.getViewType();

        if (viewType == FootballTournamentStatItem.VIEW_TYPE) {
            bind((FootballTournamentPlayerViewHolder) holder, item);
        } else if (viewType == HockeyTournamentStatPlayerItem.VIEW_TYPE_SCORER
                || viewType == HockeyTournamentStatPlayerItem.VIEW_TYPE_UTILITY
                || viewType == HockeyTournamentStatPlayerItem.VIEW_TYPE_VIOLATION
                || viewType == HockeyTournamentStatPlayerItem.VIEW_TYPE_TIME
                || viewType == HockeyTournamentStatPlayerItem.VIEW_TYPE_SAVE
                || viewType == HockeyTournamentStatPlayerItem.VIEW_TYPE_WHITEWASH) {
            bind((HockeyTournamentPlayerViewHolder) holder, item);
        } else if (viewType == TournamentStatSectionItem.VIEW_TYPE
                || viewType == TournamentStatSectionItem.VIEW_TYPE_FOULS
                || viewType == HockeyTournamentStatsHeaderItem.VIEW_TYPE_SCORER
                || viewType == HockeyTournamentStatsHeaderItem.VIEW_TYPE_UTILITY
                || viewType == HockeyTournamentStatsHeaderItem.VIEW_TYPE_VIOLATION
                || viewType == HockeyTournamentStatsHeaderItem.VIEW_TYPE_TIME
                || viewType == HockeyTournamentStatsHeaderItem.VIEW_TYPE_SAVE
                || viewType == HockeyTournamentStatsHeaderItem.VIEW_TYPE_WHITEWASH) {
            // Plain sections and hockey headers both bind as TableSectionItem, so every item with
            // these view types must be a TableSectionItem.
            bind((SectionViewHolder) holder, (TableSectionItem) item);
        } else if (viewType == LegendItem.VIEW_TYPE) {
            // No branch matches any other view type, so those holders keep their inflated layout
            // with no data bound.
            bind((LegendViewHolder) holder, item);
        }
    }


    private void bind(FootballTournamentPlayerViewHolder holder, Item item) {
        holder.bind((FootballTournamentStatItem) item);
    }

    private void bind(HockeyTournamentPlayerViewHolder holder, Item item) {
        holder.bind((HockeyTournamentStatPlayerItem) item);
    }

    /**
     * Protected, unlike the player binders, so a subclass can change how section and header rows
     * are bound.
     */
    protected void bind(SectionViewHolder holder, TableSectionItem section) {
        holder.bind(section);
    }

    /**
     * Protected like the section binder; the cast requires that the legend view type always
     * carries a LegendItem.
     */
    protected void bind(LegendViewHolder holder, Item item) {
        holder.bind((LegendItem) item);
    }
}
