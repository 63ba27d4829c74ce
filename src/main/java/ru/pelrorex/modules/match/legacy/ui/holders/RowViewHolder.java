/*
 * Static helpers for table-like rows whose cells use the ids column0 to column9: findColumns
 * collects the cells a layout has, and the bind, color and style helpers write to a whole array of
 * cells at once.
 */
package ru.pelrorex.modules.match.legacy.ui.holders;

import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.core.ui.view.text.RichTextView;
import ru.pelrorex.modules.match.R;

public class RowViewHolder extends RecyclerView.ViewHolder {

    /**
     * Order matters: index i in every column array built by findColumns is the view with
     * IDS_COLUMNS[i].
     */
    private static final int[] IDS_COLUMNS = new int[] {
            R.id.column0, R.id.column1, R.id.column2, R.id.column3, R.id.column4,
            R.id.column5, R.id.column6, R.id.column7, R.id.column8, R.id.column9
    };

    public RowViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Stops at the first id the layout lacks, so a layout with column0 to column4 yields five
     * cells; a gap such as a missing column2 also drops column3 and later ones.
     */
    protected static RichTextView[] findColumns(View itemView) {
        int size = IDS_COLUMNS.length;
        List<RichTextView> columns = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            final RichTextView view = itemView.findViewById(IDS_COLUMNS[i]);
            if (view == null) break;
            columns.add(view);
        }
        return columns.toArray(new RichTextView[columns.size()]);
    }

    /**
     * A null values array blanks every cell; otherwise values[i] is written into columns[i] for
     * each column.
     */
    protected static void bind(TextView[] columns, CharSequence[] values) {
        if (values != null) {
            for (int i = 0; i < columns.length; i++) {
                columns[i].setText(values[i]);
            }
        } else {
            for (int i = 0; i < columns.length; i++) {
                columns[i].setText(null);
            }
        }
    }

    /**
     * A null value shows "0" with the cell disabled, so a ColorStateList with a disabled color can
     * dim it; e.g. {"3", null} gives "3" enabled and "0" disabled. The loop runs over values, not
     * columns.
     */
    protected static void bindWithZeroDisabled(TextView[] columns, CharSequence[] values) {
        for (int i = 0; i < values.length; i++) {
            final TextView tv = columns[i];
            CharSequence value = values[i];
            tv.setText(value != null ? value : "0");
            tv.setEnabled(value != null);
        }
    }

    protected static void setTextColor(TextView[] views, int color) {
        for (TextView tv : views) {
            tv.setTextColor(color);
        }
    }

    protected static void setTextColor(TextView[] views, ColorStateList color) {
        for (TextView tv : views) {
            tv.setTextColor(color);
        }
    }

    /**
     * Size is applied in raw pixels, so TextStyle.size must already be converted from dp or sp.
     */
    protected static void applyStyle(TextView[] views, TextStyle style) {
        ColorStateList color = style.colors;
        int size = style.size;
        for (int i = 0; i < views.length; i++) {
            final TextView tv = views[i];
            tv.setTextColor(color);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /**
     * Pairs a color list with a pixel text size for applyStyle.
     */
    public static class TextStyle {
        public ColorStateList colors;
        public final int size;

        public TextStyle(ColorStateList colors, int size) {
            this.colors = colors;
            this.size = size;
        }
    }
}
