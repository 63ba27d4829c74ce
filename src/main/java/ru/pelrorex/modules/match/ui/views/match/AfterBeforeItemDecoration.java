/*
 * Draws a divider drawable over a RecyclerView between two adjacent adapter items. A divider
 * appears only where the upper item asks for a decoration after it and the item at the next
 * adapter position asks for one before it. getItemOffsets reserves the divider's height below each
 * item unless overlap is set. onDrawOver paints each divider in that space, directly under the
 * upper child's bottom edge and shifted by the child's translation so it follows item animations.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.adapters.list.base.BaseItemAdapter;
import ru.pelrorex.modules.core.ui.items.Item;

public class AfterBeforeItemDecoration extends RecyclerView.ItemDecoration {

    protected final Drawable divider;
    protected final int dividerHeight;
    protected boolean overlap;

    public AfterBeforeItemDecoration(Drawable divider, boolean overlap) {
        this.divider = divider;
        // Measured once here; this height sizes both the reserved offset and every drawn divider,
        // so later changes to the drawable's intrinsic size are not picked up.
        this.dividerHeight = divider.getIntrinsicHeight();
        this.overlap = overlap;
    }

    /**
     * Draws a divider below a child only when its item wants a decoration after it
     * and the next item wants a decoration before it.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        if (childCount == 0) {
            return;
        }

        // The adapter must be a BaseItemAdapter, because items are read through its getItem; any
        // other adapter fails this cast.
        BaseItemAdapter<?> adapter = ((BaseItemAdapter<?>)parent.getAdapter());
        int itemCount = adapter.getItemCount();

        // Saved so that restoreToCount undoes the clip below and it does not leak into later
        // drawing on this canvas.
        final int restoreCount = c.save();
        // Clips dividers to the area inside the padding, in the RecyclerView's own coordinates.
        c.clipRect(parent.getPaddingLeft(),
                parent.getPaddingTop(),
                parent.getWidth() - parent.getPaddingRight(),
                parent.getHeight() - parent.getPaddingBottom());

        // Stops one short of the last attached child, so no divider is ever drawn below it.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);

            int adapterPosition = holder.getAdapterPosition();
            // Children being laid out or removed can report no adapter position; they are skipped.
            if (adapterPosition == RecyclerView.NO_POSITION)
                continue;

            Item item = adapter.getItem(adapterPosition);
            if (!item.shouldDrawDecorationAfter())
                continue;

            // The neighbour is found by adapter position, not by the next attached child: a child
            // at position 4 checks item 5, and the last adapter item has no neighbour.
            adapterPosition++;
            if (adapterPosition >= itemCount)
                continue;

            item = adapter.getItem(adapterPosition);
            if (item.shouldDrawDecorationBefore())
                drawDivider(c, child);
        }

        c.restoreToCount(restoreCount);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        if (overlap) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, dividerHeight);
        }
    }

    private void drawDivider(Canvas canvas, View view) {
        // Adding 0.5 before truncating rounds positive translations to the nearest pixel, e.g. 2.6
        // becomes 3.
        final int translationX = (int) (view.getTranslationX() + 0.5f);
        final int translationY = (int) (view.getTranslationY() + 0.5f);

        final int left = view.getLeft();
        final int right = view.getRight();
        // The divider starts at the child's bottom edge, which is where getItemOffsets leaves room
        // when overlap is false.
        final int top = view.getBottom();
        final int bottom = top + dividerHeight;

        divider.setBounds(left + translationX, top + translationY,
                right + translationX, bottom + translationY);
        divider.draw(canvas);
    }
}
