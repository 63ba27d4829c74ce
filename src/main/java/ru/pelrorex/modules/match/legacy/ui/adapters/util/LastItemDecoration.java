package ru.pelrorex.modules.match.legacy.ui.adapters.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds space below the last item of the list only, e.g. so a floating button does not hide it.
 */
public class LastItemDecoration extends RecyclerView.ItemDecoration {

    private final int offset;

    public LastItemDecoration(int offset) {
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The count is taken from the state, not the adapter.
        int count = state.getItemCount();
        // The NO_POSITION check matters because with an empty list count - 1 is -1, the same value
        // as NO_POSITION.
        int bottom = position != RecyclerView.NO_POSITION && position == count - 1 ? offset : 0;
        outRect.set(0, 0, 0, bottom);
    }
}
