package ru.pelrorex.modules.core.ui.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * Slides a view anchored at the bottom out of sight while the content scrolls down and back while
 * it scrolls up, following the scroll distance.
 */
public class SlideBottomBehaviour<V extends View> extends CoordinatorLayout.Behavior<V> {

    /**
     * The two-argument constructor is the one used when the behaviour is named in a layout.
     */
    public SlideBottomBehaviour() {
    }

    public SlideBottomBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Returning false for horizontal scrolls means no pre-scroll calls arrive for them.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target,
                                  int dx, int dy, @NonNull int[] consumed, int type) {
        // Kept between fully shown (0) and fully hidden (the view's height).
        float translation = child.getTranslationY() + dy;
        // Example: height 120, translation 100, dy 40 gives 140, clamped to 120. consumed is left
        // untouched, so the content still scrolls by the full dy.
        child.setTranslationY(Math.max(0f, Math.min(child.getHeight(), translation)));
    }
}
