/*
 * Plain holder; getView returns the root view cast unchecked, so a wrong type fails at the caller.
 */
package ru.pelrorex.modules.core.ui.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleViewHolder extends RecyclerView.ViewHolder {
	public SimpleViewHolder(View itemView) {
		super(itemView);
	}

	public <T extends View> T getView() {
		return (T) itemView;
	}
}
