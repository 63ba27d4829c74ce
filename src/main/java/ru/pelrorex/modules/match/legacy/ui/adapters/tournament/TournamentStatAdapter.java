/*
 * Turns a flat list of football and hockey tournament leader items into RecyclerView rows. Each
 * item's view type is also the layout resource that onCreateViewHolder inflates, and the same type
 * then picks the holder class. onBindViewHolder walks the same chain of checks to cast that holder
 * and hand it the item. Player rows report to the Callback given at construction, while any type
 * not listed here gets a SimpleViewHolder and is filled by Callback.bindHeader. The header text
 * colour and the hockey row style are read from resources once and shared by every holder created.
 */
package ru.pelrorex.modules.match.legacy.ui.adapters.tournament;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.holders.SimpleViewHolder;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.adapters.base.TableAdapter;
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

/** Адаптер для лидеров турнира в футболе/хоккее
 */
@Deprecated
public class TournamentStatAdapter extends TableAdapter {

    /**
     * Host hooks: besides the player-row callbacks it inherits, it must fill any row whose view
     * type the adapter does not handle, receiving the inflated root view and that type.
     */
    public interface Callback extends TournamentPlayerViewHolderBase.Callback {

        void bindHeader(View view, int viewType);
    }

    private final LayoutInflater inflater;
    private final Callback callback;

    private int headerTextColor;
    /**
     * One style instance, built in the constructor, goes to every hockey player holder, so all
     * hockey rows share the same colour state list and pixel text size.
     */
    private RowViewHolder.TextStyle hockeyPlayerStyle;

    public TournamentStatAdapter(Context context, Callback callback) {

        this.inflater = LayoutInflater.from(context);
        this.callback = callback;

        setHasStableIds(false);

        Resources resources = context.getResources();

        headerTextColor = resources.getColor(R.color.text_secondary_sv);

        hockeyPlayerStyle = new RowViewHolder.TextStyle(
                resources.getColorStateList(R.color.column_text_selector),
                resources.getDimensionPixelSize(R.dimen.text_primary)
        );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is used as a layout id, so every item's view type must be a valid layout
        // resource; attachToRoot is false because RecyclerView attaches the view itself.
        View v = inflater.inflate(viewType, parent, false);

        // This chain and the one in onBindViewHolder must list the same types. A type handled only
        // in onBindViewHolder would reach its cast with a SimpleViewHolder and throw
        // ClassCastException.
        if (viewType == FootballTournamentStatItem.VIEW_TYPE) {
            return new FootballTournamentPlayerViewHolder(v, callback);
        } else if (viewType == HockeyTournamentStatPlayerItem.VIEW_TYPE_SCORER
                || viewType == HockeyTournamentStatPlayerItem.VIEW_TYPE_UTILITY
                || viewType == HockeyTournamentStatPlayerItem.VIEW_TYPE_VIOLATION
                || viewType == HockeyTournamentStatPlayerItem.VIEW_TYPE_TIME
                || viewType == HockeyTournamentStatPlayerItem.VIEW_TYPE_SAVE
                || viewType == HockeyTournamentStatPlayerItem.VIEW_TYPE_WHITEWASH) {
            return new HockeyTournamentPlayerViewHolder(v, callback, hockeyPlayerStyle);
        } else if (viewType == TournamentStatSectionItem.VIEW_TYPE
                || viewType == TournamentStatSectionItem.VIEW_TYPE_FOULS) {
            return new SectionViewHolder(v);
        } else if (viewType == HockeyTournamentStatsHeaderItem.VIEW_TYPE_SCORER
                || viewType == HockeyTournamentStatsHeaderItem.VIEW_TYPE_UTILITY
                || viewType == HockeyTournamentStatsHeaderItem.VIEW_TYPE_VIOLATION
                || viewType == HockeyTournamentStatsHeaderItem.VIEW_TYPE_TIME
                || viewType == HockeyTournamentStatsHeaderItem.VIEW_TYPE_SAVE
                || viewType == HockeyTournamentStatsHeaderItem.VIEW_TYPE_WHITEWASH) {
            // Hockey column headers reuse SectionViewHolder but take the secondary text colour
            // read in the constructor, unlike the plain tournament sections above.
            return new SectionViewHolder(v, headerTextColor);
        } else if (viewType == LegendItem.VIEW_TYPE) {
            return new LegendViewHolder(v);
        } else {
            return new SimpleViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Item item = getItem(position);
        // Branching uses the item's own view type, which must agree with the type the holder was
        // created for, or the casts below throw.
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
                || viewType == TournamentStatSectionItem.VIEW_TYPE_FOULS) {
            // Items of these two section types must be TableSectionItem instances, since they are
            // cast before binding.
            bind((SectionViewHolder) holder, (TableSectionItem) item);
        } else if (viewType == HockeyTournamentStatsHeaderItem.VIEW_TYPE_SCORER
                || viewType == HockeyTournamentStatsHeaderItem.VIEW_TYPE_UTILITY
                || viewType == HockeyTournamentStatsHeaderItem.VIEW_TYPE_VIOLATION
                || viewType == HockeyTournamentStatsHeaderItem.VIEW_TYPE_TIME
                || viewType == HockeyTournamentStatsHeaderItem.VIEW_TYPE_SAVE
                || viewType == HockeyTournamentStatsHeaderItem.VIEW_TYPE_WHITEWASH) {
            // Hockey header items share the section binding path, so items of these types must
            // also be TableSectionItem instances.
            bind((SectionViewHolder) holder, (TableSectionItem) item);
        } else if (viewType == LegendItem.VIEW_TYPE) {
            bind((LegendViewHolder) holder, item);
        } else {
            // Every type not handled above arrives here with its SimpleViewHolder, and the host
            // decides what to show from the view type alone.
            callback.bindHeader(holder.itemView, viewType);
        }
    }

    private void bind(FootballTournamentPlayerViewHolder holder, Item item) {
        holder.bind((FootballTournamentStatItem) item);
    }

    private void bind(HockeyTournamentPlayerViewHolder holder, Item item) {
        holder.bind((HockeyTournamentStatPlayerItem) item);
    }
}
