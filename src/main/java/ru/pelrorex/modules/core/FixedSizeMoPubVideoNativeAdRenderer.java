/*
 * MoPub video native-ad renderer that forces the ad's media area to a fixed width and a 16:9
 * height after the parent renderer has built the view.
 */
package ru.pelrorex.modules.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.nativeads.MediaViewBinder;
import com.mopub.nativeads.MoPubVideoNativeAdRenderer;

import ru.pelrorex.modules.utils.ui.Views;

public class FixedSizeMoPubVideoNativeAdRenderer extends MoPubVideoNativeAdRenderer {

    private final int videoWidth;
    private final int videoHeight;

    public FixedSizeMoPubVideoNativeAdRenderer(MediaViewBinder viewBinder, int videoWidth) {
        super(viewBinder);
        this.videoWidth = videoWidth;
        // Height is the width divided by 16/9, truncated to int: a width of 320 gives 180.
        this.videoHeight = (int) (videoWidth / (16f / 9));
    }

    @Override
    public View createAdView(Context context, ViewGroup parent) {
        // The parent builds the view first; only its media container is resized afterwards.
        View view = super.createAdView(context, parent);
        setMediaLayoutParams(view);
        return view;
    }

    private void setMediaLayoutParams(View view) {
        View mediaLayout = Views.find(view, R.id.video_ad_media_layout);
        // If the ad view has no media layout with this id, the view is returned at its default
        // size.
        if (mediaLayout != null) {
            ViewGroup.LayoutParams params = mediaLayout.getLayoutParams();
            params.width = videoWidth;
            params.height = videoHeight;
            mediaLayout.setLayoutParams(params);
        }
    }
}
