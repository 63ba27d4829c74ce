/*
 * Dagger members injector that fills SocialAuthorizer's @Inject fields from ten providers handed
 * in at construction. injectMembers resolves seven plain dependencies once through get(), while
 * the three login-task providers are stored as they are, so SocialAuthorizer can ask for a task
 * per login attempt. The static inject methods each assign a single field, letting other code set
 * one dependency on its own. Fields are assigned directly, which needs them to be non-private and
 * in the same package, as they are.
 */
package ru.pelrorex.modules.core.util;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.analytics.Analytics;
import ru.pelrorex.modules.core.analytics.FbAnalyticsCounter;
import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.events.EventManager;
import ru.pelrorex.modules.core.push.PushManager;
import ru.pelrorex.modules.core.tasks.TaskExecutor;
import ru.pelrorex.modules.core.tasks.auth.LoginFbTask;
import ru.pelrorex.modules.core.tasks.auth.LoginVkTask;
import ru.pelrorex.modules.core.tasks.auth.SocialAuthInfoTask;

/**
 * Fields are in the parameter order of the constructor, not the declaration order of
 * SocialAuthorizer; each one maps to the injected field of the same name without the Provider
 * suffix.
 */
public final class SocialAuthorizer_MembersInjector implements MembersInjector<SocialAuthorizer> {
  private final Provider<Analytics> analyticsProvider;
  private final Provider<TaskExecutor> executorProvider;
  private final Provider<AuthManager> authManagerProvider;
  private final Provider<PushManager> pushManagerProvider;
  private final Provider<ApplicationConfig> configProvider;
  private final Provider<EventManager> eventManagerProvider;
  private final Provider<FbAnalyticsCounter> analyticsCounterProvider;
  private final Provider<LoginVkTask> loginVkTasksProvider;
  private final Provider<LoginFbTask> loginFbTasksProvider;
  private final Provider<SocialAuthInfoTask> socialInfoTasksProvider;

  public SocialAuthorizer_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<TaskExecutor> executorProvider, Provider<AuthManager> authManagerProvider,
      Provider<PushManager> pushManagerProvider, Provider<ApplicationConfig> configProvider,
      Provider<EventManager> eventManagerProvider,
      Provider<FbAnalyticsCounter> analyticsCounterProvider,
      Provider<LoginVkTask> loginVkTasksProvider, Provider<LoginFbTask> loginFbTasksProvider,
      Provider<SocialAuthInfoTask> socialInfoTasksProvider) {
    this.analyticsProvider = analyticsProvider;
    this.executorProvider = executorProvider;
    this.authManagerProvider = authManagerProvider;
    this.pushManagerProvider = pushManagerProvider;
    this.configProvider = configProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.analyticsCounterProvider = analyticsCounterProvider;
    this.loginVkTasksProvider = loginVkTasksProvider;
    this.loginFbTasksProvider = loginFbTasksProvider;
    this.socialInfoTasksProvider = socialInfoTasksProvider;
  }

  @Override
  public void injectMembers(SocialAuthorizer instance) {
    // These seven dependencies are resolved now, so the instances are fixed for this
    // SocialAuthorizer's lifetime.
    injectAnalytics(instance, analyticsProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectPushManager(instance, pushManagerProvider.get());
    injectConfig(instance, configProvider.get());
    injectEventManager(instance, eventManagerProvider.get());
    injectAnalyticsCounter(instance, analyticsCounterProvider.get());
    // The provider itself is passed, not a value, because each login asks it for a task later.
    injectLoginVkTasks(instance, loginVkTasksProvider);
    injectLoginFbTasks(instance, loginFbTasksProvider);
    injectSocialInfoTasks(instance, socialInfoTasksProvider);
  }

  /**
   * Usable on its own to set or replace a single dependency, for example in tests, without running
   * the full injection.
   */
  public static void injectAnalytics(SocialAuthorizer instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectExecutor(SocialAuthorizer instance, TaskExecutor executor) {
    instance.executor = executor;
  }

  public static void injectAuthManager(SocialAuthorizer instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectPushManager(SocialAuthorizer instance, PushManager pushManager) {
    instance.pushManager = pushManager;
  }

  public static void injectConfig(SocialAuthorizer instance, ApplicationConfig config) {
    instance.config = config;
  }

  public static void injectEventManager(SocialAuthorizer instance, EventManager eventManager) {
    instance.eventManager = eventManager;
  }

  public static void injectAnalyticsCounter(SocialAuthorizer instance,
      FbAnalyticsCounter analyticsCounter) {
    instance.analyticsCounter = analyticsCounter;
  }

  /**
   * Stores the provider so that every VK login calls get() on it at the moment the attempt starts.
   */
  public static void injectLoginVkTasks(SocialAuthorizer instance,
      Provider<LoginVkTask> loginVkTasks) {
    instance.loginVkTasks = loginVkTasks;
  }

  public static void injectLoginFbTasks(SocialAuthorizer instance,
      Provider<LoginFbTask> loginFbTasks) {
    instance.loginFbTasks = loginFbTasks;
  }

  public static void injectSocialInfoTasks(SocialAuthorizer instance,
      Provider<SocialAuthInfoTask> socialInfoTasks) {
    instance.socialInfoTasks = socialInfoTasks;
  }
}
