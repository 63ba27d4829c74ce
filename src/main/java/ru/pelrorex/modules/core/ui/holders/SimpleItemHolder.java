package ru.pelrorex.modules.core.ui.holders;

import android.view.View;

import ru.pelrorex.modules.core.ui.items.Item;

/**
 * Holder whose whole row is a single view of type V.
 */
public abstract class SimpleItemHolder<V extends View, T extends Item> extends BaseItemHolder<T> {
    public SimpleItemHolder(View itemView) {
        super(itemView);
    }

    /**
     * The cast to V is unchecked. If itemView is not a V, the error shows where the caller uses
     * the view, not here.
     */
    @SuppressWarnings("unchecked")
    public V getView() {
        return (V) itemView;
    }
}
