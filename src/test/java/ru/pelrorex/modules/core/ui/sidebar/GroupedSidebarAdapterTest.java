/*
 * Exercises GroupedSidebarAdapter through Group, a small subclass whose grouped items are named
 * rows with ids from 100 and whose click hooks record into taps. For size 3 the rows are the title
 * at 0, items at 1 to 3 and "more" at 4. An empty group has only its title. Taps by row position
 * and choices by restored id both reach the same hooks. The id path passes the grouped position
 * straight through, without the title's offset.
 */
package ru.pelrorex.modules.core.ui.sidebar;

import android.app.Application;
import android.content.Context;

import com.mikepenz.materialdrawer.model.AbstractDrawerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.config.sidebar.SidebarAdapter;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * A group in the sidebar: its title row, its items and the "more" row, and where taps on them go.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupedSidebarAdapterTest {

    private static class Group extends GroupedSidebarAdapter {
        /**
         * Records hook calls in order, checked as one list at the end.
         */
        final List<String> taps = new ArrayList<>();
        final int size;

        Group(int size) {
            super(new SidebarItemConfig());
            this.size = size;
        }

        @Override
        protected AbstractDrawerItem buildGroupedItem(Context context, int position, int type) {
            // Grouped position p gets id 100 + p, which getPositionById turns back into p.
            return new DrawerItem().withName("team " + position).withIdentifier(100 + position);
        }

        @Override
        protected boolean onGroupItemClick(int groupPos) {
            taps.add("item " + groupPos);
            return false;
        }

        @Override
        protected int getGroupTitle() {
            return R.string.prefs_favourite_team;
        }

        @Override
        protected int getGroupImage() {
            return R.drawable.img_default_team;
        }

        @Override
        protected int getMoreTitle() {
            return R.string.sidebar_more;
        }

        @Override
        protected int getMoreImage() {
            return R.drawable.ic_sidebar_more;
        }

        @Override
        protected int getGroupedItemsCount() {
            return size;
        }

        @Override
        protected void onMoreClick() {
            taps.add("more");
        }

        @Override
        protected void onGroupClick() {
            taps.add("title");
        }

        @Override
        public int getPositionById(long id) {
            // Ids outside 100 to 100 + size - 1 give -1. For size 3, id 102 gives 2 and id 7 gives
            // -1.
            return id >= 100 && id < 100 + size ? (int) (id - 100) : -1;
        }
    }

    @Test
    public void rowsAreTitleItemsAndMore() {
        Context ctx = RuntimeEnvironment.getApplication();
        Group group = new Group(3);
        // Three items plus the title and "more" rows.
        assertEquals(5, group.getItemsCount());
        assertTrue(group.getItem(ctx, 0, null) instanceof SidebarGroupNameDrawerItem);
        // Row 2 is grouped position 1, so its id is 100 + 1.
        assertEquals(101, group.getItem(ctx, 2, null).getIdentifier());
        assertTrue(group.getItem(ctx, 4, null) instanceof SidebarGroupMoreButtonDrawerItem);

        // an empty group shows its title alone
        assertEquals(1, new Group(0).getItemsCount());
    }

    @Test
    public void tapsGoToTitleItemOrMore() throws Exception {
        Group group = new Group(3);
        // title and "more" close the sidebar (the result means "keep it open")
        assertFalse(group.onSidebarItemChosen(0));
        // Row 2 calls onGroupItemClick with grouped position 1, recorded as "item 1"; its result
        // is not checked.
        group.onSidebarItemChosen(2);
        assertFalse(group.onSidebarItemChosen(4));
        // a restored item id selects the same row as a tap on it
        group.onSidebarItemChosenById(102);
        // Id 102 maps to grouped position 2 and is recorded as "item 2", while row 2 gave "item
        // 1", because row positions count the title row first.
        assertEquals(List.of("title", "item 1", "more", "item 2"), group.taps);

        try {
            // getPositionById returns -1 for id 7, and the adapter reports that as
            // ItemNotFoundException.
            group.onSidebarItemChosenById(7);
            fail("an unknown id was accepted");
        } catch (SidebarAdapter.ItemNotFoundException expected) {
            // the sidebar falls back to its default item
        }
    }
}
