/*
 * Backs a paging list that mixes news, articles and posts. Each item's view type is both its
 * layout resource and the key for choosing NewsHolder, ArticleHolder or PostHolder, and the footer
 * row comes from EndlessItemAdapter. While binding an article, it checks the next position's type:
 * only an article followed by another article keeps its bottom spacer.
 */
package ru.pelrorex.modules.feed.ui.adapter.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.adapters.list.base.EndlessItemAdapter;
import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.view.RateView;
import ru.pelrorex.modules.core.user.UIPreferences;
import ru.pelrorex.modules.feed.ui.holders.ArticleHolder;
import ru.pelrorex.modules.feed.ui.holders.NewsHolder;
import ru.pelrorex.modules.feed.ui.holders.OnCommentsClickCallback;
import ru.pelrorex.modules.feed.ui.holders.PostHolder;
import ru.pelrorex.modules.feed.ui.items.FeedItem;
import ru.pelrorex.modules.utils.DevUtils;

public class TagFeedAdapter extends EndlessItemAdapter<Item> {

    private UIPreferences uiPrefs;
    /**
     * Protected, unlike the other fields, so subclasses can read it.
     */
    protected OnCommentsClickCallback onCommentsClickCallback;
    private RateView.RateCallback rateCallback;

    public TagFeedAdapter setRateCallback(RateView.RateCallback rateCallback) {
        this.rateCallback = rateCallback;
        return this;
    }

    public TagFeedAdapter setOnCommentsClickCallback(OnCommentsClickCallback onCommentsClickCallback) {
        this.onCommentsClickCallback = onCommentsClickCallback;
        return this;
    }

    public TagFeedAdapter(UIPreferences uiPrefs) {
        this.uiPrefs = uiPrefs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isFooterViewType(viewType)) {
            return onCreateFooterViewHolder(parent);
        }
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The view type is inflated directly as the layout id.
        View view = layoutInflater.inflate(viewType, parent, false);
        BaseItemHolder<FeedItem> holder = null;
        if (viewType == FeedItem.VIEW_TYPE_NEWS) {
            holder = new NewsHolder(view, onCommentsClickCallback);
        } else if (viewType == FeedItem.VIEW_TYPE_ARTICLE) {
            holder = new ArticleHolder(view, uiPrefs, rateCallback, onCommentsClickCallback);
        } else if (viewType == FeedItem.VIEW_TYPE_POST) {
            holder = new PostHolder(view, rateCallback, onCommentsClickCallback);
        } else {
            // DevUtils reports the unknown type. The holder then stays null.
            DevUtils.errorHere("No suitable holder found for viewType" + viewType);
        }
        setOnItemClickListenerInViewHolder(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer positions are skipped before getItem is called.
        if (isFooter(position)) {
            return;
        }
        Item item = getItem(position);
        ((BaseItemHolder) holder).bindData(item);

        // Example: with articles at positions 3 and 4 and news at 5, binding 3 sees an article
        // next and shows its spacer, while binding 4 sees news and hides it. The spacer is set on
        // every bind because holders are reused across positions.
        if (item.getViewType() == FeedItem.VIEW_TYPE_ARTICLE) {
            ArticleHolder vh = (ArticleHolder) holder;
            // Any non-article type here hides the spacer, including 0 from the range check in
            // getItemViewType.
            int nextViewType = getItemViewType(position + 1);
            if (nextViewType != FeedItem.VIEW_TYPE_ARTICLE) {
                vh.hideBottomSpacer();
            } else {
                vh.showBottomSpacer();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A position greater than the item count returns 0, which matches none of the feed types.
        if (getItems().size() < position) {
            return 0;
        }
        if (isFooter(position)) {
            return getFooterViewType();
        }
        // Otherwise the item's own view type is returned, and onCreateViewHolder also inflates it
        // as a layout id.
        return getItems().get(position).getViewType();
    }
}
