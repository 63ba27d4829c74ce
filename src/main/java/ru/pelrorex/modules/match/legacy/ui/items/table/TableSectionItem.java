/*
 * A header row for table lists. The caller fixes the layout id and whether this is a total row,
 * and the title is set afterwards. Both decoration hooks return false, so the list draws no
 * decoration before or after a header.
 */
package ru.pelrorex.modules.match.legacy.ui.items.table;

public class TableSectionItem extends TableItem {

    private final int viewType;

    private String title;

    /**
     * Fixed at construction; LegacyMatchLineUpSectionItem always passes false.
     */
    private final boolean total;

    public TableSectionItem(int viewType, boolean total) {
        this.viewType = viewType;
        this.total = total;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    public boolean isTotal() {
        return total;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean shouldDrawDecorationAfter() {
        return false;
    }

    @Override
    public boolean shouldDrawDecorationBefore() {
        return false;
    }
}
