/*
 * A coordinator-layout behaviour that fades a favourite button in or out depending on whether its
 * top edge is at or below the bottom of the anchor toolbar. On each dependency change it compares
 * the wanted visibility with the current one and starts at most one fade per direction, guarded by
 * two flags that are cleared when that fade ends. The callback is asked to rebuild the options
 * menu with true after a fade-out finishes and with false when a fade-in starts.
 */
package ru.pelrorex.modules.match.legacy.ui.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.utils.ui.animation.AnimUtils;

public class FavoriteFABBehavior extends CoordinatorLayout.Behavior {

    /**
     * Holds the anchor toolbar without keeping it alive; a null or cleared reference triggers a
     * fresh lookup in the parent.
     */
    private WeakReference<View> reference;

    private boolean fadeInStarted;
    private boolean fadeOutStarted;

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        View anchor = null;
        if (reference != null) anchor = reference.get();
        if (anchor == null) {
            anchor = parent.findViewById(R.id.anchor_toolbar);
            reference = new WeakReference<>(anchor);
        }

        // Example: child top 120 and anchor bottom 100 give VISIBLE; child top 80 gives INVISIBLE.
        int visibility = child.getTop() >= anchor.getBottom() ? View.VISIBLE : View.INVISIBLE;
        if (visibility != child.getVisibility()) {
            if (visibility == View.INVISIBLE) {
                // The flag stops repeated dependency changes during the 400 ms fade from starting
                // a second fade-out.
                if (!fadeOutStarted) {
                    fadeOutStarted = true;
                    AnimUtils.fadeOut(child, 400L, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            child.setVisibility(View.INVISIBLE);
                            if (callback != null) callback.invalidateOptionsMenu(true);
                            fadeOutStarted = false;
                        }
                    });
                }
            } else {
                // Fade-in is shorter, 100 ms, and its own flag likewise blocks overlapping
                // fade-ins.
                if (!fadeInStarted) {
                    fadeInStarted = true;
                    AnimUtils.fadeIn(child, 100L, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            if (callback != null) callback.invalidateOptionsMenu(false);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            child.setVisibility(View.VISIBLE);
                            fadeInStarted = false;
                        }
                    });
                }
            }
        }
        // Returning false tells the coordinator layout that this behaviour did not change the
        // child's size or position.
        return false;
    }

    public interface Callback {
        void invalidateOptionsMenu(boolean visible);
    }

}
