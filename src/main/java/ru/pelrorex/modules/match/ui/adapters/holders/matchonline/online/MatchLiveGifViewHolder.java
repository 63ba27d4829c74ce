/*
 * Shows a GIF live message. bindData casts the message content to LiveMessageGif and hands the
 * bound GifImageView and the GIF URL to the Callback, which does the loading, so the holder itself
 * keeps no loading state.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online;

import android.view.View;

import butterknife.ButterKnife;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.entities.matchonline.livemessage.LiveMessageGif;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchLiveMessageItem;
import ru.pelrorex.modules.match.ui.views.match.GifImageView;

public class MatchLiveGifViewHolder extends BaseItemHolder<MatchLiveMessageItem> {

    GifImageView gif;
    private final Callback callback;

    public MatchLiveGifViewHolder(View itemView, Callback callback) {
        super(itemView);
        this.callback = callback;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(MatchLiveMessageItem item) {
        // The cast requires that only messages with GIF content reach this holder, otherwise it
        // throws ClassCastException. The local name shadows the field, hence this.gif on the next
        // line.
        LiveMessageGif gif = (LiveMessageGif) item.getMessage().getContent();
        callback.loadGif(this.gif, gif.getUrl());
    }

    public interface Callback {

        void loadGif(GifImageView imageView, String url);

    }

}
