/*
 * Supplies login-entry adapters for the sidebar. The auth manager and router given to the
 * constructor are kept in fields, and the same pair goes to every adapter that build returns.
 */
package ru.pelrorex.runners.sidebar;

import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.config.sidebar.SidebarAdapter;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarItemAdapterFactory;

/**
 * Builds the sidebar's login entry around the shared auth manager and router.
 */
public class LoginPageSidebarAdapterFactory implements ISidebarItemAdapterFactory {

    private AuthManager authManager;
    private IRouter router;

    public LoginPageSidebarAdapterFactory(AuthManager authManager, IRouter router) {
        this.authManager = authManager;
        this.router = router;
    }

    @Override
    public SidebarAdapter build(SidebarItemConfig config) {
        // Each call makes a new adapter for the given item config. Here the router comes before
        // the auth manager, the reverse of this factory's constructor order.
        return new LoginPageSidebarAdapter(router, authManager, config);
    }
}
