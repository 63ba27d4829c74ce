/*
 * Declares a holder over untyped items whose protected constructor passes a null item view to the
 * base holder.
 */
package ru.pelrorex.modules.feed.extended.ui.holders.personal_search;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.ui.view.RxSearchView;

public class PersonalSearchViewHolder extends BaseItemHolder<Object> {

    RxSearchView searchView;

    protected PersonalSearchViewHolder() {
        super(null);
    }
}
