/*
 * A LinearLayout that fills itself with the views of the view_comment_parent layout when built
 * through the two-argument constructor, the one layout inflation from XML uses.
 */
package ru.pelrorex.modules.feed.ui.view.comments;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import ru.pelrorex.modules.feed.R;

public class ParentComment extends LinearLayout {
    public ParentComment(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ParentComment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passing this as the root attaches the inflated views as children of this layout instead of
     * returning a detached tree.
     */
    private void init(Context context) {
        inflate(context, R.layout.view_comment_parent, this);
    }
}
