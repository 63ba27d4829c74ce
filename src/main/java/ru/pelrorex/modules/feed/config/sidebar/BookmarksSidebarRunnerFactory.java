/*
 * Sidebar factory for the bookmarks item. Each build call ignores the item config it is passed and
 * returns a new bookmarks runner.
 */
package ru.pelrorex.modules.feed.config.sidebar;

import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

public class BookmarksSidebarRunnerFactory implements ISidebarRunnerFactory {

    @Override
    public IRunner build(SidebarItemConfig config) {
        return new BookmarksRunner();
    }
}
