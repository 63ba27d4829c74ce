/*
 * Draws a divider drawable below each child that sits right above its visible neighbour at about
 * the same elevation, following the children's translation and blending their alpha.
 * getItemOffsets reserves the divider's height under every item unless overlap is set, in which
 * case the divider is painted over the children. onDrawOver clips to the padded area, walks
 * adjacent child pairs and sets the one shared drawable's alpha and bounds before each draw.
 */
package ru.pelrorex.modules.core.ui.view.assist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.R;

/**
 * Draws a divider below each visible child of a vertical list.
 */
public class SimpleListDividerDecorator extends RecyclerView.ItemDecoration {
    private final Drawable mDividerDrawable;
    private final int mDividerHeight;
    private boolean mOverlap;

    public SimpleListDividerDecorator(Drawable dividerDrawable, boolean overlap) {
        this.mDividerDrawable = dividerDrawable;
        // The intrinsic height sets both the space reserved under each item and the drawn
        // thickness.
        this.mDividerHeight = mDividerDrawable.getIntrinsicHeight();
        this.mOverlap = overlap;
    }

    public SimpleListDividerDecorator(Context context, boolean overlap) {
        this(ContextCompat.getDrawable(context, R.drawable.list_divider), overlap);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        final int childCount = parent.getChildCount();
        // Largest gap between a child's bottom and the next child's top for the pair to count as
        // adjacent: touching items in overlap mode, else the reserved divider height plus 1px,
        // e.g. height 2 accepts gaps below 3.
        final float maxDiff = mOverlap ? 1f : mDividerHeight + 1f;

        if (childCount == 0) {
            return;
        }

        // Saved so that restoreToCount removes the clip afterwards.
        final int saveCount = canvas.save();

        // Clipping to the padded area keeps dividers out of the list's padding.
        canvas.clipRect(
                parent.getPaddingLeft(),
                parent.getPaddingTop(),
                parent.getWidth() - parent.getPaddingRight(),
                parent.getHeight() - parent.getPaddingBottom());

        // Only pairs are checked, so the last child never gets a divider.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final View nextChild = parent.getChildAt(i + 1);

            if (child.getVisibility() != View.VISIBLE
                    || nextChild.getVisibility() != View.VISIBLE) {
                continue;
            }

            // Translation is added so moving children are compared where they are drawn.
            final float childBottom = child.getBottom() + ViewCompat.getTranslationY(child);
            final float nextChildTop = nextChild.getTop() + ViewCompat.getTranslationY(nextChild);
            final float positionDiff = Math.abs(nextChildTop - childBottom);

            if (positionDiff < maxDiff) {
                final float childElevation = ViewCompat.getElevation(child) + ViewCompat.getTranslationZ(child);
                final float nextChildElevation = ViewCompat.getElevation(nextChild) + ViewCompat.getTranslationZ(nextChild);
                final float elevationDiff = Math.abs(nextChildElevation - childElevation);

                // views at different elevations (cards) get no divider
                if (elevationDiff < 1) {
                    final float childAlpha = ViewCompat.getAlpha(child);
                    final float nextChildAlpha = ViewCompat.getAlpha(nextChild);
                    // Adding 0.5 before truncating rounds a non-negative offset to the nearest
                    // pixel.
                    final int translationX = (int) (ViewCompat.getTranslationX(child) + 0.5f);
                    final int translationY = (int) (ViewCompat.getTranslationY(child) + 0.5f);
                    final int dividerLeft = child.getLeft();
                    final int dividerRight = child.getRight();
                    final int dividerTop = child.getBottom();
                    final int dividerBottom = dividerTop + mDividerHeight;
                    // The mean of the two alphas scaled to 0..255: (a+b)/2*255 equals (a+b)*127.5,
                    // e.g. 1 and 0.5 give 191.25, rounded to 191.
                    final int alpha = (int) ((childAlpha + nextChildAlpha) * 127.5f + 0.5f);

                    // The one drawable is reused for every pair, so alpha and bounds are set
                    // before each draw.
                    mDividerDrawable.setAlpha(alpha);
                    mDividerDrawable.setBounds(
                            dividerLeft + translationX, dividerTop + translationY,
                            dividerRight + translationX, dividerBottom + translationY);
                    mDividerDrawable.draw(canvas);
                }
            }
        }

        canvas.restoreToCount(saveCount);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The same offset goes to every item, including the last.
        if (mOverlap) {
            // no additional space - divider will be drawn over children
            outRect.set(0, 0, 0, 0);
        } else {
            // additional space only on bottom
            outRect.set(0, 0, 0, mDividerHeight);
        }
    }
}
