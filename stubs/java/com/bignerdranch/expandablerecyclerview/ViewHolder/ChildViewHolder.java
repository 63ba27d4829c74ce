/*
 * Stand-in for the 1.x API of Big Nerd Ranch's expandablerecyclerview (see Model/ParentObject).
 * The holder of a child row.
 */
package com.bignerdranch.expandablerecyclerview.ViewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
