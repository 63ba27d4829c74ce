/*
 * Draws a divider under a list row when that row allows a decoration after it and the following
 * adapter item allows one before it. It also draws one under the final item of the list when that
 * item is on screen and allows one after. Each draw looks children up in the CustomItemAdapter by
 * adapter position and follows their translation during animations.
 */
package ru.pelrorex.modules.match.legacy.ui.adapters.util;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.match.legacy.ui.adapters.base.CustomItemAdapter;

public class ItemAdapterDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int dividerHeight;
    private boolean overlap;

    public ItemAdapterDecoration(Drawable divider, boolean overlap) {
        this.divider = divider;
        this.dividerHeight = divider.getIntrinsicHeight();
        this.overlap = overlap;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        final int childCount = parent.getChildCount();
        if (childCount == 0) {
            return;
        }

        CustomItemAdapter adapter = (CustomItemAdapter) parent.getAdapter();
        // Read once here to bound the lookahead at position+1.
        int itemCount = adapter.getItemCount();

        int saveCount = c.save();

        c.clipRect(
                parent.getLeft() + parent.getPaddingLeft(),
                parent.getTop() + parent.getPaddingTop(),
                parent.getRight() - parent.getPaddingRight(),
                parent.getBottom() + parent.getPaddingBottom()
        );

        // Every child except the last is checked against its successor in the adapter. For
        // example, an item at position 4 with after set and an item at 5 with before set gets a
        // divider under item 4.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.ViewHolder holder =
                    parent.getChildViewHolder(child);

            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }

            if (!adapter.getItem(position).shouldDrawDecorationAfter()) {
                continue;
            }

            if (position+1 < itemCount && adapter.getItem(position+1).shouldDrawDecorationBefore()) {
                drawDivider(c, child);
            }
        }

        // The last attached child gets a divider only if it is the adapter's final item. A last
        // child in the middle of the list gets none, even if its successor would allow one.
        View child = parent.getChildAt(childCount - 1);
        int position = parent.getChildViewHolder(child).getAdapterPosition();
        if (position == adapter.getItemCount()-1 && adapter.getItem(position).shouldDrawDecorationAfter()) {
            drawDivider(c, child);
        }

        c.restoreToCount(saveCount);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (overlap)
            outRect.set(0, 0, 0, 0);
        else
            outRect.set(0, 0, 0, dividerHeight);
    }

    private void drawDivider(Canvas canvas, View child) {

        int translationX = (int) (child.getTranslationX() + 0.5f);
        int translationY = (int) (child.getTranslationY() + 0.5f);

        int left = child.getLeft();
        int right = child.getRight();

        // Here the strip starts at the child's bottom: a child ending at 300 with a 2-pixel
        // divider gets vertical bounds from 300 to 302.
        int top = child.getBottom();
        int bottom = top + dividerHeight;

        divider.setBounds(left + translationX,
                top + translationY,
                right + translationX,
                bottom + translationY);
        divider.draw(canvas);
    }
}
