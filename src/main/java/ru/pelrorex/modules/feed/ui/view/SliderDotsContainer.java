/*
 * Shows a row of page-indicator dots for a slider. withDotsCount rebuilds the dots from a dot
 * layout and marks the first one selected, and select then moves the selected state to one
 * position. select does nothing until dots exist, and in the layout editor five dots are drawn as
 * a preview.
 */
package ru.pelrorex.modules.feed.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.ui.ViewUtils;
import ru.pelrorex.modules.utils.ui.Views;

public class SliderDotsContainer extends LinearLayout {
    private LinearLayout container;
    /**
     * Null until withDotsCount runs with a count above one; a smaller count hides the row and
     * leaves any earlier list in place.
     */
    private List<View> dots;

    public SliderDotsContainer(Context context) {
        super(context);
        init(context);
    }

    public SliderDotsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SliderDotsContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_slider_dots_container, this, true);

        container = Views.find(this, R.id.container);

        if (isInEditMode()) {
            withDotsCount(5);
        }
    }

    public SliderDotsContainer withDotsCount(int dotsCount) {
        // With one dot or none there is nothing to switch between; returning here also keeps
        // dots.get(0) below from running on an empty list.
        if (dotsCount <= 1) {
            ViewUtils.hide(container);
            return this;
        }

        ViewUtils.show(container);
        dots = new ArrayList<>(dotsCount);
        // Clears the dots of any earlier call so repeated calls do not pile up.
        container.removeAllViews();

        for (int i = 0; i < dotsCount; i++) {
            // This view is passed only so the dot receives layout params; attachToRoot is false
            // because the dot is added to the inner container instead.
            View dot = LayoutInflater.from(getContext()).inflate(R.layout.view_slider_dot, this, false);
            dots.add(dot);
            container.addView(dot);
        }

        dots.get(0).setSelected(true);
        return this;
    }

    public void select(int pos) {
        if (CollectionUtils.emptyOrNull(dots)) {
            return;
        }

        View current = null;

        // Every other dot is cleared and pos is selected last; an out-of-range pos leaves all dots
        // unselected.
        for (int i = 0; i < dots.size(); i++) {
            if (i == pos) {
                current = dots.get(i);
            } else {
                dots.get(i).setSelected(false);
            }
        }

        if (current != null) {
            current.setSelected(true);
        }
    }
}
