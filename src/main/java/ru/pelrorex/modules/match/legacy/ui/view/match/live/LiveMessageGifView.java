/*
 * Inflates the view_match_live_gif layout as children of this FrameLayout and runs ButterKnife
 * binding on the result. It has only the two attribute-taking constructors, so it is built from
 * layout XML or with an explicit AttributeSet.
 */
package ru.pelrorex.modules.match.legacy.ui.view.match.live;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import ru.pelrorex.modules.core.ui.view.GifView;
import ru.pelrorex.modules.match.R;

public class LiveMessageGifView extends FrameLayout {
    GifView gifView;

    public LiveMessageGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveMessageGifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context ctx) {
        // Inflation has to come first, because binding can only find children that already exist.
        inflate(ctx, R.layout.view_match_live_gif, this);
        ButterKnife.bind(this);

    }

}
