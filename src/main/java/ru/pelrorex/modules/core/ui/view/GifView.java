/*
 * Shows an animated GIF fetched by url through Glide; the three constructors only pass through to
 * the image view, so all loading happens in setGifUrl.
 */
package ru.pelrorex.modules.core.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Image view that plays an animated GIF loaded from a url.
 */
public class GifView extends AppCompatImageView {

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGifUrl(String url) {
        // Each call starts a new Glide request aimed at this view; asGif decodes the result as an
        // animation, and SOURCE keeps the downloaded bytes in the disk cache.
        Glide.with(getContext())
                .load(url)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(this);
    }
}
