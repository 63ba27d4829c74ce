/*
 * Renders one personal-feed article row: time, title, an optional blog author header, an optional
 * picture and a rating panel. The constructor binds the view fields by id, the fluent setters wire
 * callbacks, and bindData fills the views from a FeedItem. bindData also stores the item, which
 * the header click later reads, so a header click before the first bind has no item to read.
 */
package ru.pelrorex.modules.feed.extended.ui.holders.personalfeed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.ui.view.RateInfoPanel;
import ru.pelrorex.modules.core.ui.view.RateView;
import ru.pelrorex.modules.core.user.UIPreferences;
import ru.pelrorex.modules.feed.api.model.Feed;
import ru.pelrorex.modules.feed.extended.R;
import ru.pelrorex.modules.feed.ui.items.FeedItem;
import ru.pelrorex.modules.utils.callbacks.TCallback;

public class PersonalArticleHolder extends BaseItemHolder<FeedItem> {

    /**
     * Hooks supplied by the owner: loading the blog avatar into a view, and reacting to a tap on
     * the author header of a blog post.
     */
    public interface Callback {
        void loadBlogImage(ImageView imageView, String url);
        void onHeaderClicked(long blogId, String blogName);
    }

    /**
     * Read on every bind, so a change to the image preference takes effect the next time a row is
     * bound.
     */
    private final UIPreferences uiPrefs;

    ImageView avatar;
    TextView userName;
    TextView time;
    TextView title;
    ImageView image;
    RateInfoPanel rateInfoPanel;

    PersonalArticleHolder.Callback callback;
    /**
     * Last bound item; onHeaderClicked reads it to get the blog id and name.
     */
    private FeedItem item;

    public PersonalArticleHolder setCallback(PersonalArticleHolder.Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The views must be bound here, in the constructor, because every later method uses the bound
     * view fields.
     */
    public PersonalArticleHolder(View itemView, UIPreferences uiPrefs) {
        super(itemView);
        this.uiPrefs = uiPrefs;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(FeedItem item) {
        this.item = item;
        Feed feed = item.getFeed();
        time.setText(item.getTime());
        title.setText(feed.getTitle());

        // Only blog posts fill the author name and avatar; for other doc types these views are
        // cleared so a recycled holder does not show a previous item's author.
        if (item.getDocType() == DocType.BLOG_POST) {
            userName.setText(feed.getBlogTitle());
            // Without a callback the avatar is left as it was, while the name is still set.
            if (callback != null) {
                callback.loadBlogImage(avatar, feed.getBlogAvatar());
            }
        } else {
            userName.setText(null);
            Glide.clear(avatar);
            avatar.setImageDrawable(null);
        }

        // With images turned off, the picture view keeps the placeholder drawable and no network
        // load starts.
        if (uiPrefs.showImages()) {
            bindImage(item);
        } else {
            unbindImage();
        }
        rateInfoPanel.setItem(item);
        // The repost button is hidden after setItem on every bind, so whatever state setItem gives
        // it is overridden.
        rateInfoPanel.hideRepostButton();
    }

    /**
     * A null image hides the view (GONE). Otherwise Glide loads it center-cropped and shows the
     * placeholder until the load completes.
     */
    private void bindImage(FeedItem item) {
        if (item.getImage() != null) {
            this.image.setVisibility(View.VISIBLE);
            DrawableRequestBuilder request = Glide.with(itemView.getContext())
                .load(item.getImage());
            request.centerCrop();
            request.placeholder(R.drawable.img_placeholder);
            request.into(this.image);
        } else {
            this.image.setVisibility(View.GONE);
        }
    }

    private void unbindImage() {
        Drawable placeholder = ContextCompat.getDrawable(itemView.getContext(), R.drawable.img_placeholder);
        image.setImageDrawable(placeholder);
    }

    /**
     * Works only after bindData has stored an item. Taps are ignored when no callback is set or
     * the item is not a blog post.
     */
    void onHeaderClicked() {
        if (callback == null) return;
        Feed feed = item.getFeed();
        if (item.getDocType() == DocType.BLOG_POST) callback.onHeaderClicked(feed.getBlogId(), feed.getBlogName());
    }

    /**
     * Forwards the handler to the rating panel and returns this, so setup calls can be chained.
     */
    public PersonalArticleHolder setOnCommentsCounterTap(TCallback<RateInfoPanel.RateInfoItem> callback) {
        rateInfoPanel.setOnCommentsCounterTap(callback);
        return this;
    }

    /**
     * Forwards the rating handler to the panel and returns this for chaining.
     */
    public PersonalArticleHolder setRateCallback(RateView.RateCallback callback) {
        rateInfoPanel.setRateCallback(callback);
        return this;
    }
}
