/*
 * The saved sidebar selection: a config id, plus the adapter row id for a row inside a dynamic
 * group. getId gives the identifier the drawer uses to find the row.
 */
package ru.pelrorex.modules.core.ui.sidebar;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class SidebarSelectedItem {
    private long sidebarItemId;
    /**
     * A value of -1 means the row is not in a dynamic group. For example, (7, -1) gives getId 7,
     * and (7, 42) gives 42.
     */
    private long sidebarAdapterId = -1;

    public SidebarSelectedItem() {
    }

    public SidebarSelectedItem(long sidebarItemId) {
        this.sidebarItemId = sidebarItemId;
    }

    public SidebarSelectedItem(long sidebarItemId, long sidebarAdapterId) {
        this.sidebarItemId = sidebarItemId;
        this.sidebarAdapterId = sidebarAdapterId;
    }

    public long getId() {
        return (sidebarAdapterId != -1) ? sidebarAdapterId : sidebarItemId;
    }
}
