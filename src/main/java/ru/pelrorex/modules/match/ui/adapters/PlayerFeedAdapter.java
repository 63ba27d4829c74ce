/*
 * Extends the tag feed adapter to show a player's feed. Besides news, article and post rows, it
 * creates a player header row whose holder gets the header callback passed to the constructor.
 * Footer view types go to the base adapter's footer holder before any layout is inflated.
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
import ru.pelrorex.modules.match.ui.adapters.holders.player.HeaderPlayerHolder;
import ru.pelrorex.modules.match.ui.items.player.HeaderPlayerFeedItem;

public class PlayerFeedAdapter extends TagFeedAdapter {

    /**
     * Set through setRateCallback. Each article or post holder takes the value the field holds
     * when that holder is created, so the setter has to run before rows are first laid out.
     */
    private RateView.RateCallback rateCallback;
    private UIPreferences uiPrefs;
    private HeaderPlayerHolder.Callback headerCallback;
    /**
     * Shared by the news, article and post holders. Like rateCallback, it is read only when a
     * holder is created.
     */
    private OnCommentsClickCallback onCommentsClickCallback;

    public PlayerFeedAdapter(UIPreferences uiPrefs, HeaderPlayerHolder.Callback headerCallback) {
        super(uiPrefs);
        // Kept here so it can be passed to ArticleHolder; the same object also goes to the base
        // constructor.
        this.uiPrefs = uiPrefs;
        this.headerCallback = headerCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footer rows are built by the base adapter, so they skip the inflation below.
        if (isFooterViewType(viewType)) {
            return onCreateFooterViewHolder(parent);
        }
        // Every other view type is inflated as a layout resource id through the parent's context.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

        BaseItemHolder holder = null;
        if (viewType == FeedItem.VIEW_TYPE_NEWS) {
            holder = new NewsHolder(view, onCommentsClickCallback);
        } else if (viewType == FeedItem.VIEW_TYPE_ARTICLE) {
            holder = new ArticleHolder(view, uiPrefs, rateCallback, onCommentsClickCallback);
        } else if (viewType == FeedItem.VIEW_TYPE_POST) {
            holder = new PostHolder(view, rateCallback, onCommentsClickCallback);
        } else if (viewType == HeaderPlayerFeedItem.PLAYER_HEADER_FEED) {
            holder = new HeaderPlayerHolder(view, headerCallback);
        }
        setOnItemClickListenerInViewHolder(holder);
        return holder;
    }

    @Override
    public PlayerFeedAdapter setRateCallback(RateView.RateCallback rateCallback) {
        this.rateCallback = rateCallback;
        return this;
    }

    @Override
    public PlayerFeedAdapter setOnCommentsClickCallback(OnCommentsClickCallback onCommentsClickCallback) {
        this.onCommentsClickCallback = onCommentsClickCallback;
        return this;
    }
}
