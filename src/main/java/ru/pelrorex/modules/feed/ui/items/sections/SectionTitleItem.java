/*
 * A list item showing a section title, with an optional top divider that is copied from a
 * SectionTitle or set later through the chained setter.
 */
package ru.pelrorex.modules.feed.ui.items.sections;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.feed.entities.SectionTitle;

public class SectionTitleItem extends Item {
    public static final int VIEW_TYPE = R.layout.item_section_title;

    /**
     * Package-private and false by default, so the title-only constructor shows no divider.
     */
    boolean needTopDivider;
    private CharSequence title;

    public SectionTitleItem(CharSequence title) {
        this.title = title;
    }

    public SectionTitleItem(SectionTitle sectionTitle) {
        this.title = sectionTitle.getTitle();
        // The source's top-padding flag is what drives the divider here.
        this.needTopDivider = sectionTitle.isNeedTopPadding();
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    public CharSequence getTitle() {
        return title;
    }

    public boolean isNeedTopDivider() {
        return needTopDivider;
    }

    public SectionTitleItem setNeedTopDivider(boolean needTopDivider) {
        this.needTopDivider = needTopDivider;
        return this;
    }
}
