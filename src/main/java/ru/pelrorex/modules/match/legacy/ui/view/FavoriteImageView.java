/*
 * An image view that, in edit mode, hides itself while selected or pressed and shows itself
 * otherwise; outside edit mode it stays visible.
 */
package ru.pelrorex.modules.match.legacy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FavoriteImageView extends ImageView {

    public FavoriteImageView(Context context) {
        super(context);
    }

    public FavoriteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FavoriteImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean editMode;



    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateVisibility(selected, isPressed());
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        updateVisibility(isSelected(), pressed);
    }

    /**
     * A new mode takes effect only on the next setSelected or setPressed call; the current
     * visibility is left as it is.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    private void updateVisibility(boolean selected, boolean pressed) {
        if (editMode) {
            // GONE is used rather than INVISIBLE, so the hidden view gives up its layout space.
            setVisibility(selected || pressed ? GONE : VISIBLE);
        } else {
            setVisibility(VISIBLE);
        }
    }
}
