package ru.pelrorex.modules.match.ui.views.match;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds bottom spacing below the last adapter item only.
 */
public class LastItemSpaceDecoration extends RecyclerView.ItemDecoration {

    private int verticalSpacePx;

    public LastItemSpaceDecoration(int verticalSpacePx) {
        this.verticalSpacePx = verticalSpacePx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // No adapter means no known last position, so no space is added.
        if (adapter == null) return;

        int adapterPos = parent.getChildAdapterPosition(view);
        if (adapterPos == adapter.getItemCount() - 1) {
            outRect.bottom = verticalSpacePx;
        }
    }
}
