package ru.pelrorex.modules.match.legacy.ui.holders.table;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A table row whose cells are the views with the given ids, in that order.
 */
public abstract class Row extends RecyclerView.ViewHolder {

    protected final View[] columns;

    public Row(View itemView, int[] ids) {
        super(itemView);
        columns = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Cells follow the order of ids. An id missing from the layout leaves null at its
            // index.
            columns[i] = itemView.findViewById(ids[i]);
        }
    }
}
