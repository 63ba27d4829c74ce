/*
 * Backs the main match-online list, turning many item kinds (header, info, betting, statistics,
 * history, events, live messages, banners, progress) into holders. Each view type is a layout id
 * that is inflated directly, and the holders that need outside actions all get the one callback
 * passed to the constructor. The most recently created header holder is kept so that release can
 * free it; release also clears the callback. addItem inserts at a position and then redraws the
 * whole list.
 */
package ru.pelrorex.modules.match.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.pelrorex.modules.core.ui.adapters.list.base.BaseItemAdapter;
import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.legacy.ui.items.ProgressItem;
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.MoPubBannerViewHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online.HistoryMatchViewHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online.MatchBettingViewHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online.MatchEventActionGuestViewHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online.MatchEventActionHomeViewHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online.MatchEventGoalShareViewHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online.MatchEventTextViewHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online.MatchHeaderViewHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online.MatchInfoViewHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online.MatchLiveGifViewHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online.MatchLiveGoalViewHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online.MatchLiveImageViewHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online.MatchLiveMessageTabsViewHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online.MatchLiveTextViewHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online.MatchStatisticsViewHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online.MatchSubscriptionViewHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online.MatchVoteBarViewHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online.MatchesHistoryBoardViewHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online.ProgressItemHolder;
import ru.pelrorex.modules.match.ui.items.matchonline.HistoryMatchItem;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchBettingItem;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchEventGoalShareItem;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchEventItem;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchHeaderItem;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchInfoItem;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchLiveMessageItem;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchMessageTabsItem;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchOnlineMoPubBannerItem;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchStatisticsItem;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchSubscriptionItem;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchVoteBarItem;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchesHistoryBoardItem;
import ru.pelrorex.modules.match.ui.views.match.MatchHeaderView;
import ru.pelrorex.modules.match.ui.views.match.MatchVoteBar;
import ru.pelrorex.modules.utils.DevUtils;

public class MatchOnlineAdapter extends BaseItemAdapter<Item> {

    /**
     * Aggregates every holder and view callback interface so one object can be handed to each
     * holder constructor.
     */
    public interface Callback extends
            MatchVoteBar.Callback,
            MatchInfoViewHolder.Callback,
            MatchSubscriptionViewHolder.Callback,
            MatchLiveMessageTabsViewHolder.Callback,
            MatchStatisticsViewHolder.Callback,
            MatchesHistoryBoardViewHolder.Callback,
            MatchLiveImageViewHolder.Callback,
            MatchLiveGifViewHolder.Callback,
            MatchLiveGoalViewHolder.Callback,
            MatchEventGoalShareViewHolder.Callback,
            MatchHeaderView.Callback,
            MoPubBannerViewHolder.MoPubBannerCallback,
            MatchBettingViewHolder.Callback {
    }

    private final LayoutInflater inflater;
    /**
     * Not final because release clears it; it is read only in onCreateViewHolder.
     */
    private Callback callback;

    /**
     * Overwritten each time a header holder is created, so only the latest one is released.
     */
    private MatchHeaderViewHolder headerViewHolder;

    public MatchOnlineAdapter(Context context, Callback callback) {
        this.inflater = LayoutInflater.from(context);
        this.callback = callback;
        setNewItems(new ArrayList<Item>());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, @LayoutRes int viewType) {
        View itemView = inflater.inflate(viewType, parent, false);

        BaseItemHolder viewHolder = null;
        if (viewType == MatchHeaderItem.VIEW_TYPE) {
            // Kept in a field as well as returned, so release can reach it later.
            headerViewHolder = new MatchHeaderViewHolder(itemView, callback);
            viewHolder = headerViewHolder;

        } else if (viewType == MatchInfoItem.VIEW_TYPE) {
            viewHolder = new MatchInfoViewHolder(itemView, callback);

        } else if (viewType == MatchSubscriptionItem.VIEW_TYPE) {
            viewHolder = new MatchSubscriptionViewHolder(itemView, callback);

        } else if (viewType == MatchVoteBarItem.VIEW_TYPE) {
            viewHolder = new MatchVoteBarViewHolder(itemView, callback);

        } else if (viewType == MatchBettingItem.VIEW_TYPE_WINLINE) {
            // The two betting view types inflate different layouts but share one holder class.
            viewHolder = new MatchBettingViewHolder(itemView, callback);

        } else if (viewType == MatchBettingItem.VIEW_TYPE_FONBET) {
            viewHolder = new MatchBettingViewHolder(itemView, callback);

        } else if (viewType == MatchStatisticsItem.VIEW_TYPE) {
            viewHolder = new MatchStatisticsViewHolder(itemView, callback);

        } else if (viewType == MatchesHistoryBoardItem.VIEW_TYPE) {
            viewHolder = new MatchesHistoryBoardViewHolder(itemView, callback);

        } else if (viewType == HistoryMatchItem.VIEW_TYPE) {
            viewHolder = new HistoryMatchViewHolder(itemView);
            // History match rows are the only rows here that get the item click listener.
            setOnItemClickListenerInViewHolder(viewHolder);

        } else if (viewType == MatchMessageTabsItem.VIEW_TYPE) {
            viewHolder = new MatchLiveMessageTabsViewHolder(itemView, callback);

        } else if (viewType == MatchEventItem.VIEW_TYPE_EVENT_TEXT) {
            // Event text and home and guest action rows take no callback, so they only display
            // data.
            viewHolder = new MatchEventTextViewHolder(itemView);

        } else if (viewType == MatchEventItem.VIEW_TYPE_EVENT_ACTION_HOME) {
            viewHolder = new MatchEventActionHomeViewHolder(itemView);

        } else if (viewType == MatchEventItem.VIEW_TYPE_EVENT_ACTION_GUEST) {
            viewHolder = new MatchEventActionGuestViewHolder(itemView);

        } else if (viewType == MatchEventGoalShareItem.VIEW_TYPE) {
            viewHolder = new MatchEventGoalShareViewHolder(itemView, callback);

        } else if (viewType == MatchLiveMessageItem.VIEW_TYPE_LIVE_TEXT) {
            viewHolder = new MatchLiveTextViewHolder(itemView);

        } else if (viewType == MatchLiveMessageItem.VIEW_TYPE_LIVE_GOAL) {
            viewHolder = new MatchLiveGoalViewHolder(itemView, callback);

        } else if (viewType == MatchLiveMessageItem.VIEW_TYPE_LIVE_IMAGE) {
            viewHolder = new MatchLiveImageViewHolder(itemView, callback);

        } else if (viewType == MatchLiveMessageItem.VIEW_TYPE_LIVE_GIF) {
            viewHolder = new MatchLiveGifViewHolder(itemView, callback);

        } else if (viewType == MatchOnlineMoPubBannerItem.ONLINE_VIEW_TYPE) {
            // The banner uses the online-specific view type constant, so it gets this adapter's
            // banner layout.
            viewHolder = new MoPubBannerViewHolder(itemView, callback);

        } else if (viewType == ProgressItem.VIEW_TYPE) {
            // The same holder class shows the loading row here as in the chat adapter.
            viewHolder = new ProgressItemHolder(itemView);

        } else {
            DevUtils.errorHere("Unexpected view type");
        }
        return viewHolder;
    }

    public void addItem(Item item, int position) {
        // The list is recreated if it is null, so a first insert does not fail.
        if (getItems() == null) {
            setNewItems(new ArrayList<Item>());
        }
        // position must be between 0 and the current size; otherwise List.add throws
        // IndexOutOfBoundsException.
        getItems().add(position, item);
        // Notifies a full data change rather than a single insertion, so every visible row is
        // rebound and no insert animation runs.
        notifyDataSetChanged();
    }

    /**
     * After this call, holders created later get a null callback; the header holder, if one was
     * created, is also told to release.
     */
    public void release() {
        callback = null;
        if (headerViewHolder != null) {
            headerViewHolder.release();
        }
    }
}
