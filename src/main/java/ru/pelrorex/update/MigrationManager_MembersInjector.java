package ru.pelrorex.update;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.events.EventManager;
import ru.pelrorex.modules.core.tasks.TaskExecutor;
import ru.pelrorex.modules.core.tasks.update.TransferCookies;
import ru.pelrorex.modules.core.user.AppPreferences;

/**
 * Assigns each injected field of MigrationManager directly, so those fields must stay non-private
 * and in this package.
 */
public final class MigrationManager_MembersInjector implements MembersInjector<MigrationManager> {

	public static void injectCtx(MigrationManager instance, Context ctx) {
		instance.ctx = ctx;
	}

	public static void injectAppVersion(MigrationManager instance, Integer appVersion) {
		instance.appVersion = appVersion;
	}

	public static void injectPrefs(MigrationManager instance, AppPreferences prefs) {
		instance.prefs = prefs;
	}

	public static void injectExecutor(MigrationManager instance, TaskExecutor executor) {
		instance.executor = executor;
	}

	public static void injectEventManager(MigrationManager instance, EventManager eventManager) {
		instance.eventManager = eventManager;
	}

	/**
	 * Stores the provider rather than an instance, so each get call in checkAndMigrate builds a
	 * fresh task.
	 */
	public static void injectTransferCookiesTasks(MigrationManager instance,
			Provider<TransferCookies> transferCookiesTasks) {
		instance.transferCookiesTasks = transferCookiesTasks;
	}

	public static void injectTransferBookmarksTasks(MigrationManager instance,
			Provider<TransferBookmarks> transferBookmarksTasks) {
		instance.transferBookmarksTasks = transferBookmarksTasks;
	}
}
