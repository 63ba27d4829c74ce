/*
 * Supplies a sidebar section that shows a single login entry while the user is not authorized and
 * nothing once they are. From construction on, it listens to the auth manager's
 * authorization-state stream and asks the sidebar to refresh on every change, so the item count
 * and the item are read again. Choosing the entry opens the profile screen through the router.
 */
package ru.pelrorex.runners.sidebar;

import android.content.Context;
import android.content.Intent;

import com.mikepenz.materialdrawer.model.AbstractDrawerItem;

import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.config.sidebar.SidebarAdapter;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;
import ru.pelrorex.modules.core.ui.activities.auth.ProfileActivity;
import ru.pelrorex.modules.core.ui.sidebar.DrawerItem;
import ru.pelrorex.shakhtar.R;

class LoginPageSidebarAdapter extends SidebarAdapter {

	private AuthManager authManager;
	private IRouter router;

	public LoginPageSidebarAdapter(IRouter router, AuthManager authManager, SidebarItemConfig config) {
		super(config);
		this.authManager = authManager;
		this.router = router;
		// Every authorization change, in either direction, triggers a refresh, and handleAuth
		// ignores the boolean it receives.
		authManager.onAuthorizationStateChanged().subscribe(authorized -> handleAuth(authorized));
	}

	private void handleAuth(Boolean authorized) {
		notifyDataSetChange();
	}

	@Override
	protected AbstractDrawerItem getItemForPosition(Context ctx, int position, int itemType) {
		if (authManager.isNotAuthorized()) {
			return new DrawerItem()
					.withSelectable(false)
					.withIcon(R.drawable.ic_sidebar_header_login)
					.withIconTintingEnabled(true)
					.withSelectedIconColorRes(R.color.accent)
					.withName(R.string.sidebar_login);
		}
		return null;
	}

	@Override
	protected int getItemType(int position) {
		return 0;
	}

	@Override
	public int getItemsCount() {
		// There is one entry while the user is unauthorized and zero otherwise, so position is
		// never needed to pick among items.
		return authManager.isUserAuthorized() ? 0 : 1;
	}

	@Override
	public boolean onSidebarItemChosen(int position) {
		// Any chosen position opens the profile screen, using the router's context to build the
		// intent.
		Intent intent = new Intent(router.getContext(), ProfileActivity.class);
		router.startActivity(intent);
		return false;
	}

	@Override
	public boolean onSidebarItemChosenById(long id) throws ItemNotFoundException {
		return false;
	}
}
