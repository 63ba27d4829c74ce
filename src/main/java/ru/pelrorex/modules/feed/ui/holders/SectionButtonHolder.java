/*
 * Displays a section button item by writing its button title into the item view.
 */
package ru.pelrorex.modules.feed.ui.holders;

import android.view.View;
import android.widget.TextView;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.feed.ui.items.sections.SectionButtonItem;

public class SectionButtonHolder extends BaseItemHolder<SectionButtonItem> {

    public SectionButtonHolder(View itemView) {
        super(itemView);
    }

    /**
     * The root view itself is cast, so this holder's layout must be a bare TextView.
     */
    @Override
    public void bindData(SectionButtonItem data) {
        ((TextView) itemView).setText(data.getButtonTitle());
    }
}
