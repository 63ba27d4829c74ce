/*
 * Stand-in for the 1.x API of Big Nerd Ranch's expandablerecyclerview (see Model/ParentObject).
 * The holder of a parent row; the adapter toggles the row when it is clicked.
 */
package com.bignerdranch.expandablerecyclerview.ViewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ParentViewHolder extends RecyclerView.ViewHolder {

    public ParentViewHolder(View itemView) {
        super(itemView);
    }
}
