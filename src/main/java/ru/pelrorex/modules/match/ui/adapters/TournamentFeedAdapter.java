/*
 * Extends the tag feed adapter so that a tournament feed can mix a tournament header and a matches
 * teaser with news, article and post rows. Footer view types go to the base footer holder first.
 * Every other view type is inflated as a layout and mapped to a holder that gets the callbacks
 * this adapter holds at that moment. The header callback comes from the constructor, and the
 * rating, comments and teaser callbacks come through chained setters that return this adapter.
 */
package ru.pelrorex.modules.match.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.ui.view.RateView;
import ru.pelrorex.modules.core.user.UIPreferences;
import ru.pelrorex.modules.feed.ui.adapter.list.TagFeedAdapter;
import ru.pelrorex.modules.feed.ui.holders.ArticleHolder;
import ru.pelrorex.modules.feed.ui.holders.NewsHolder;
import ru.pelrorex.modules.feed.ui.holders.OnCommentsClickCallback;
import ru.pelrorex.modules.feed.ui.holders.PostHolder;
import ru.pelrorex.modules.feed.ui.items.FeedItem;
import ru.pelrorex.modules.match.ui.adapters.holders.tournament.TournamentFeedMatchHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.tournament.TournamentHeaderViewHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.tournament.TournamentMatchesHolder;
import ru.pelrorex.modules.match.ui.items.tournament.TournamentHeaderItem;
import ru.pelrorex.modules.match.ui.items.tournament.TournamentMatchesItem;
import ru.pelrorex.modules.utils.DevUtils;

public class TournamentFeedAdapter extends TagFeedAdapter {
    /**
     * Kept here as well as passed to the base constructor, because article holders take it
     * directly.
     */
    private UIPreferences uiPrefs;
    private TournamentHeaderViewHolder.Callback callback;
    private RateView.RateCallback rateCallback;
    private TournamentFeedMatchHolder.Callback matchesTeaserCallback;
    private OnCommentsClickCallback onCommentsClickCallback;

    public TournamentFeedAdapter(UIPreferences uiPrefs, TournamentHeaderViewHolder.Callback callback) {
        super(uiPrefs);
        this.uiPrefs = uiPrefs;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footers are checked before inflation because their holder comes from the base adapter,
        // not from a layout chosen by view type.
        if (isFooterViewType(viewType)) {
            return onCreateFooterViewHolder(parent);
        }

        // Holders copy the callbacks when they are created, so the setters below must be called
        // before the list creates its rows; a later setter does not reach holders that already
        // exist.
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        BaseItemHolder holder = null;
        if (viewType == FeedItem.VIEW_TYPE_NEWS) {
            holder = new NewsHolder(v, onCommentsClickCallback);
        } else if (viewType == FeedItem.VIEW_TYPE_ARTICLE) {
            holder = new ArticleHolder(v, uiPrefs, rateCallback, onCommentsClickCallback);
        } else if (viewType == FeedItem.VIEW_TYPE_POST) {
            holder = new PostHolder(v, rateCallback, onCommentsClickCallback);
        } else if (viewType == TournamentHeaderItem.VIEW_TYPE) {
            holder = new TournamentHeaderViewHolder(v, callback);
        } else if (viewType == TournamentMatchesItem.VIEW_TYPE) {
            holder = new TournamentMatchesHolder(v, matchesTeaserCallback);
        } else {
            DevUtils.errorHere("No suitable holder found for viewType: " + viewType);
        }
        setOnItemClickListenerInViewHolder(holder);
        return holder;
    }

    @Override
    public TournamentFeedAdapter setRateCallback(RateView.RateCallback rateCallback) {
        this.rateCallback = rateCallback;
        return this;
    }

    public TournamentFeedAdapter setMatchesTeaserCallback(TournamentFeedMatchHolder.Callback callback) {
        this.matchesTeaserCallback = callback;
        return this;
    }

    @Override
    public TournamentFeedAdapter setOnCommentsClickCallback(OnCommentsClickCallback onCommentsClickCallback) {
        this.onCommentsClickCallback = onCommentsClickCallback;
        return this;
    }
}
