/*
 * A tab view that draws an icon centred horizontally and, when enabled and selected, an underline
 * along its bottom edge. Colours come from a tint colour list in the XML attributes: the selected
 * colour tints the icon and the underline, the disabled colour tints the icon of a disabled tab,
 * and an enabled unselected tab draws the icon untinted. The tab id is a separate value kept only
 * for callers.
 */
package ru.pelrorex.modules.match.legacy.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import ru.pelrorex.modules.match.R;

public class MatchTab extends View {
    /**
     * A tab identifier kept apart from the view's own id used for view lookup.
     */
    private int id;

    private Drawable drawable;
    private Paint indicatorPaint;

    private int selectedColor;

    private ColorFilter selectedFilter;
    private ColorFilter disabledFilter;
    private int disabledColor;

    private float indicatorHeightHalf;

    public MatchTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MatchTab);

        drawable = a.getDrawable(R.styleable.MatchTab_icon);

        // Without tintColors both colours stay 0, which is transparent in Android colour ints, and
        // init builds its paint and filters from those values.
        ColorStateList tint = a.getColorStateList(R.styleable.MatchTab_tintColors);
        if (tint != null) {
            // RED and BLUE are only fallbacks used when the list has no entry for the requested
            // state.
            selectedColor = tint.getColorForState(SELECTED_STATE_SET, Color.RED);
            // Negating the enabled attribute forms a state set meaning not enabled, which selects
            // the disabled colour.
            disabledColor = tint.getColorForState(new int[] {-ENABLED_STATE_SET[0]}, Color.BLUE);
        }

        // Half the height is stored because the underline is stroked along its centre line; the
        // default of 2 pixels gives 1.
        indicatorHeightHalf = a.getDimension(R.styleable.MatchTab_indicatorHeight, 2f)/2f;

        a.recycle();

        init();
    }

    public int getTabId() {
        return id;
    }

    public void setTabId(int id) {
        this.id = id;
    }

    private void init() {
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setColor(selectedColor);
        indicatorPaint.setStyle(Paint.Style.STROKE);
        // Doubling the half gives the full stroke width, so with y set half a stroke above the
        // bottom the line's lower edge meets the view's bottom edge.
        indicatorPaint.setStrokeWidth(2f * indicatorHeightHalf);

        selectedFilter = new PorterDuffColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
        disabledFilter = new PorterDuffColorFilter(disabledColor, PorterDuff.Mode.SRC_IN);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Bounds depend on the width, so they are recomputed whenever the size changes.
        if (drawable != null) updateDrawableBounds(w);
    }

    /**
     * Bounds are taken from the current width straight away, so an icon set before layout is
     * placed again by onSizeChanged.
     */
    public void setIcon(Drawable drawable) {
        this.drawable = drawable;
        updateDrawableBounds(getWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean isEnabled = isEnabled();

        if (drawable != null) {

            // Disabled takes precedence over selected: a disabled selected tab gets the disabled
            // tint and no underline.
            if (!isEnabled) {
                drawable.setColorFilter(disabledFilter);
            } else if (isSelected()) {
                drawable.setColorFilter(selectedFilter);
            } else {
                drawable.setColorFilter(null);
            }

            drawable.draw(canvas);
        }

        if (isEnabled && isSelected()) {
            // Example: height 48 and indicator height 4 give a half of 2, so the line is drawn at
            // y 46 with a stroke 4 wide, covering 44 to 48.
            float y = getHeight() - indicatorHeightHalf;
            canvas.drawLine(0, y, getWidth(), y, indicatorPaint);
        }
    }

    /**
     * Centres horizontally with integer halves and puts the top at the top padding; width 100 and
     * a 24 by 24 icon give left 38, right 62, bottom paddingTop + 24. The view height is not used.
     */
    private void updateDrawableBounds(int width) {
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        int paddingTop = getPaddingTop();
        drawable.setBounds((width - intrinsicWidth) / 2, paddingTop, (width + intrinsicWidth) / 2, paddingTop+intrinsicHeight);
    }
}
