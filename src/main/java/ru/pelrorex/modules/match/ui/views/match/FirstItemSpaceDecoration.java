/*
 * Adds extra space above the first item of a RecyclerView list, with the pixel amount fixed at
 * construction.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FirstItemSpaceDecoration extends RecyclerView.ItemDecoration {

    private int verticalSpacePx;

    public FirstItemSpaceDecoration(int verticalSpacePx) {
        this.verticalSpacePx = verticalSpacePx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // add top space to the first item only
        int adapterPos = parent.getChildAdapterPosition(view);
        // Views with no adapter position, such as ones being removed, get -1 here and so receive
        // no offset.
        if (adapterPos == 0) {
            outRect.top = verticalSpacePx;
        }
    }
}
