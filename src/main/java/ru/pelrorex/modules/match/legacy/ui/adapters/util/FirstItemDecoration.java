/*
 * Gives only the item at adapter position 0 a top inset of offset pixels and leaves every other
 * side at zero.
 */
package ru.pelrorex.modules.match.legacy.ui.adapters.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds space above the first item of the list only.
 */
public class FirstItemDecoration extends RecyclerView.ItemDecoration {

    private final int offset;

    public FirstItemDecoration(int offset) {
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view without an adapter position yields NO_POSITION, which is not 0, so it gets no
        // inset.
        int top = parent.getChildAdapterPosition(view) == 0 ? offset : 0;
        outRect.set(0, top, 0, 0);
    }
}
