/*
 * Builds, for a dynamic sidebar item, an adapter that reports zero entries. No position is valid,
 * so both lookups by position throw IndexOutOfBoundsException naming the position.
 */
package ru.pelrorex.modules.core.runners.sidebar.base;

import android.content.Context;

import com.mikepenz.materialdrawer.model.AbstractDrawerItem;

import ru.pelrorex.modules.core.config.sidebar.SidebarAdapter;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;

/**
 * Factory for dynamic sidebar items that have no entries: the adapter it builds holds no items.
 */
public class EmptySidebarItemAdapterFactory implements ISidebarItemAdapterFactory {

    @Override
    public SidebarAdapter build(SidebarItemConfig config) {
        return new EmptySidebarAdapter(config);
    }

    public static class EmptySidebarAdapter extends SidebarAdapter {

        public EmptySidebarAdapter(SidebarItemConfig sidebarItemConfig) {
            super(sidebarItemConfig);
        }

        @Override
        public int getItemsCount() {
            return 0;
        }

        @Override
        protected int getItemType(int position) {
            throw new IndexOutOfBoundsException("no item at " + position);
        }

        @Override
        protected AbstractDrawerItem getItemForPosition(Context context, int position, int type) {
            throw new IndexOutOfBoundsException("no item at " + position);
        }

        @Override
        public boolean onSidebarItemChosen(int position) {
            // Choosing by position reports false: nothing was handled.
            return false;
        }

        @Override
        public boolean onSidebarItemChosenById(long id) throws ItemNotFoundException {
            // Every id is unknown here, so choosing by id always throws ItemNotFoundException.
            throw new ItemNotFoundException();
        }

        @Override
        public int getPositionById(long id) {
            // -1 tells the caller that the id has no position in this adapter.
            return -1;
        }
    }
}
