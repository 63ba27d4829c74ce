/*
 * Shows an image live message. bindData casts the message content to LiveMessageImage and passes
 * the bound ImageView and the image URL to the Callback, which loads the image.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.entities.matchonline.livemessage.LiveMessageImage;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchLiveMessageItem;

public class MatchLiveImageViewHolder extends BaseItemHolder<MatchLiveMessageItem> {

    ImageView image;

    private final Callback callback;

    public MatchLiveImageViewHolder(View itemView, Callback callback) {
        super(itemView);
        this.callback = callback;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(MatchLiveMessageItem item) {
        // The cast requires that only messages with image content reach this holder, otherwise it
        // throws ClassCastException. The local name shadows the field, hence this.image on the
        // next line.
        final LiveMessageImage image = (LiveMessageImage) item.getMessage().getContent();
        callback.loadImage(this.image, image.getUrl());
    }

    public interface Callback {

        void loadImage(ImageView imageView, String url);

    }

}
