package ru.pelrorex.runners.sidebar;

import android.content.Context;

import ru.pelrorex.modules.core.config.sidebar.SidebarAdapter;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarItemAdapterFactory;

/**
 * Builds the sidebar adapter of the cross-promoted apps; its links start from this context.
 */
public class AppsAdsSidebarAdapterFactory implements ISidebarItemAdapterFactory {

    /**
     * Every adapter this factory builds gets this same context.
     */
    private Context ctx;

    public AppsAdsSidebarAdapterFactory(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public SidebarAdapter build(SidebarItemConfig config) {
        // Each call builds a new adapter.
        return new AppsAdsSidebarAdapter(ctx, config);
    }
}
