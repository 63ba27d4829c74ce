/*
 * Builds team statistics rows for a RecyclerView. It picks a holder per view type for
 * sport-specific headers and player rows (football, hockey, basketball, goalkeeper), MVP players,
 * sections, summary, footer and ad banners, and each view type doubles as the layout resource that
 * gets inflated. One StatsAdapterCallback serves two roles: MVP holders receive it as their player
 * callback, and binding a banner row hands the banner container to its bindAd method instead of
 * the normal item binding. Only the player-like rows get the shared item click listener.
 */
package ru.pelrorex.modules.match.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.adapters.list.base.BaseItemAdapter;
import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.legacy.ui.holders.MoPubBannerHolder;
import ru.pelrorex.modules.match.legacy.ui.items.MoPubBannerItem;
import ru.pelrorex.modules.match.ui.adapters.holders.teamstats.TeamStatsBasketballHeaderHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.teamstats.TeamStatsBasketballPlayerHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.teamstats.TeamStatsFootballHeaderHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.teamstats.TeamStatsFootballPlayerHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.teamstats.TeamStatsFooterHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.teamstats.TeamStatsGkHeaderHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.teamstats.TeamStatsGkPlayerHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.teamstats.TeamStatsHockeyHeaderHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.teamstats.TeamStatsHockeyPlayerHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.teamstats.TeamStatsMvpPlayerHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.teamstats.TeamStatsSectionHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.teamstats.TeamStatsSummaryHolder;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsBasketballHeaderItem;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsBasketballPlayerItem;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsFootballHeaderItem;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsFootballPlayerItem;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsFooterItem;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsGkHeaderItem;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsGkItem;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsHockeyHeaderItem;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsHockeyPlayerItem;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsMvpPlayerItem;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsSectionItem;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsSummaryItem;

public class TeamStatsAdapter extends BaseItemAdapter<Item> {
    private final LayoutInflater inflater;
    /**
     * Used twice: passed to MVP player holders when they are created, and called with each
     * banner's container when a banner row is bound.
     */
    private final StatsAdapterCallback callback;

    public TeamStatsAdapter(Context context, StatsAdapterCallback callback) {
        inflater = LayoutInflater.from(context);
        this.callback = callback;
        // Ids are not stable here, and unlike the other list adapters in this package, getItemId
        // is not overridden.
        setHasStableIds(false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is used directly as a layout resource id, so every item's view type must
        // name an inflatable layout; the if chain below then picks the holder class for it.
        View view = inflater.inflate(viewType, parent, false);
        BaseItemHolder holder;
        if (viewType == TeamStatsMvpPlayerItem.VIEW_TYPE) {
            holder = new TeamStatsMvpPlayerHolder(view, callback);
            setOnItemClickListenerInViewHolder(holder);
        } else if (viewType == TeamStatsMvpPlayerItem.VIEW_TYPE_BASKETBALL) {
            holder = new TeamStatsMvpPlayerHolder(view, callback);
            setOnItemClickListenerInViewHolder(holder);
        } else if (viewType == TeamStatsSectionItem.VIEW_TYPE) {
            // Section, header, summary, footer and banner holders get no click listener, so taps
            // on them are not reported as item clicks.
            holder = new TeamStatsSectionHolder(view);
        } else if (viewType == TeamStatsFootballHeaderItem.VIEW_TYPE) {
            holder = new TeamStatsFootballHeaderHolder(view);
        } else if (viewType == TeamStatsHockeyHeaderItem.VIEW_TYPE) {
            holder = new TeamStatsHockeyHeaderHolder(view);
        } else if (viewType == TeamStatsBasketballHeaderItem.VIEW_TYPE) {
            holder = new TeamStatsBasketballHeaderHolder(view);
        } else if (viewType == TeamStatsHockeyPlayerItem.VIEW_TYPE) {
            holder = new TeamStatsHockeyPlayerHolder(view);
            setOnItemClickListenerInViewHolder(holder);
        } else if (viewType == TeamStatsBasketballPlayerItem.VIEW_TYPE) {
            holder = new TeamStatsBasketballPlayerHolder(view);
            setOnItemClickListenerInViewHolder(holder);
        } else if (viewType == TeamStatsFootballPlayerItem.VIEW_TYPE) {
            holder = new TeamStatsFootballPlayerHolder(view);
            setOnItemClickListenerInViewHolder(holder);
        } else if (viewType == TeamStatsSummaryItem.VIEW_TYPE) {
            holder = new TeamStatsSummaryHolder(view);
        } else if (viewType == TeamStatsGkHeaderItem.VIEW_TYPE) {
            holder = new TeamStatsGkHeaderHolder(view);
        } else if (viewType == TeamStatsGkItem.VIEW_TYPE) {
            holder = new TeamStatsGkPlayerHolder(view);
            setOnItemClickListenerInViewHolder(holder);
        } else if (viewType == TeamStatsFooterItem.VIEW_TYPE) {
            holder = new TeamStatsFooterHolder(view);
        } else if (viewType == MoPubBannerItem.VIEW_TYPE) {
            holder = new MoPubBannerHolder(view);
        } else {
            // Any view type not listed above fails at once with its number in the message, so a
            // new item type needs its own branch here.
            throw new IllegalStateException("No suitable holder found for viewType " + viewType);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Banner rows bypass the base binding. The cast holds because onCreateViewHolder built a
        // MoPubBannerHolder for this same view type, and the callback decides what goes into the
        // container.
        if (getItem(position).getViewType() == MoPubBannerItem.VIEW_TYPE) {
            LinearLayout bannerView = ((MoPubBannerHolder) holder).getBannerView();
            callback.bindAd(bannerView);
        } else {
            // All other rows use the base adapter's binding for the item at this position.
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Extends the MVP holder callback so that one object can go both to MVP holders and to banner
     * binding. bindAd receives the banner's LinearLayout on every bind of a banner row.
     */
    public interface StatsAdapterCallback extends TeamStatsMvpPlayerHolder.Callback {
        void bindAd(LinearLayout container);
    }
}
