/*
 * Acts as the RecyclerView adapter of the index page. The item's view type doubles as a layout
 * resource: onCreateViewHolder inflates it and then picks the holder class by comparing it with
 * each item type's constant. The setters store callbacks and return the adapter so calls can be
 * chained. onBindViewHolder hands each item to its holder. For articles it also decides the bottom
 * spacer from the next item.
 */
package ru.pelrorex.modules.feed.extended.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.ui.adapters.list.base.BaseItemAdapter;
import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.ui.holders.SimpleItemViewHolder;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.items.ads.NativeAdMarkerItem;
import ru.pelrorex.modules.core.ui.view.RateView;
import ru.pelrorex.modules.core.user.UIPreferences;
import ru.pelrorex.modules.feed.extended.ui.adapters.pagers.IndexVideoGalleryItemPagerAdapter;
import ru.pelrorex.modules.feed.extended.ui.holders.IndexVidegalleryHolder;
import ru.pelrorex.modules.feed.extended.ui.holders.TrendHolder;
import ru.pelrorex.modules.feed.extended.ui.holders.matches.IndexMatchesBlockHolder;
import ru.pelrorex.modules.feed.extended.ui.holders.polls.PollHolder;
import ru.pelrorex.modules.feed.extended.ui.items.TrendItem;
import ru.pelrorex.modules.feed.extended.ui.items.index.matches.IndexMatchesBlockItem;
import ru.pelrorex.modules.feed.extended.ui.items.index.matches.IndexVideoGalleryItem;
import ru.pelrorex.modules.feed.extended.ui.items.polls.IndexPollItem;
import ru.pelrorex.modules.feed.extended.ui.items.polls.PollVariantItem;
import ru.pelrorex.modules.feed.ui.holders.ArticleHolder;
import ru.pelrorex.modules.feed.ui.holders.NewsHolder;
import ru.pelrorex.modules.feed.ui.holders.OnCommentsClickCallback;
import ru.pelrorex.modules.feed.ui.holders.PostHolder;
import ru.pelrorex.modules.feed.ui.holders.SectionButtonHolder;
import ru.pelrorex.modules.feed.ui.holders.SectionHeaderHolder;
import ru.pelrorex.modules.feed.ui.holders.SectionTitleHolder;
import ru.pelrorex.modules.feed.ui.items.FeedItem;
import ru.pelrorex.modules.feed.ui.items.sections.SectionButtonItem;
import ru.pelrorex.modules.feed.ui.items.sections.SectionHeaderItem;
import ru.pelrorex.modules.feed.ui.items.sections.SectionTitleItem;
import ru.pelrorex.modules.match.legacy.ui.items.MatchItem;
import ru.pelrorex.modules.utils.callbacks.TCallback;

/**
 * The index page list: section headers, feed items, polls, trends, the video gallery and the
 * matches block. Each item's view type is also the layout inflated for it. Callbacks reach only
 * holders created after they are set.
 */
public class IndexFeedAdapter extends BaseItemAdapter<Item> {

    /**
     * Passed to the article holder and the video gallery holder at creation.
     */
    private final UIPreferences uiPrefs;
    /**
     * Each of these callbacks may be null. Holders receive the value held at the moment they are
     * created.
     */
    private IndexVideoGalleryItemPagerAdapter.OnVideoGalleryClickListener onVideoClick;
    private TCallback<PollVariantItem> onPollVariantSelect;
    private TCallback<MatchItem> onMatchClick;
    private TCallback<DocType> onAllItemsClick;
    private RateView.RateCallback rateCallback;

    /**
     * One no-op callback is shared by every news, article and post holder, so comment expand
     * events do nothing on this screen.
     */
    private final OnCommentsClickCallback onCommentsClick = new OnCommentsClickCallback() {
        @Override
        public void onCommentsExpandEventSend(FeedItem item) {}
    };

    public IndexFeedAdapter(UIPreferences uiPrefs) {
        this.uiPrefs = uiPrefs;
    }

    /**
     * This and the following setters return this, so they can be chained right after the
     * constructor.
     */
    public IndexFeedAdapter setOnVideoClick(IndexVideoGalleryItemPagerAdapter.OnVideoGalleryClickListener onVideoClick) {
        this.onVideoClick = onVideoClick;
        return this;
    }

    public IndexFeedAdapter setOnPollVariantSelect(TCallback<PollVariantItem> onPollVariantSelect) {
        this.onPollVariantSelect = onPollVariantSelect;
        return this;
    }

    public IndexFeedAdapter setOnMatchClick(TCallback<MatchItem> onMatchClick) {
        this.onMatchClick = onMatchClick;
        return this;
    }

    public IndexFeedAdapter setOnAllItemsClick(TCallback<DocType> onAllItemsClick) {
        this.onAllItemsClick = onAllItemsClick;
        return this;
    }

    public IndexFeedAdapter setRateCallback(RateView.RateCallback rateCallback) {
        this.rateCallback = rateCallback;
        return this;
    }

    /**
     * Redraws the poll after a vote was sent, answered or refused.
     */
    public void updatePollState(IndexPollItem pollItem) {
        // A negative position means the poll is no longer in the list, and then nothing is
        // redrawn.
        int position = getPosition(pollItem);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout resource id. attachToRoot is false because RecyclerView attaches
        // the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

        RecyclerView.ViewHolder holder;
        if (viewType == FeedItem.VIEW_TYPE_NEWS) {
            holder = new NewsHolder(view, onCommentsClick);
        } else if (viewType == FeedItem.VIEW_TYPE_ARTICLE) {
            holder = new ArticleHolder(view, uiPrefs, rateCallback, onCommentsClick);
        } else if (viewType == FeedItem.VIEW_TYPE_POST) {
            holder = new PostHolder(view, rateCallback, onCommentsClick);
        } else if (viewType == SectionHeaderItem.VIEW_TYPE) {
            holder = new SectionHeaderHolder(view);
        } else if (viewType == SectionTitleItem.VIEW_TYPE) {
            holder = new SectionTitleHolder(view);
        } else if (viewType == SectionButtonItem.VIEW_TYPE) {
            holder = new SectionButtonHolder(view);
        } else if (viewType == IndexPollItem.VIEW_TYPE) {
            // The lambda reads onPollVariantSelect when a variant is picked, not when the holder
            // is created. A listener set later still applies; while it is null, picks are dropped.
            holder = new PollHolder(view, item -> {
                if (onPollVariantSelect != null) onPollVariantSelect.handle(item);
            });
        } else if (viewType == TrendItem.VIEW_TYPE) {
            holder = new TrendHolder(view);
        } else if (viewType == IndexVideoGalleryItem.VIEW_TYPE) {
            holder = new IndexVidegalleryHolder(view, uiPrefs, onVideoClick);
        } else if (viewType == IndexMatchesBlockItem.VIEW_TYPE) {
            // Both callbacks are passed as they are now and may be null if their setters were not
            // called yet.
            holder = new IndexMatchesBlockHolder(view, onMatchClick, onAllItemsClick);
        } else if (viewType == NativeAdMarkerItem.VIEW_TYPE) {
            holder = new SimpleItemViewHolder(view);
        } else {
            // Any view type without a branch here fails at creation, so a new item type needs its
            // own branch.
            throw new IllegalStateException("Can not create view holder, unsupported view type: " + viewType);
        }

        // Attaches the base adapter's item click handling to every holder type alike.
        setOnItemClickListenerInViewHolder(holder);
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder built above must extend BaseItemHolder for this raw cast to hold.
        Item item = getItem(position);
        ((BaseItemHolder) holder).bindData(item);

        // Articles keep the bottom spacer only when another article follows.
        if (item.getViewType() == FeedItem.VIEW_TYPE_ARTICLE) {
            // The bounds check makes the last item in the list count as not followed by an
            // article. For articles A, A, A, the first two show the spacer and the third hides it.
            // Both branches are needed because recycled holders keep the previous state.
            boolean nextIsArticle = position + 1 < getItemCount()
                    && getItem(position + 1).getViewType() == FeedItem.VIEW_TYPE_ARTICLE;
            if (nextIsArticle) {
                ((ArticleHolder) holder).showBottomSpacer();
            } else {
                ((ArticleHolder) holder).hideBottomSpacer();
            }
        }
    }
}
