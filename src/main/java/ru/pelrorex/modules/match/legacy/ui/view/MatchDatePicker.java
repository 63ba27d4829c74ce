/*
 * A horizontal strip whose first child is a calendar button and whose other children are date
 * cells, each child backed by its own underline drawable that fades in when that cell is selected
 * and out when it is left. Positions are counted from the middle child, so callers address a date
 * by its offset from the centre. A click notifies the callback first and then moves the selection,
 * and setItems fills the cells in order from an array.
 */
package ru.pelrorex.modules.match.legacy.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.drawable.SelectedTabDrawable;
import ru.pelrorex.modules.match.legacy.ui.items.DatePickerItem;
import ru.pelrorex.modules.utils.ColorUtils;
import ru.pelrorex.modules.utils.ui.ViewCompat;

public class MatchDatePicker extends LinearLayout {

    /**
     * One wrapper per child, indexed like the children, so index 0 belongs to the calendar.
     */
    private DrawableWrapper[] drawables;

    private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();

    /**
     * -1 means nothing is selected yet, so the first setSelection skips the fade-out.
     */
    private int selection = -1;

    private int animationTime;

    protected Callback callback;

    public MatchDatePicker(Context context) {
        super(context);
        init(context);
    }

    public MatchDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MatchDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        // Inflation adds the children that the loop below counts and decorates, so it must run
        // first.
        inflate(context, R.layout.view_match_date_picker, this);

        Resources resources = context.getResources();
        animationTime = resources.getInteger(android.R.integer.config_shortAnimTime);
        // Starting every underline at alpha 0 keeps it hidden until its cell is selected; build is
        // called once per child.
        SelectedTabDrawable.Builder builder = new SelectedTabDrawable.Builder()
                .setHeight(resources.getDimensionPixelSize(R.dimen.selected_tab_indicator_height))
                .setColor(resources.getColor(R.color.accent))
                .setAlpha(0);

        ImageView calendar = (ImageView) findViewById(R.id.date_picker_calendar);
        calendar.setImageDrawable(ColorUtils.INSTANCE.createStateListDrawable(resources, R.drawable.ic_calendar_alpha, R.color.accent));

        int itemsCount = getChildCount();
        drawables = new DrawableWrapper[itemsCount];

        for (int i = 0; i < itemsCount; i++) {
            View child = getChildAt(i);
            Drawable selectedTabDrawable = builder.build();
            ViewCompat.setBackground(child, selectedTabDrawable);
            drawables[i] = new DrawableWrapper(selectedTabDrawable);
            // Copied into a final local so each click listener keeps its own child's index.
            final int position = i;

            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(position);
                    // The calendar at position 0 only notifies the callback and never becomes the
                    // selection through a click.
                    if (position != 0) {
                        setSelection(position, true);
                    }
                }
            });
        }
    }

    private void onItemClick(int position) {
        if (callback == null) return;
        if (position == 0) {
            callback.onCalendarClick();
        } else if (selection != position) {
            callback.onDateClick(position-getCenter());
        }
    }

    /**
     * Counts the date cells, leaving out the calendar.
     */
    public int getItemCount() {
        return getChildCount() - 1;
    }

    /**
     * Offset of the first date cell from the centre; with 7 children it is 1 - 3 = -2.
     */
    public int getDiffForStart() {
        return 1 - getCenter();
    }

    public int getPosition(int diff) {
        return getCenter() + diff;
    }

    public int getSelection() {
        return selection;
    }

    /**
     * Only date cells are valid; the calendar at 0 and indexes past the last child are not.
     */
    public boolean isValid(int position) {
        return position >= 1 && position < getChildCount();
    }

    /**
     * Cell i gets items[i-1], so the array needs at least getChildCount() - 1 entries, and every
     * child after the first must be a MatchDatePickerItem for the cast to succeed.
     */
    public void setItems(DatePickerItem[] items) {
        for (int i = 1; i < getChildCount(); i++) {
            ((MatchDatePickerItem) getChildAt(i)).setValues(items[i-1]);
        }
    }

    /**
     * The old underline is faded out before the field changes, because fadeOut deselects the child
     * at the current selection; position is used directly as an array index with no range check.
     */
    public void setSelection(int position, boolean animation) {
        if (selection == position) return;

        if (selection != -1) {
            fadeOut(drawables[selection], animation);
        }

        selection = position;
        DrawableWrapper wrapper = drawables[position];
        // A tab that is still fully or partly visible from an earlier fade-out is faded in as well.
        fadeIn(wrapper, animation);
    }

    /**
     * A position outside the date cells selects 0, the calendar; with 7 children a diff of 4 gives
     * 7, which is invalid, so 0 is selected.
     */
    public void updateSelection(int diff) {
        int position = getPosition(diff);
        setSelection(!isValid(position) ? 0 : position, true);
    }

    /**
     * Integer division: both 7 and 6 children give a centre of 3.
     */
    public int getCenter() {
        return getChildCount() / 2;
    }

    private void fadeIn(final DrawableWrapper drawable, boolean animation) {
        // Marks the child at the current selection, so selection must already hold the new
        // position; without animation the alpha jumps straight to full.
        getChildAt(selection).setSelected(true);
        if (!animation) {
            drawable.setAlpha(255);
            return;
        }
        // The animation always starts from 0, not from the wrapper's current alpha.
        create(drawable, 0, 255).start();
    }

    private void fadeOut(final DrawableWrapper drawable, boolean animation) {
        getChildAt(selection).setSelected(false);
        if (!animation) {
            drawable.setAlpha(0);
            return;
        }
        create(drawable, 255, 0).start();
    }

    /**
     * Builds an int animator over the given alpha values that writes each frame to the wrapper,
     * using the system short animation time and an accelerate-decelerate curve; the caller starts
     * it.
     */
    private ValueAnimator create(final DrawableWrapper drawable, int... values) {
        ValueAnimator animator = ValueAnimator.ofInt(values);
        animator.setDuration(animationTime);
        animator.setInterpolator(mInterpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int alpha = (int) animation.getAnimatedValue();
                drawable.setAlpha(alpha);
            }
        });
        return animator;
    }

    /**
     * Records the last alpha written next to the drawable, since setAlpha updates both together.
     */
    private static class DrawableWrapper {
        int alpha = 0;
        final Drawable drawable;

        private DrawableWrapper(Drawable drawable) {
            this.drawable = drawable;
        }

        private void setAlpha(int alpha) {
            drawable.setAlpha(alpha);
            this.alpha = alpha;
        }
    }

    public interface Callback {
        void onCalendarClick();
        void onDateClick(int diff);
    }
}
