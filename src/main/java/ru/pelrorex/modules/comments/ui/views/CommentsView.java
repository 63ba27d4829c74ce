/*
 * Compact comment-count badge: a number next to a fire icon whose red variant marks a hot item.
 */
package ru.pelrorex.modules.comments.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.pelrorex.modules.comments.R;

public class CommentsView extends LinearLayout {
    ImageView fire;
    TextView commentsCount;

    public CommentsView(Context context) {
        super(context);
        init(context);
    }

    public CommentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommentsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The edit-mode sample values below let the layout preview show a filled-in badge.
        inflate(context, R.layout.view_comments, this);
        ButterKnife.bind(this);

        if (isInEditMode()) {
            setCount(10);
            setHot(true);
        }
    }

    public void setCount(int count) {
        commentsCount.setText(String.valueOf(count));
    }

    /**
     * Only the drawable changes with the flag, so calling this again simply swaps the icon.
     */
    public void setHot(boolean hot) {
        if (hot) {
            fire.setImageResource(R.drawable.ic_fire_red);
        } else {
            fire.setImageResource(R.drawable.ic_fire);
        }
    }
}
