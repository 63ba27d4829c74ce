/*
 * Inflates the view_match_live_image layout into this RelativeLayout. It then looks up the minutes
 * text and the image child by id once, during construction, and keeps references to them.
 */
package ru.pelrorex.modules.match.legacy.ui.view.match.live;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.utils.ui.Views;

public class LiveMessageImageView extends RelativeLayout {

    private TextView minutesText;
    private ImageView imageView;

    public LiveMessageImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveMessageImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context ctx) {
        // The lookups below depend on this inflation; before it, the children they search for are
        // not present.
        inflate(ctx, R.layout.view_match_live_image, this);

        minutesText = Views.find(this, R.id.live_image_minutes);
        imageView = Views.find(this, R.id.live_image_image);

    }
}
