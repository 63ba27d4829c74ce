/*
 * Displays a section header: its title, plus an all-items area that shows the item's button title
 * or is hidden when there is none.
 */
package ru.pelrorex.modules.feed.ui.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.feed.ui.items.sections.SectionHeaderItem;
import ru.pelrorex.modules.utils.text.StringUtils;

public class SectionHeaderHolder extends BaseItemHolder<SectionHeaderItem> {

    @BindView(R.id.title) TextView title;
    @BindView(R.id.all_items) TextView allitems;
    @BindView(R.id.all_items_area) View allItemsArea;

    public SectionHeaderHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(SectionHeaderItem data) {
        title.setText(data.getTitle());
        // Both branches set visibility, so binding an item with an empty button title hides an
        // area that a previous item had shown.
        if (StringUtils.notEmpty(data.getButtonTitle())) {
            allitems.setText(data.getButtonTitle());
            allItemsArea.setVisibility(View.VISIBLE);
        } else allItemsArea.setVisibility(View.GONE);
    }
}
