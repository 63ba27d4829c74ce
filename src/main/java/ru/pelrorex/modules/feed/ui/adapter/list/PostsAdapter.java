/*
 * Backs a paging list of blog posts: non-footer rows report type 0 and use a PostHolder on
 * item_blog_post, and the footer row comes from EndlessItemAdapter. The rate and comments
 * callbacks go into each holder at construction, so the chainable setters must run before the list
 * fills.
 */
package ru.pelrorex.modules.feed.ui.adapter.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.adapters.list.base.EndlessItemAdapter;
import ru.pelrorex.modules.core.ui.view.RateView;
import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.feed.ui.holders.OnCommentsClickCallback;
import ru.pelrorex.modules.feed.ui.holders.PostHolder;
import ru.pelrorex.modules.feed.ui.items.FeedItem;

public class PostsAdapter extends EndlessItemAdapter<FeedItem> {

    private RateView.RateCallback rateCallback;
    private OnCommentsClickCallback onCommentsClickCallback;

    /**
     * Returns this for chaining. Holders created earlier keep the previous callback.
     */
    public PostsAdapter setRateCallback(RateView.RateCallback rateCallback) {
        this.rateCallback = rateCallback;
        return this;
    }

    public PostsAdapter setOnCommentsClickCallback(OnCommentsClickCallback onCommentsClickCallback) {
        this.onCommentsClickCallback = onCommentsClickCallback;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isFooterViewType(viewType)) {
            return onCreateFooterViewHolder(parent);
        }
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_blog_post, parent, false);
        // The holder keeps these references, so replacing a callback later does not update holders
        // already created.
        PostHolder blogPostHolder = new PostHolder(view, rateCallback, onCommentsClickCallback);
        setOnItemClickListenerInViewHolder(blogPostHolder);
        return blogPostHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows carry no item, so binding stops here.
        if (isFooterViewType(holder.getItemViewType())) {
            return;
        }
        PostHolder postHolder = (PostHolder) holder;
        // Footer positions have already returned above, so position refers to an item.
        FeedItem item = getItems().get(position);
        postHolder.bindData(item);
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            return getFooterViewType();
        }
        // Every post row uses 0, and only the footer gets its own type.
        return 0;
    }
}
