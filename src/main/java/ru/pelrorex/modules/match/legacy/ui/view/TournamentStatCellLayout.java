/*
 * After inflation, collects the image and text views held directly by each child group, one level
 * deep, into two arrays in child order. Callers then fill them through getCells and getIcons.
 */
package ru.pelrorex.modules.match.legacy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of stat cells, each a group holding an icon and a value text, in layout order.
 */
public class TournamentStatCellLayout extends LinearLayout {

    /**
     * Both arrays are filled only in onFinishInflate, so a layout built in code without inflating
     * returns null from the getters.
     */
    private TextView[] cells;
    private ImageView[] icons;

    public TournamentStatCellLayout(Context context) {
        super(context);
    }

    public TournamentStatCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        List<TextView> texts = new ArrayList<>();
        List<ImageView> images = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children that are not groups are skipped, and views nested more than one level down
            // are not collected.
            if (child instanceof ViewGroup) {
                ViewGroup cell = (ViewGroup) child;
                for (int j = 0; j < cell.getChildCount(); j++) {
                    View view = cell.getChildAt(j);
                    // The two lists grow independently, so a cell lacking an icon or a text shifts
                    // indexes: cells[i] and icons[i] then belong to different cells.
                    if (view instanceof ImageView) images.add((ImageView) view);
                    else if (view instanceof TextView) texts.add((TextView) view);
                }
            }
        }
        cells = texts.toArray(new TextView[0]);
        icons = images.toArray(new ImageView[0]);
    }

    public TextView[] getCells() {
        return cells;
    }

    public ImageView[] getIcons() {
        return icons;
    }
}
