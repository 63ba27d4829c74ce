/*
 * Fills MigrationManager's injected fields from providers, one provider per field. injectMembers
 * resolves most providers right away and assigns the resulting instances. The two transfer-task
 * fields instead receive the providers themselves, so a task object is created only when
 * MigrationManager calls get(). The static inject methods write MigrationManager's package-private
 * fields directly, which requires this class to live in the same package.
 */
package ru.pelrorex.update;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.events.EventManager;
import ru.pelrorex.modules.core.tasks.TaskExecutor;
import ru.pelrorex.modules.core.tasks.update.TransferCookies;
import ru.pelrorex.modules.core.user.AppPreferences;

public final class MigrationManager_MembersInjector implements MembersInjector<MigrationManager> {
  /**
   * Each provider field below corresponds to the MigrationManager field of the same name without
   * the Provider suffix.
   */
  private final Provider<Context> ctxProvider;

  private final Provider<Integer> appVersionProvider;

  private final Provider<AppPreferences> prefsProvider;

  private final Provider<TaskExecutor> executorProvider;

  private final Provider<EventManager> eventManagerProvider;

  private final Provider<TransferCookies> transferCookiesTasksProvider;

  private final Provider<TransferBookmarks> transferBookmarksTasksProvider;

  public MigrationManager_MembersInjector(Provider<Context> ctxProvider, Provider<Integer> appVersionProvider, Provider<AppPreferences> prefsProvider, Provider<TaskExecutor> executorProvider, Provider<EventManager> eventManagerProvider, Provider<TransferCookies> transferCookiesTasksProvider, Provider<TransferBookmarks> transferBookmarksTasksProvider) {
    this.ctxProvider = ctxProvider;
    this.appVersionProvider = appVersionProvider;
    this.prefsProvider = prefsProvider;
    this.executorProvider = executorProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.transferCookiesTasksProvider = transferCookiesTasksProvider;
    this.transferBookmarksTasksProvider = transferBookmarksTasksProvider;
  }

  /**
   * Static equivalent of the constructor; the providers must be passed in the same order as the
   * fields are declared.
   */
  public static MembersInjector<MigrationManager> create(Provider<Context> ctxProvider, Provider<Integer> appVersionProvider, Provider<AppPreferences> prefsProvider, Provider<TaskExecutor> executorProvider, Provider<EventManager> eventManagerProvider, Provider<TransferCookies> transferCookiesTasksProvider, Provider<TransferBookmarks> transferBookmarksTasksProvider) {
    return new MigrationManager_MembersInjector(ctxProvider, appVersionProvider, prefsProvider, executorProvider, eventManagerProvider, transferCookiesTasksProvider, transferBookmarksTasksProvider);
  }

  @Override
  public void injectMembers(MigrationManager instance) {
    // Each get() resolves a value at injection time, so ctx, appVersion, prefs, executor and
    // eventManager stay fixed for the life of the instance.
    injectCtx(instance, ctxProvider.get());
    injectAppVersion(instance, appVersionProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectEventManager(instance, eventManagerProvider.get());
    // The provider is passed instead of its value, which defers creation until get() is called
    // inside checkAndMigrate.
    injectTransferCookiesTasks(instance, transferCookiesTasksProvider);
    injectTransferBookmarksTasks(instance, transferBookmarksTasksProvider);
  }

	/**
	 * Each static setter assigns exactly one field, so a single dependency can be set without
	 * running injectMembers.
	 */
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

	public static void injectTransferCookiesTasks(MigrationManager instance,
			Provider<TransferCookies> transferCookiesTasks) {
		instance.transferCookiesTasks = transferCookiesTasks;
	}

	public static void injectTransferBookmarksTasks(MigrationManager instance,
			Provider<TransferBookmarks> transferBookmarksTasks) {
		instance.transferBookmarksTasks = transferBookmarksTasks;
	}
}
