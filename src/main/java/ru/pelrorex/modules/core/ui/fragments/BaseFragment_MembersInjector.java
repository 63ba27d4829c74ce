/*
 * Assigns the eleven services BaseFragment declares with @Inject, each taken from its own
 * provider. The constructor and create take the providers in the same fixed order, which must
 * match the argument order at call sites. injectMembers calls get on each provider and passes the
 * result to a static per-field method that writes the field directly. Because the fields are
 * protected and this class is in the same package, these writes compile without setters. The
 * static methods also let a subclass injector set base fields one at a time.
 */
package ru.pelrorex.modules.core.ui.fragments;

import android.content.res.Resources;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.analytics.Analytics;
import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.events.EventManager;
import ru.pelrorex.modules.core.push.PushManager;
import ru.pelrorex.modules.core.tasks.TaskExecutor;
import ru.pelrorex.modules.core.user.AppPreferences;
import ru.pelrorex.modules.core.util.ads.ShowAdHolder;
import ru.pelrorex.modules.core.util.leakcanary.IRefWatcherHolder;

import rx.subjects.BehaviorSubject;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ShowAdHolder> showAdProvider;

  private final Provider<TaskExecutor> executorProvider;

  private final Provider<PushManager> pushManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<ApplicationConfig> configProvider;

  private final Provider<EventManager> eventManagerProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<IRefWatcherHolder> refWatcherHolderProvider;

  private final Provider<BehaviorSubject<Boolean>> sidebarSubjectProvider;

  public BaseFragment_MembersInjector(Provider<Resources> resourcesProvider,
      Provider<Analytics> analyticsProvider, Provider<ShowAdHolder> showAdProvider,
      Provider<TaskExecutor> executorProvider, Provider<PushManager> pushManagerProvider,
      Provider<AuthManager> authManagerProvider, Provider<ApplicationConfig> configProvider,
      Provider<EventManager> eventManagerProvider, Provider<AppPreferences> preferencesProvider,
      Provider<IRefWatcherHolder> refWatcherHolderProvider,
      Provider<BehaviorSubject<Boolean>> sidebarSubjectProvider) {
    this.resourcesProvider = resourcesProvider;
    this.analyticsProvider = analyticsProvider;
    this.showAdProvider = showAdProvider;
    this.executorProvider = executorProvider;
    this.pushManagerProvider = pushManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.configProvider = configProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.refWatcherHolderProvider = refWatcherHolderProvider;
    this.sidebarSubjectProvider = sidebarSubjectProvider;
  }

  /**
   * Takes the same eleven providers as the constructor, in the same order, and passes them on
   * unchanged.
   */
  public static MembersInjector<BaseFragment> create(Provider<Resources> resourcesProvider,
      Provider<Analytics> analyticsProvider, Provider<ShowAdHolder> showAdProvider,
      Provider<TaskExecutor> executorProvider, Provider<PushManager> pushManagerProvider,
      Provider<AuthManager> authManagerProvider, Provider<ApplicationConfig> configProvider,
      Provider<EventManager> eventManagerProvider, Provider<AppPreferences> preferencesProvider,
      Provider<IRefWatcherHolder> refWatcherHolderProvider,
      Provider<BehaviorSubject<Boolean>> sidebarSubjectProvider) {
    return new BaseFragment_MembersInjector(resourcesProvider, analyticsProvider, showAdProvider, executorProvider, pushManagerProvider, authManagerProvider, configProvider, eventManagerProvider, preferencesProvider, refWatcherHolderProvider, sidebarSubjectProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // Assignments run in this order, and none of them reads another field, so the order does not
    // change the result.
    injectResources(instance, resourcesProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectShowAd(instance, showAdProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectPushManager(instance, pushManagerProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectConfig(instance, configProvider.get());
    injectEventManager(instance, eventManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectRefWatcherHolder(instance, refWatcherHolderProvider.get());
    // The sidebar subject comes from the provider, so fragments share its state only if that
    // provider returns the same instance each time.
    injectSidebarSubject(instance, sidebarSubjectProvider.get());
  }

  /**
   * Writes the protected field directly; a subclass injector in this package can reuse this to
   * fill the base field.
   */
  public static void injectResources(BaseFragment instance, Resources resources) {
    instance.resources = resources;
  }

  public static void injectAnalytics(BaseFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectShowAd(BaseFragment instance, ShowAdHolder showAd) {
    instance.showAd = showAd;
  }

  public static void injectExecutor(BaseFragment instance, TaskExecutor executor) {
    instance.executor = executor;
  }

  public static void injectPushManager(BaseFragment instance, PushManager pushManager) {
    instance.pushManager = pushManager;
  }

  public static void injectAuthManager(BaseFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectConfig(BaseFragment instance, ApplicationConfig config) {
    instance.config = config;
  }

  public static void injectEventManager(BaseFragment instance, EventManager eventManager) {
    instance.eventManager = eventManager;
  }

  public static void injectPreferences(BaseFragment instance, AppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectRefWatcherHolder(BaseFragment instance,
      IRefWatcherHolder refWatcherHolder) {
    instance.refWatcherHolder = refWatcherHolder;
  }

  public static void injectSidebarSubject(BaseFragment instance,
      BehaviorSubject<Boolean> sidebarSubject) {
    instance.sidebarSubject = sidebarSubject;
  }
}
