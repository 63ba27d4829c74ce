/*
 * Holder for spacer rows; the view's minimum height is set in pixels from the constructor
 * argument.
 */
package ru.pelrorex.modules.core.ui.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceViewHolder extends RecyclerView.ViewHolder {
	public SpaceViewHolder(View view, int height) {
		super(view);
		view.setMinimumHeight(height);
	}
}
