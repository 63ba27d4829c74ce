/*
 * Holder for rows whose inflated layout is static; bindData ignores the item entirely.
 */
package ru.pelrorex.modules.core.ui.holders;

import android.view.View;

import ru.pelrorex.modules.core.ui.items.Item;

public class SimpleItemViewHolder extends BaseItemHolder<Item> {
	public SimpleItemViewHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void bindData(Item item) {
	}
}
