/*
 * Keeps the context, auth manager, router and link handler, and passes them to a new
 * authorization-aware header adapter on every build call. Each adapter subscribes to authorization
 * changes in its constructor, so calling build repeatedly adds one subscription per call.
 */
package ru.pelrorex.modules.core.config.sidebar.factories;

import android.content.Context;

import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.config.sidebar.adapters.SidebarFlagmanHeaderAdapter;
import ru.pelrorex.modules.core.config.sidebar.adapters.SidebarHeaderAdapter;

public class SidebarFlagmanHeaderAdapterFactory implements ISidebarHeaderAdapterFactory {

	private Context appCtx;
	private AuthManager authManager;
	private IRouter router;
	private IAppLinkHandler appLinkHandler;

	public SidebarFlagmanHeaderAdapterFactory(Context appCtx, AuthManager authManager, IRouter router, IAppLinkHandler appLinkHandler) {
		this.router = router;
		this.appCtx = appCtx;
		this.authManager = authManager;
		this.appLinkHandler = appLinkHandler;
	}

	@Override
	public SidebarHeaderAdapter build() {
		return new SidebarFlagmanHeaderAdapter(appCtx, authManager, router, appLinkHandler);
	}
}
