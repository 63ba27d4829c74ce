/*
 * Binds a FeedItem to a blog-post row with time, title, blog name, a rating control, a comments
 * badge and the blog's avatar. The comments click opens the comments screen first and then reports
 * the expand event. The avatar is reloaded on every bind.
 */
package ru.pelrorex.modules.feed.ui.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;

import ru.pelrorex.modules.comments.ui.views.CommentsView;
import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.ui.view.RateView;
import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.feed.ui.items.FeedItem;

public class PostHolder extends BaseItemHolder<FeedItem> {

    TextView time;
    TextView category;
    TextView blogTitle;
    ImageView blogLogo;
    CommentsView commentsView;
    TextView title;
    RateView rateView;

    private final RateView.RateCallback rateCallback;
    private final OnCommentsClickCallback onCommentsClickCallback;

    /**
     * ButterKnife fills the view fields in the constructor, so bindData can run only after
     * construction.
     */
    public PostHolder(View itemView, RateView.RateCallback rateCallback, OnCommentsClickCallback onCommentsClickCallback) {
        super(itemView);
        this.onCommentsClickCallback = onCommentsClickCallback;
        ButterKnife.bind(this, itemView);
        this.rateCallback = rateCallback;
    }

    @Override
    public void bindData(FeedItem itemData) {
        time.setText(itemData.getTime());
        title.setText(itemData.getTitle());
        blogTitle.setText(itemData.getBlogTitle());

        rateView.setRate(itemData.getRate());
        // The rate view holds the item and callback, so each rebind retargets it to the current
        // item.
        rateView.setItemToRate(itemData);
        rateView.setRateCallback(rateCallback);

        // getCommentsCount is used only when getCommentCount is 0. For example, values 0 and 2
        // show 2.
        commentsView.setCount((itemData.getFeed().getCommentCount() != 0 ? itemData.getFeed().getCommentCount() : itemData.getFeed().getCommentsCount()));
        commentsView.setHot(itemData.getFeed().isHot());
        commentsView.setOnClickListener(v -> {
            onCommentsClickCallback.onCommentClick(itemData, itemView.getContext());
            onCommentsClickCallback.onCommentsExpandEventSend(itemData);
        });

        bindBlogLogo(itemData.getFeed().getBlogAvatar());
    }

    /**
     * Loads the avatar URL as a bitmap, center-cropped, and shows the blogs icon until the load
     * completes.
     */
    private void bindBlogLogo(String avatarUrl) {
        final BitmapRequestBuilder requestBuilder = Glide.with(itemView.getContext())
                .load(avatarUrl)
                .asBitmap();

        requestBuilder.centerCrop()
                      .placeholder(R.drawable.ic_sidebar_blogs)
                      .into(blogLogo);
    }
}
