/*
 * Row holder for a progress item; it keeps no fields, and binding does nothing.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online;

import android.view.View;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.ui.items.Item;

public class ProgressItemHolder extends BaseItemHolder<Item> {

	public ProgressItemHolder(View itemView) {
		super(itemView);
	}

	/**
	 * Nothing in the item affects the row.
	 */
	@Override
	public void bindData(Item item) {
	}
}
