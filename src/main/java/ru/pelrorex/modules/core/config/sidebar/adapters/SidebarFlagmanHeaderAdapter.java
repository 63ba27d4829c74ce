/*
 * Builds a sidebar header view that reflects whether the user is authorized, and routes its login
 * and search actions. The constructor subscribes to authorization changes and, on the main thread,
 * asks the registered rebuild listener to rebuild the header, so a listener set after construction
 * still gets notified.
 */
package ru.pelrorex.modules.core.config.sidebar.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ru.pelrorex.modules.core.applinks.AppLink;
import ru.pelrorex.modules.core.applinks.AppLinkHost;
import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.ui.activities.auth.ProfileActivity;
import ru.pelrorex.modules.core.ui.sidebar.FlagmanSidebarHeader;

import rx.android.schedulers.AndroidSchedulers;

public class SidebarFlagmanHeaderAdapter extends SidebarHeaderAdapter {

	private Context appCtx;
	private AuthManager authManager;
	private IRouter router;
	private IAppLinkHandler appLinkHandler;

	public SidebarFlagmanHeaderAdapter(Context appCtx, AuthManager authManager, IRouter router, IAppLinkHandler appLinkHandler) {
		this.appCtx = appCtx;
		this.authManager = authManager;
		this.router = router;
		this.appLinkHandler = appLinkHandler;
		authManager.onAuthorizationStateChanged()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(state -> {
				// The listener may not be set yet when a change arrives; in that case the event is
				// dropped.
				if (headerRebuildListener != null) {
					headerRebuildListener.onNotifyHeaderChanged();
				}
			});
	}

	@Override
	public View buildSidebarHeaderView() {
		FlagmanSidebarHeader header = new FlagmanSidebarHeader(appCtx);
		// The view reads the authorization state once here; later changes show only after the
		// listener triggers a fresh build.
		header.update(authManager.isUserAuthorized());
		header.setOnLoginCallback(() -> {
			// Open profile activity
			Intent intent = new Intent(router.getContext(), ProfileActivity.class);
			router.startActivity(intent);
		});
		header.setOnSearchCallback(() -> {
			// Open search activity
			AppLink searchAppLink = new AppLink(AppLinkHost.TAG_SEARCH_ACTIVITY, 0L);
			appLinkHandler.handleAppLink(searchAppLink);
		});
		return header;
	}
}
