/*
 * On each scroll-state change, works in one of two modes chosen by
 * setApplyAdditionalEventOnDargging. By default it enables the SwipeRefreshLayout only while the
 * first visible position is 0, so pull-to-refresh starts only at the top. In the other mode, a
 * drag that begins while the list cannot scroll further down and is not showing its first item
 * gets a synthetic ACTION_UP dispatched to the list.
 */
package ru.pelrorex.modules.core.ui.view.listeners;

import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class OverscrollOnScrollListener extends RecyclerView.OnScrollListener {

    private SwipeRefreshLayout swipeRefresh;
    /**
     * Package-visible so EndlessRecyclerOnScrollListener can read visible positions.
     */
    LinearLayoutManager lm;
    private boolean applyAdditionalEventOnDargging;

    public OverscrollOnScrollListener(LinearLayoutManager layoutManager) {
        this(layoutManager, null);
    }

    public OverscrollOnScrollListener(LinearLayoutManager layoutManager, SwipeRefreshLayout swipeRefresh) {
        this.lm = layoutManager;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        final int firstVisibleItem = lm.findFirstVisibleItemPosition();

        if (applyAdditionalEventOnDargging) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                // canScrollVertically(1) is false at the bottom; position 0 being first visible
                // excludes a list showing its top.
                if (!recyclerView.canScrollVertically(1) && firstVisibleItem != 0) {
                    // The ACTION_UP at (100, 100), timed 10 ms apart, is sent to the RecyclerView
                    // just as the drag begins.
                    recyclerView.dispatchTouchEvent(MotionEvent.obtain(System.currentTimeMillis(), System.currentTimeMillis() + 10, MotionEvent.ACTION_UP, 100, 100, 0));
                }
            }
        } else {
            if (swipeRefresh != null) {
                // The isEnabled checks skip redundant setEnabled calls on every state change.
                if (firstVisibleItem == 0) {
                    if (!swipeRefresh.isEnabled()) {
                        swipeRefresh.setEnabled(true);
                    }
                } else {
                    if (swipeRefresh.isEnabled()) {
                        swipeRefresh.setEnabled(false);
                    }
                }
            }
        }
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public OverscrollOnScrollListener setApplyAdditionalEventOnDargging(boolean applyAdditionalEventOnDargging) {
        this.applyAdditionalEventOnDargging = applyAdditionalEventOnDargging;
        return this;
    }
}
