/*
 * Lays out a sidebar section as one group. Position 0 is a title row, positions 1 to n hold the n
 * grouped items a subclass supplies, and position n+1 is a "more" row. getItemType,
 * getItemForPosition and onSidebarItemChosen map positions through this layout and subtract one
 * before calling the subclass, so subclasses see group positions starting at 0. With no grouped
 * items, only the title row is counted.
 */
package ru.pelrorex.modules.core.ui.sidebar;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.mikepenz.materialdrawer.model.AbstractDrawerItem;

import ru.pelrorex.modules.core.config.sidebar.SidebarAdapter;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;

public abstract class GroupedSidebarAdapter extends SidebarAdapter {

    /**
     * Negative values keep the title and more rows apart from subclass item types, which default
     * to 0.
     */
    private static final int GROUP_TITLE = -1;
    private static final int GROUP_MORE = -2;

    public GroupedSidebarAdapter(SidebarItemConfig section) {
        super(section);
    }

    @CallSuper
    @Override
    public boolean onSidebarItemChosenById(long id) throws ItemNotFoundException {
        int pos = getPositionById(id);
        // A negative position from the lookup means the id is not in this adapter.
        if (pos < 0) {
            throw new ItemNotFoundException();
        }
        // смещаем позицию на заголовок группы
        // Returns whatever the item handler returned.
        return onSidebarItemChosen(pos + 1);
    }

    @CallSuper
    @Override
    protected final int getItemType(int position) {
        // Example with 3 grouped items: 0 is the title, 1 to 3 map to group positions 0 to 2, and
        // 4 is the more row.
        if (position == 0) {
            return GROUP_TITLE;
        } else if (position == getGroupedItemsCount() + 1) {
            return GROUP_MORE;
        } else {
            return getGroupedItemType(position - 1);
        }
    }

    @CallSuper
    @Override
    protected final AbstractDrawerItem getItemForPosition(Context context, int position, int type) {
        switch (type) {
            case GROUP_TITLE:
                return buildGroupNameItem();
            case GROUP_MORE:
                return buildMoreItem();
            default:
                return buildGroupedItem(context, position - 1, type);
        }
    }

    @CallSuper
    @Override
    public final boolean onSidebarItemChosen(int position) {
        int type = getItemType(position);
        switch (type) {
            case GROUP_TITLE:
                onGroupClick();
                // Returns the inverse of the close hook, so the default of true makes this return
                // false.
                return !needCloseSidebarOnGroupClick();
            case GROUP_MORE:
                onMoreClick();
                return !needCloseSidebarOnMoreClick();
            default:
                return onGroupItemClick(position - 1);
        }
    }

    @CallSuper
    @Override
    public final int getItemsCount() {
        // Zero grouped items gives 1, a title with no more row; 3 items give 5.
        return getGroupedItemsCount() == 0 ? 1 : getGroupedItemsCount() + 2;
    }

    protected abstract AbstractDrawerItem buildGroupedItem(Context context, int position, int type);

    /**
     * Both close hooks default to true; overriding one to return false makes choosing that row
     * return true.
     */
    protected boolean needCloseSidebarOnGroupClick() {
        return true;
    }

    protected boolean needCloseSidebarOnMoreClick() {
        return true;
    }

    protected abstract boolean onGroupItemClick(int groupPos);

    @StringRes
    protected abstract int getGroupTitle();

    protected int getGroupedItemType(int groupPos) {
        return 0;
    }

    @DrawableRes
    protected abstract int getGroupImage();

    @StringRes
    protected abstract int getMoreTitle();

    @DrawableRes
    protected abstract int getMoreImage();

    protected abstract int getGroupedItemsCount();

    protected abstract void onMoreClick();

    protected abstract void onGroupClick();

    /**
     * The title row and the more row are both built as non-selectable items.
     */
    private AbstractDrawerItem buildGroupNameItem() {
        return new SidebarGroupNameDrawerItem()
                .withText(getGroupTitle())
                .withSelectable(false)
                .withImage(getGroupImage());
    }

    private AbstractDrawerItem buildMoreItem() {
        return new SidebarGroupMoreButtonDrawerItem()
                .withName(getMoreTitle())
                .withIcon(getMoreImage())
                .withSelectable(false);
    }

}
