/*
 * Binds a FeedItem to an article row: time, title, a comments badge, a rating control and an
 * optional image. ButterKnife fills the view fields in the constructor, so bindData may run only
 * after construction. A click on the comments badge first opens the comments through the callback,
 * then reports the expand event.
 */
package ru.pelrorex.modules.feed.ui.holders;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import ru.pelrorex.modules.comments.ui.views.CommentsView;
import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.ui.view.RateView;
import ru.pelrorex.modules.core.ui.view.text.RichTextView;
import ru.pelrorex.modules.core.user.UIPreferences;
import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.feed.ui.items.FeedItem;

public class ArticleHolder extends BaseItemHolder<FeedItem> {

    TextView time;
    TextView title;
    ImageView image;
    CommentsView commentsView;
    ImageView fire;
    RichTextView commentsCount;
    RateView rateView;

    private final UIPreferences uiPrefs;
    private final RateView.RateCallback rateCallback;

    private OnCommentsClickCallback onCommentsClickCallback;

    public ArticleHolder(View itemView,
                         UIPreferences uiPrefs,
                         RateView.RateCallback rateCallback,
                         OnCommentsClickCallback onCommentsClickCallback) {
        super(itemView);
        this.uiPrefs = uiPrefs;
        this.rateCallback = rateCallback;
        this.onCommentsClickCallback = onCommentsClickCallback;
        // Must run last in the constructor, after the callbacks are stored; it fills the view
        // fields that bindData relies on.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(FeedItem itemData) {
        time.setText(itemData.getTime());
        title.setText(itemData.getTitle());

        commentsView.setHot(itemData.getFeed().isHot());
        // Prefers getCommentCount and falls back to getCommentsCount only when the first is 0. For
        // example, values 0 and 7 show 7, and values 3 and 7 show 3.
        commentsView.setCount((itemData.getFeed().getCommentCount() != 0 ? itemData.getFeed().getCommentCount() : itemData.getFeed().getCommentsCount()));
        commentsView.setOnClickListener(v -> {
            // The comments screen is opened before the analytics hook fires, using the row's
            // context.
            onCommentsClickCallback.onCommentClick(itemData, itemView.getContext());
            onCommentsClickCallback.onCommentsExpandEventSend(itemData);
        });

        rateView.setRate(itemData.getRate());
        // The rate view keeps a reference to the item and the shared callback, so each rebind
        // points it at the current item.
        rateView.setItemToRate(itemData);
        rateView.setRateCallback(rateCallback);

        // With images turned off, the placeholder is set explicitly so a recycled row never keeps
        // an image from a previous item.
        if (uiPrefs.showImages()) {
            bindImage(itemData);
        } else {
            unbindImage();
        }
    }

    private void bindImage(FeedItem item) {
        DrawableRequestBuilder builder = Glide.with(itemView.getContext())
                .load(item.getImage());

        // The image is center-cropped to fill the view, and the placeholder shows until the load
        // completes.
        builder.centerCrop();

        builder.placeholder(R.drawable.img_placeholder)
               .into(image);
    }

    private void unbindImage() {
        Drawable placeholder = ContextCompat.getDrawable(itemView.getContext(), R.drawable.img_placeholder);
        image.setImageDrawable(placeholder);
    }

    public void hideBottomSpacer() {
    }

    public void showBottomSpacer() {
    }
}
