/*
 * Finds a legend row's column views once, then fills them from the item's values through the
 * shared row helpers.
 */
package ru.pelrorex.modules.match.legacy.ui.holders;

import android.view.View;

import ru.pelrorex.modules.core.ui.view.text.RichTextView;
import ru.pelrorex.modules.match.legacy.ui.items.LegendItem;

public class LegendViewHolder extends RowViewHolder {
    private RichTextView[] columnViews;

    public LegendViewHolder(View itemView) {
        super(itemView);

        columnViews = RowViewHolder.findColumns(itemView);
    }

    public void bind(LegendItem item) {
        RowViewHolder.bind(columnViews, item.values);
    }
}
