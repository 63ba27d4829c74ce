/*
 * Wraps an image view with a loading indicator and a placeholder image, all from one inflated
 * layout. Callers load the picture into the view returned by getImageView and call showProgress
 * and hideProgress around the load; the class keeps no state of its own.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wang.avi.AVLoadingIndicatorView;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.utils.ui.Views;

public class GifImageView extends FrameLayout {

    private ImageView imageView;
    private AVLoadingIndicatorView progressBar;
    private ImageView gifPlaceholder;

    public GifImageView(Context context) {
        super(context);
        init(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_gif_view, this);

        imageView = Views.find(this, R.id.image);
        progressBar = Views.find(this, R.id.progress);
        gifPlaceholder = Views.find(this, R.id.gif_placeholder);
    }

    public void showProgress() {
        progressBar.show();
        gifPlaceholder.setVisibility(VISIBLE);
    }

    public void hideProgress() {
        progressBar.hide();
        // INVISIBLE rather than GONE keeps the placeholder's space in the frame, so hiding it does
        // not change the layout's size.
        gifPlaceholder.setVisibility(INVISIBLE);
    }

    public ImageView getImageView() {
        return imageView;
    }
}
