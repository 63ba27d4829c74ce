/*
 * Fills the eleven @Inject fields of BaseActivity from matching javax.inject Provider instances.
 * create takes the providers in a fixed order and passes them to the private constructor, which
 * stores them. injectMembers then pulls one value from each provider and writes it through a
 * static setter for that field. The setters assign the fields directly, which works because those
 * fields are public or protected and this class is in the same package.
 */
package ru.pelrorex.modules.core.ui.activities;

import android.view.inputmethod.InputMethodManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.analytics.Analytics;
import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.events.EventManager;
import ru.pelrorex.modules.core.push.PushManager;
import ru.pelrorex.modules.core.tasks.TaskExecutor;
import ru.pelrorex.modules.core.user.AppPreferences;
import ru.pelrorex.modules.core.util.ads.AdsManager;
import ru.pelrorex.modules.core.util.ads.ShowAdHolder;

/**
 * As a dagger MembersInjector, it populates a BaseActivity that already exists rather than
 * constructing one.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  @Override
  public void injectMembers(BaseActivity instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectShowAd(instance, showAdProvider.get());
    injectAdsManager(instance, adsManagerProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectPushManager(instance, pushProvider.get());
    injectAppConfig(instance, appConfigProvider.get());
    injectEventManager(instance, eventManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectAppLinkHandler(instance, appLinkHandlerProvider.get());
    injectInputMethodManager(instance, inputMethodManagerProvider.get());
  }

  /**
   * The only way to build the injector. The providers are kept as given and are not called until
   * injectMembers runs.
   */
  public static MembersInjector<BaseActivity> create(Provider<Analytics> analyticsProvider,
      Provider<ShowAdHolder> showAdProvider, Provider<AdsManager> adsManagerProvider,
      Provider<TaskExecutor> executorProvider, Provider<AuthManager> authManagerProvider,
      Provider<PushManager> pushProvider, Provider<ApplicationConfig> appConfigProvider,
      Provider<EventManager> eventManagerProvider, Provider<AppPreferences> preferencesProvider,
      Provider<IAppLinkHandler> appLinkHandlerProvider,
      Provider<InputMethodManager> inputMethodManagerProvider) {
    return new BaseActivity_MembersInjector(analyticsProvider, showAdProvider, adsManagerProvider, executorProvider, authManagerProvider, pushProvider, appConfigProvider, eventManagerProvider, preferencesProvider, appLinkHandlerProvider, inputMethodManagerProvider);
  }

  /**
   * Each static setter writes one field without touching a provider, so a caller holding a ready
   * value can inject a single member.
   */
  public static void injectAnalytics(BaseActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectShowAd(BaseActivity instance, ShowAdHolder showAd) {
    instance.showAd = showAd;
  }

  public static void injectAdsManager(BaseActivity instance, AdsManager adsManager) {
    instance.adsManager = adsManager;
  }

  public static void injectExecutor(BaseActivity instance, TaskExecutor executor) {
    instance.executor = executor;
  }

  public static void injectAuthManager(BaseActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectPushManager(BaseActivity instance, PushManager pushManager) {
    instance.pushManager = pushManager;
  }

  public static void injectAppConfig(BaseActivity instance, ApplicationConfig appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectEventManager(BaseActivity instance, EventManager eventManager) {
    instance.eventManager = eventManager;
  }

  public static void injectPreferences(BaseActivity instance, AppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectAppLinkHandler(BaseActivity instance, IAppLinkHandler appLinkHandler) {
    instance.appLinkHandler = appLinkHandler;
  }

  public static void injectInputMethodManager(BaseActivity instance,
      InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }

  /**
   * The providers are final and set once in the constructor, so the injector keeps no per-activity
   * state.
   */
  private final Provider<Analytics> analyticsProvider;

  private final Provider<ShowAdHolder> showAdProvider;

  private final Provider<AdsManager> adsManagerProvider;

  private final Provider<TaskExecutor> executorProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<PushManager> pushProvider;

  private final Provider<ApplicationConfig> appConfigProvider;

  private final Provider<EventManager> eventManagerProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<IAppLinkHandler> appLinkHandlerProvider;

  private final Provider<InputMethodManager> inputMethodManagerProvider;

  /**
   * Private, so instances come only from create.
   */
  private BaseActivity_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<ShowAdHolder> showAdProvider, Provider<AdsManager> adsManagerProvider,
      Provider<TaskExecutor> executorProvider, Provider<AuthManager> authManagerProvider,
      Provider<PushManager> pushProvider, Provider<ApplicationConfig> appConfigProvider,
      Provider<EventManager> eventManagerProvider, Provider<AppPreferences> preferencesProvider,
      Provider<IAppLinkHandler> appLinkHandlerProvider,
      Provider<InputMethodManager> inputMethodManagerProvider) {
    // These null checks are Java assert statements and run only when assertions are enabled.
    // Without them, a null provider fails later with a NullPointerException inside injectMembers.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert showAdProvider != null;
    this.showAdProvider = showAdProvider;
    assert adsManagerProvider != null;
    this.adsManagerProvider = adsManagerProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
    assert pushProvider != null;
    this.pushProvider = pushProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert eventManagerProvider != null;
    this.eventManagerProvider = eventManagerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert appLinkHandlerProvider != null;
    this.appLinkHandlerProvider = appLinkHandlerProvider;
    assert inputMethodManagerProvider != null;
    this.inputMethodManagerProvider = inputMethodManagerProvider;
  }
}
