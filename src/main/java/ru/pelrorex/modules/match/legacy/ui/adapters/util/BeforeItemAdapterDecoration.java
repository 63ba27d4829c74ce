/*
 * Draws a divider along the top edge of list rows whose item asks for a decoration before it. On
 * each draw it walks the attached children and looks each one up in the CustomItemAdapter by
 * adapter position. It paints the divider in the strip just above the child and follows the
 * child's translation during animations. A lazily created shared instance overlays the dividers
 * without reserving space.
 */
package ru.pelrorex.modules.match.legacy.ui.adapters.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.match.legacy.ui.adapters.base.CustomItemAdapter;

public class BeforeItemAdapterDecoration extends RecyclerView.ItemDecoration {

    private static BeforeItemAdapterDecoration sDefaultInstance;

    /**
     * Created on the first call and reused afterwards, so later callers get the drawable resolved
     * from the first context, with overlap on.
     */
    public static BeforeItemAdapterDecoration getDefault(Context context) {
        if (sDefaultInstance == null) {
            Drawable divider = ContextCompat.getDrawable(context, R.drawable.list_divider);
            sDefaultInstance = new BeforeItemAdapterDecoration(divider, true);
        }
        return sDefaultInstance;
    }

    private final Drawable divider;
    private final int dividerHeight;
    private boolean overlap;

    public BeforeItemAdapterDecoration(Drawable divider, boolean overlap) {

        this.divider = divider;
        // getIntrinsicHeight returns -1 for a drawable without an intrinsic size, so the divider
        // must report a real height for the bounds and offsets to be meaningful.
        this.dividerHeight = divider.getIntrinsicHeight();
        this.overlap = overlap;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        final int childCount = parent.getChildCount();
        if (childCount == 0) {
            return;
        }

        // The RecyclerView's adapter must be a CustomItemAdapter, or this cast throws.
        CustomItemAdapter adapter = (CustomItemAdapter) parent.getAdapter();

        int saveCount = c.save();

        c.clipRect(
                parent.getLeft() + parent.getPaddingLeft(),
                parent.getTop() + parent.getPaddingTop(),
                parent.getRight() - parent.getPaddingRight(),
                parent.getBottom() + parent.getPaddingBottom()
        );

        // Starting at 1 skips the topmost attached child, so no divider is drawn above the first
        // row on screen. The NO_POSITION check comes first so that getItem is never called with
        // -1.
        for (int i = 1; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.ViewHolder holder =
                    parent.getChildViewHolder(child);

            int position = holder.getAdapterPosition();

            if (position != RecyclerView.NO_POSITION
                    && adapter.getItem(position).shouldDrawDecorationBefore()
                    && child.getVisibility() == View.VISIBLE) {
                drawDivider(c, child);
            }
        }

        c.restoreToCount(saveCount);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With overlap the divider is painted over the rows. Otherwise each row reserves
        // dividerHeight below itself, and that gap is the strip the next row's divider fills.
        if (overlap)
            outRect.set(0, 0, 0, 0);
        else
            outRect.set(0, 0, 0, dividerHeight);
    }

    private void drawDivider(Canvas canvas, View child) {

        // Adding 0.5 and then truncating rounds positive values to the nearest pixel; negative
        // values truncate toward zero, so -1.7 becomes -1.
        int translationX = (int) (child.getTranslationX() + 0.5f);
        int translationY = (int) (child.getTranslationY() + 0.5f);

        int left = child.getLeft();
        int right = child.getRight();

        int bottom = child.getTop();
        // The strip ends at the child's top: a child at top 200 with a 2-pixel divider gets
        // vertical bounds from 198 to 200.
        int top = bottom - dividerHeight;

        divider.setBounds(left + translationX,
                top + translationY,
                right + translationX,
                bottom + translationY);
        divider.draw(canvas);
    }
}
