package ru.pelrorex.modules.match.legacy.ui.view.assist;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the "to the current matches" button while the list row it jumps to is off screen; the
 * position -1 means there is no such row and hides the button.
 */
public class ActualButtonActivator extends RecyclerView.OnScrollListener {

    private final View button;
    private int position = -1;
    private RecyclerView recyclerView;

    public ActualButtonActivator(View button) {
        this.button = button;
        // Hidden until a position is set.
        button.setVisibility(View.GONE);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
        update();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The list becomes known only with the first scroll event. Until then, any position of 0
        // or more shows the button.
        this.recyclerView = recyclerView;
        update();
    }

    private void update() {
        boolean visible = position >= 0;
        if (visible && recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            int first = lm.findFirstVisibleItemPosition();
            int last = lm.findLastVisibleItemPosition();
            // A partly visible row counts as visible, so the button shows only when the row is
            // wholly off screen.
            visible = position < first || position > last;
        }
        button.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
