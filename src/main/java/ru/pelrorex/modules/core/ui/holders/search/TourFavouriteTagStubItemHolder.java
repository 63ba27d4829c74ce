/*
 * Binds an empty placeholder row whose only job is to take on the height given by its item.
 */
package ru.pelrorex.modules.core.ui.holders.search;

import android.view.View;
import android.view.ViewGroup;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.ui.items.search.StubItem;

public class TourFavouriteTagStubItemHolder extends BaseItemHolder<StubItem> {
    public TourFavouriteTagStubItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(StubItem item) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // Layout params are reassigned only when the height has changed, which avoids a needless
        // relayout on every bind.
        if (params.height != item.getHeight()) {
            params.height = item.getHeight();
            itemView.setLayoutParams(params);
        }
    }
}
