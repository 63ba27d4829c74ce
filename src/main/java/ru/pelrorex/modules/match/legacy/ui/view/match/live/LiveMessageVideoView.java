/*
 * Inflates view_match_live_video into this RelativeLayout and keeps references to the minutes text
 * and image children found by id. It also has a context-only constructor, so it can be created
 * from code without attributes.
 */
package ru.pelrorex.modules.match.legacy.ui.view.match.live;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.utils.ui.Views;

public class LiveMessageVideoView extends RelativeLayout {

    private TextView minutesText;
    private ImageView imageView;

    public LiveMessageVideoView(Context context) {
        super(context);
        init(context);
    }

    public LiveMessageVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveMessageVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context ctx) {
        // The lookups below only succeed after this inflation adds the children.
        inflate(ctx, R.layout.view_match_live_video, this);

        minutesText = Views.find(this, R.id.live_image_minutes);
        imageView = Views.find(this, R.id.live_image_image);

    }
}
