/*
 * Displays a section title and shows or hides a divider above it, depending on the item's
 * top-divider flag.
 */
package ru.pelrorex.modules.feed.ui.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.feed.ui.items.sections.SectionTitleItem;
import ru.pelrorex.modules.utils.ui.ViewUtils;

public class SectionTitleHolder extends BaseItemHolder<SectionTitleItem> {

    @BindView(R.id.divider) View divider;
    @BindView(R.id.title) TextView title;

    public SectionTitleHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(SectionTitleItem data) {
        title.setText(data.getTitle());
        // The else branch matters when the holder is bound again, so a divider shown for one item
        // does not linger for the next.
        if (data.isNeedTopDivider()) ViewUtils.show(divider);
        else ViewUtils.hide(divider);
    }
}
