/*
 * Asks the subclass for the next page through onLoadMore when a downward scroll brings the end of
 * the list within a threshold of visible items, and sends no more requests until
 * notifyLoadingFinished. restrictLoadMore stops requests entirely; refresh returns to page 1 and
 * lifts that restriction.
 */
package ru.pelrorex.modules.core.ui.view.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class EndlessRecyclerOnScrollListener extends OverscrollOnScrollListener {
    private int visibleThreshold = 15;

    /**
     * Page 1 counts as already loaded, so the first request asks for page 2.
     */
    private int currentPage = 1;
    private boolean stillLoading;
    private boolean restrictedLoadMore;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager, SwipeRefreshLayout swipeRefresh) {
        super(layoutManager, swipeRefresh);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (dy > 0) {
            onScrolledDown(recyclerView);
        }
    }

    private void onScrolledDown(RecyclerView recyclerView) {
        // Expects an adapter to be set on the list.
        final int totalItemCount = recyclerView.getAdapter().getItemCount();

        if (restrictedLoadMore) {
            return;
        }

        final int visibleItemCount = recyclerView.getChildCount();
        final int firstVisibleItem = lm.findFirstVisibleItemPosition();

        // E.g. 50 items, 10 visible and first visible 25 give 40 <= 40, so page 2 is requested.
        if (!stillLoading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + visibleThreshold)) {
            // Если кончился список и подошло время
            currentPage += 1;
            stillLoading = true;

            onLoadMore(currentPage);
        }
    }

    public abstract void onLoadMore(int currentPage);

    public void notifyLoadingFinished() {
        stillLoading = false;
    }

    public void refresh() {
        currentPage = 1;
        restrictLoadMore(false);
    }

    public void restrictLoadMore(boolean restrict) {
        restrictedLoadMore = restrict;
    }
}
