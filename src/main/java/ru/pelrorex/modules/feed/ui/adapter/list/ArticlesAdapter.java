/*
 * Backs a paging list of articles: every non-footer row inflates item_article into an
 * ArticleHolder, and the footer row comes from EndlessItemAdapter. The UI preferences and both
 * callbacks are passed into each holder at construction, so they must be set before the list
 * starts creating rows.
 */
package ru.pelrorex.modules.feed.ui.adapter.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.adapters.list.base.EndlessItemAdapter;
import ru.pelrorex.modules.core.ui.view.RateView;
import ru.pelrorex.modules.core.user.UIPreferences;
import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.feed.ui.holders.ArticleHolder;
import ru.pelrorex.modules.feed.ui.holders.OnCommentsClickCallback;
import ru.pelrorex.modules.feed.ui.items.FeedItem;

public class ArticlesAdapter extends EndlessItemAdapter<FeedItem> {

    private UIPreferences uiPrefs;
    private RateView.RateCallback rateCallback;
    private OnCommentsClickCallback onCommentsClickCallback;

    /**
     * Chainable. Only holders built after this call see the new callback.
     */
    public ArticlesAdapter setRateCallback(RateView.RateCallback rateCallback) {
        this.rateCallback = rateCallback;
        return this;
    }

    public ArticlesAdapter setOnCommentsClickCallback(OnCommentsClickCallback onCommentsClickCallback) {
        this.onCommentsClickCallback = onCommentsClickCallback;
        return this;
    }

    /**
     * Stored so every ArticleHolder built later gets the same preferences.
     */
    public ArticlesAdapter(UIPreferences uiPrefs) {
        this.uiPrefs = uiPrefs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isFooterViewType(viewType)) {
            return onCreateFooterViewHolder(parent);
        }
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_article, parent, false);
        ArticleHolder articleHolder = new ArticleHolder(view, uiPrefs, rateCallback, onCommentsClickCallback);
        setOnItemClickListenerInViewHolder(articleHolder);
        return articleHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer row has no item, so it is left as created.
        if (isFooterViewType(holder.getItemViewType())) {
            return;
        }
        ArticleHolder articleHolder = (ArticleHolder) holder;
        // The footer check above keeps position inside the item list before it is indexed
        // directly.
        FeedItem item = getItems().get(position);
        articleHolder.bindData(item);
    }
}
