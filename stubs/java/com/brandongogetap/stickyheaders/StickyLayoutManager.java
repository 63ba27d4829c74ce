/*
 * Stand-in for StickyLayoutManager of brandongogetap's StickyHeaders (com.brandongogetap:stickyheaders;
 * no registry here serves it). A vertical LinearLayoutManager that, once the current section's
 * header (the last StickyHeader item at or above the first visible row) has scrolled off its place,
 * draws a copy of it, built and bound by the adapter, pinned at the top of the list in the
 * RecyclerView's overlay. The next header pushes it up. The pinned copy is drawn only; it takes no
 * touches.
 */
package com.brandongogetap.stickyheaders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderListener;

import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class StickyLayoutManager extends LinearLayoutManager {

    private final StickyHeaderHandler headerHandler;
    private StickyHeaderListener listener;
    private RecyclerView recyclerView;
    private RecyclerView.ViewHolder headerHolder;
    private int headerPosition = RecyclerView.NO_POSITION;
    private boolean headerStale;

    // The header copy is outside the RecyclerView's layout pass, so a size change made to it (for
    // example by a scroll listener) is applied here before the next frame is drawn.
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> {
        if (headerHolder != null && headerHolder.itemView.isLayoutRequested()) {
            placeHeader();
        }
        return true;
    };

    public StickyLayoutManager(Context context, StickyHeaderHandler headerHandler) {
        super(context);
        this.headerHandler = headerHandler;
    }

    public void setStickyHeaderListener(StickyHeaderListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        detachHeader();
        view.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        recyclerView = null;
        super.onDetachedFromWindow(view, recycler);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        if (!state.isPreLayout()) {
            updateHeader();
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        updateHeader();
        return scrolled;
    }

    // After any change of the items the header copy is checked again at the next layout.

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        headerStale = true;
    }

    @Override
    public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
        headerStale = true;
    }

    @Override
    public void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount) {
        headerStale = true;
    }

    @Override
    public void onItemsUpdated(RecyclerView recyclerView, int positionStart, int itemCount) {
        headerStale = true;
    }

    @Override
    public void onItemsMoved(RecyclerView recyclerView, int from, int to, int itemCount) {
        headerStale = true;
    }

    private void updateHeader() {
        boolean stale = headerStale;
        headerStale = false;
        RecyclerView.Adapter adapter = recyclerView != null ? recyclerView.getAdapter() : null;
        int first = findFirstVisibleItemPosition();
        int position = adapter == null || first == RecyclerView.NO_POSITION
                ? RecyclerView.NO_POSITION : findHeaderPosition(first, adapter.getItemCount());
        View ownView = position == RecyclerView.NO_POSITION ? null : findViewByPosition(position);
        // A header still in its own place in the list needs no pinned copy.
        if (position == RecyclerView.NO_POSITION
                || (ownView != null && getDecoratedTop(ownView) >= getPaddingTop())) {
            detachHeader();
            return;
        }
        if (headerHolder == null || headerPosition != position
                || headerHolder.getItemViewType() != adapter.getItemViewType(position)) {
            detachHeader();
            attachHeader(adapter, position);
        } else if (stale) {
            // Bound again in place, so the view keeps any state a listener gave it.
            adapter.bindViewHolder(headerHolder, position);
        }
        placeHeader();
    }

    private int findHeaderPosition(int first, int itemCount) {
        List<?> data = headerHandler.getAdapterData();
        if (data == null) {
            return RecyclerView.NO_POSITION;
        }
        for (int i = Math.min(first, Math.min(data.size(), itemCount) - 1); i >= 0; i--) {
            if (data.get(i) instanceof StickyHeader) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    private void attachHeader(RecyclerView.Adapter adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        headerHolder = holder;
        headerPosition = position;
        // The copy goes into the overlay, which only draws it, so touches reach the rows beneath.
        // The library instead adds the header view to the RecyclerView's parent, where it can be
        // clicked.
        recyclerView.getOverlay().add(holder.itemView);
        placeHeader();
        if (listener != null) {
            listener.headerAttached(holder.itemView, position);
        }
    }

    private void detachHeader() {
        if (headerHolder == null) {
            return;
        }
        View view = headerHolder.itemView;
        int position = headerPosition;
        if (recyclerView != null) {
            recyclerView.getOverlay().remove(view);
        }
        headerHolder = null;
        headerPosition = RecyclerView.NO_POSITION;
        if (listener != null) {
            listener.headerDetached(view, position);
        }
    }

    /**
     * Measures the copy to the list's inner width and lays it out at the list's top padding, less
     * the overlap with the next header below it.
     */
    private void placeHeader() {
        if (headerHolder == null || recyclerView == null) {
            return;
        }
        View view = headerHolder.itemView;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = Math.max(0, getWidth() - left - getPaddingRight());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int heightSpec = params != null && params.height >= 0
                ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        int height = view.getMeasuredHeight();

        int offset = 0;
        View nextHeader = findNextHeaderView(headerPosition);
        if (nextHeader != null) {
            offset = Math.min(0, getDecoratedTop(nextHeader) - (top + height));
        }
        view.layout(left, top + offset, left + width, top + offset + height);
    }

    private View findNextHeaderView(int position) {
        List<?> data = headerHandler.getAdapterData();
        int last = findLastVisibleItemPosition();
        if (data == null || last == RecyclerView.NO_POSITION) {
            return null;
        }
        for (int i = position + 1; i <= last && i < data.size(); i++) {
            if (data.get(i) instanceof StickyHeader) {
                return findViewByPosition(i);
            }
        }
        return null;
    }
}
