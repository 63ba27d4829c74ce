/*
 * Backs a paging list of news: every non-footer position reports view type 0 and is shown by a
 * NewsHolder inflated from item_news. The footer row comes from EndlessItemAdapter. The comments
 * callback is copied into each holder when it is built.
 */
package ru.pelrorex.modules.feed.ui.adapter.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.adapters.list.base.EndlessItemAdapter;
import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.feed.ui.holders.NewsHolder;
import ru.pelrorex.modules.feed.ui.holders.OnCommentsClickCallback;
import ru.pelrorex.modules.feed.ui.items.FeedItem;

public class NewsAdapter extends EndlessItemAdapter<FeedItem> {

    /**
     * Set through setOnCommentsClickCallback and read only while holders are being created.
     */
    private OnCommentsClickCallback onCommentsClickCallback;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isFooterViewType(viewType)) {
            return onCreateFooterViewHolder(parent);
        }
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_news, parent, false);
        NewsHolder newsHolder = new NewsHolder(view, onCommentsClickCallback);
        setOnItemClickListenerInViewHolder(newsHolder);
        return newsHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isFooterViewType(holder.getItemViewType())) {
            return;
        }
        NewsHolder newsHolder = (NewsHolder) holder;
        FeedItem item = getItems().get(position);
        newsHolder.bindData(item);
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            return getFooterViewType();
        }
        // All news rows share type 0, so any non-footer type reaching onCreateViewHolder inflates
        // item_news.
        return 0;
    }

    /**
     * Not chainable. Call it before rows are created, since existing NewsHolders keep the value
     * they were built with.
     */
    public void setOnCommentsClickCallback(OnCommentsClickCallback onCommentsClickCallback) {
        this.onCommentsClickCallback = onCommentsClickCallback;
    }
}
