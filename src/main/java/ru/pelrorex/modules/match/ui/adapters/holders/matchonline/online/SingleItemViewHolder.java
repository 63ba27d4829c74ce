/*
 * Base holder that binds each item at most once: the final bindData calls the subclass's bind only
 * while the item's binded flag is false, then sets that flag.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online;

import android.view.View;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.ui.items.SingleItem;

public abstract class SingleItemViewHolder<T extends SingleItem> extends BaseItemHolder<T> {

    public SingleItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bindData(T item) {
        // Once the flag is set, later bindData calls with the same item do nothing, even if the
        // item's data has changed.
        if (!item.isBinded()) {
            bind(item);
            item.setBinded(true);
        }
    }

    public abstract void bind(T item);
}
