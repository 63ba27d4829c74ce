/*
 * Base ViewHolder whose subclasses render an Item of type T through bindData when the adapter
 * binds them.
 */
package ru.pelrorex.modules.core.ui.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.items.Item;

public abstract class BaseItemHolder<T extends Item> extends RecyclerView.ViewHolder {
    public BaseItemHolder(View itemView) {
        super(itemView);
    }

    public interface Callback {

    }


    public abstract void bindData(T item);

}
