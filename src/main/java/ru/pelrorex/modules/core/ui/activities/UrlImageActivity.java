package ru.pelrorex.modules.core.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.di.components.CoreComponent;
import ru.pelrorex.modules.core.ui.view.ProgressView;
import ru.pelrorex.modules.core.ui.view.ZeroDataView;
import ru.pelrorex.modules.utils.ui.ViewUtils;
import ru.pelrorex.modules.utils.ui.Views;

/**
 * Shows one picture from a url on a screen of its own.
 */
public class UrlImageActivity extends ToolbarActivity {

    private static final String EXTRA_URL = "extra_url";

    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, UrlImageActivity.class);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    public static void start(Activity activity, String url) {
        activity.startActivity(createIntent(activity, url));
    }

    /**
     * Links to pictures in texts use the "image" scheme for the URL-encoded full URL, and "images"
     * for https.
     */
    static String toWebUrl(String url) {
        if (url.startsWith("images://")) {
            return "https://" + url.substring("images://".length());
        } else if (url.startsWith("image://")) {
            return Uri.decode(url.substring("image://".length()));
        }
        return url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_url_image);
        setTitle("");

        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url == null) {
            finish();
            return;
        }

        ImageView image = Views.find(this, R.id.image);
        ProgressView progress = Views.find(this, R.id.progress);
        ZeroDataView zeroData = Views.find(this, R.id.zero_data);

        Glide.with(this)
                .load(toWebUrl(url))
                .into(new GlideDrawableImageViewTarget(image) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                        ViewUtils.hide(progress);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        ViewUtils.hide(progress);
                        ViewUtils.show(zeroData);
                        zeroData.setMessage(R.string.error_no_connection);
                    }
                });
    }

    @Override
    protected void inject(Injector injector) {
        ((CoreComponent) injector.component()).inject(this);
    }
}
