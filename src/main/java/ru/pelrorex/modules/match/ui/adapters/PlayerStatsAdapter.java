/*
 * Creates holders for a player's statistics table covering basketball, football, hockey, and
 * football and hockey goalkeepers. Each of these five groups has four item classes (header, data
 * row, summary and footer), which gives twenty view types that onCreateViewHolder maps one to one
 * onto holder classes. getItemViewType takes the type from the item, and onCreateViewHolder
 * inflates that same value as a layout resource, so an item's view type must be its layout id.
 * Only the five data row types get an item click listener, and any unknown type throws
 * IllegalStateException.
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
import ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats.PlayerStatsBasketballFooterHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats.PlayerStatsBasketballHeaderHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats.PlayerStatsBasketballHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats.PlayerStatsBasketballSummaryHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats.PlayerStatsFootballFooterHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats.PlayerStatsFootballGkFooterHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats.PlayerStatsFootballGkHeaderHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats.PlayerStatsFootballGkHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats.PlayerStatsFootballGkSummaryHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats.PlayerStatsFootballHeaderHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats.PlayerStatsFootballHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats.PlayerStatsFootballSummaryHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats.PlayerStatsHockeyFooterHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats.PlayerStatsHockeyGkFooterHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats.PlayerStatsHockeyGkHeaderHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats.PlayerStatsHockeyGkHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats.PlayerStatsHockeyGkSummaryHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats.PlayerStatsHockeyHeaderHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats.PlayerStatsHockeyHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats.PlayerStatsHockeySummaryHolder;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatBasketballFooterItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatBasketballHeaderItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatBasketballItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatBasketballSummaryItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatFootballFooterItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatFootballGkFooterItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatFootballGkHeaderItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatFootballGkItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatFootballGkSummaryItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatFootballHeaderItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatFootballItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatFootballSummaryItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatHockeyFooterItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatHockeyGkFooterItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatHockeyGkHeaderItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatHockeyGkItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatHockeyGkSummaryItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatHockeyHeaderItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatHockeyItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatHockeySummaryItem;

public class PlayerStatsAdapter extends BaseItemAdapter<Item> {

    /**
     * Created once from the constructor's context; every holder view is inflated through it rather
     * than through the parent's context.
     */
    private final LayoutInflater inflater;

    /**
     * Needs only a context and takes no callback, so clicks reach callers only through the base
     * adapter's item click listener.
     */
    public PlayerStatsAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);

        // Stable ids are switched off, so RecyclerView will not match rows by item id when the
        // list changes.
        setHasStableIds(false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is a layout resource id, so a constant that is not a layout makes
        // inflation fail here, before any branch runs.
        View view = inflater.inflate(viewType, parent, false);
        // Every branch either assigns this or throws, so it is never returned unset.
        BaseItemHolder holder;

        // Each branch tests one constant, in order. If two item classes shared a layout id, only
        // the first matching branch below would ever build holders for it.
        if (viewType == PlayerStatBasketballFooterItem.VIEW_TYPE) {
            holder = new PlayerStatsBasketballFooterHolder(view);

        } else if (viewType == PlayerStatBasketballHeaderItem.VIEW_TYPE) {
            holder = new PlayerStatsBasketballHeaderHolder(view);

        } else if (viewType == PlayerStatBasketballItem.VIEW_TYPE) {
            holder = new PlayerStatsBasketballHolder(view);
            // Basketball data rows are clickable, unlike the basketball header, summary and
            // footer.
            setOnItemClickListenerInViewHolder(holder);

        } else if (viewType == PlayerStatBasketballSummaryItem.VIEW_TYPE) {
            holder = new PlayerStatsBasketballSummaryHolder(view);

        } else if (viewType == PlayerStatFootballFooterItem.VIEW_TYPE) {
            holder = new PlayerStatsFootballFooterHolder(view);

        } else if (viewType == PlayerStatFootballGkFooterItem.VIEW_TYPE) {
            holder = new PlayerStatsFootballGkFooterHolder(view);

        } else if (viewType == PlayerStatFootballGkHeaderItem.VIEW_TYPE) {
            holder = new PlayerStatsFootballGkHeaderHolder(view);

        } else if (viewType == PlayerStatFootballGkItem.VIEW_TYPE) {
            holder = new PlayerStatsFootballGkHolder(view);
            // Football goalkeeper data rows get click handling; the other three goalkeeper types
            // do not.
            setOnItemClickListenerInViewHolder(holder);

        } else if (viewType == PlayerStatFootballGkSummaryItem.VIEW_TYPE) {
            holder = new PlayerStatsFootballGkSummaryHolder(view);

        } else if (viewType == PlayerStatFootballHeaderItem.VIEW_TYPE) {
            holder = new PlayerStatsFootballHeaderHolder(view);

        } else if (viewType == PlayerStatFootballItem.VIEW_TYPE) {
            holder = new PlayerStatsFootballHolder(view);
            // Outfield football data rows are made clickable in the same way.
            setOnItemClickListenerInViewHolder(holder);

        } else if (viewType == PlayerStatFootballSummaryItem.VIEW_TYPE) {
            holder = new PlayerStatsFootballSummaryHolder(view);

        } else if (viewType == PlayerStatHockeyFooterItem.VIEW_TYPE) {
            holder = new PlayerStatsHockeyFooterHolder(view);

        } else if (viewType == PlayerStatHockeyGkFooterItem.VIEW_TYPE) {
            holder = new PlayerStatsHockeyGkFooterHolder(view);

        } else if (viewType == PlayerStatHockeyGkHeaderItem.VIEW_TYPE) {
            holder = new PlayerStatsHockeyGkHeaderHolder(view);

        } else if (viewType == PlayerStatHockeyGkItem.VIEW_TYPE) {
            holder = new PlayerStatsHockeyGkHolder(view);
            // Hockey goalkeeper data rows also get the item click listener.
            setOnItemClickListenerInViewHolder(holder);

        } else if (viewType == PlayerStatHockeyGkSummaryItem.VIEW_TYPE) {
            holder = new PlayerStatsHockeyGkSummaryHolder(view);

        } else if (viewType == PlayerStatHockeyHeaderItem.VIEW_TYPE) {
            holder = new PlayerStatsHockeyHeaderHolder(view);

        } else if (viewType == PlayerStatHockeyItem.VIEW_TYPE) {
            holder = new PlayerStatsHockeyHolder(view);
            // Hockey data rows are the last of the five clickable types.
            setOnItemClickListenerInViewHolder(holder);

        } else if (viewType == PlayerStatHockeySummaryItem.VIEW_TYPE) {
            holder = new PlayerStatsHockeySummaryHolder(view);

        } else {
            // Reached by any view type outside the twenty listed above.
            throw new IllegalStateException();
        }
        return holder;
    }

    /**
     * Reads the type from the item at the given position, so each item class's value is also the
     * layout id that onCreateViewHolder inflates. For example, a PlayerStatHockeyItem row returns
     * PlayerStatHockeyItem.VIEW_TYPE, which selects PlayerStatsHockeyHolder and inflates that
     * layout.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }
}
