/*
 * Runs one-time data migrations when the app starts with a newer version than the one stored in
 * preferences. The app's DI component fills the fields in the constructor. checkAndMigrate then
 * moves cookies, bookmarks and favorites out of the legacy storage and records a flag so the
 * transfer is not repeated. On every call, whether or not a migration ran, it stores the current
 * version and posts Event.
 */
package ru.pelrorex.update;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Provider;

import ru.pelrorex.di.components.AppComponent;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.events.EventManager;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.core.tasks.TaskExecutor;
import ru.pelrorex.modules.core.tasks.update.IMigrationManager;
import ru.pelrorex.modules.core.tasks.update.TransferCookies;
import ru.pelrorex.modules.core.user.AppPreferences;

public class MigrationManager implements IMigrationManager {
	@Inject Context ctx;
	@Inject Integer appVersion;
	@Inject AppPreferences prefs;
	@Inject TaskExecutor executor;
	@Inject EventManager eventManager;
	@Inject Provider<TransferCookies> transferCookiesTasks;
	@Inject Provider<TransferBookmarks> transferBookmarksTasks;

	public MigrationManager(Injector injector) {
		((AppComponent) injector.component()).inject(this);
	}

	@Override
	public void checkAndMigrate() {
		int lastVersion = prefs.getAppVersion();
		int currentVersion = appVersion;

		// Both conditions must hold: stored 3 and current 5 with the flag unset runs the transfer,
		// but a later upgrade to 6 skips it because the flag is already true.
		if (currentVersion > lastVersion && !prefs.getAdapter().get("updated_to_version_4.0.0", false)) {
			// Cookies, bookmarks and favorites transfer synchronously on this thread, so the flag
			// is set only after all of them have finished.
			transferCookiesTasks.get().run();
			transferBookmarksTasks.get().run();
			TransferFavoritesTask favorites = new TransferFavoritesTask(ctx);
			TaskContext context = new TaskContext(0, eventManager);
			try {
				// A favorites failure goes to onFailure instead of being thrown, so the flag below
				// is still set and the legacy favorites files stay on disk, since only onSuccess
				// deletes them.
				favorites.onSuccess(context, favorites.run(context));
			} catch (Exception e) {
				favorites.onFailure(context, e);
			}
			prefs.getAdapter().put("updated_to_version_4.0.0", true);
		}
		prefs.setAppVersion(currentVersion);
		eventManager.post(new Event());
	}

	public static final class Event extends BaseEvent<Void> {}
}
