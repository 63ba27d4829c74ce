/*
 * Fills the three injected fields of a LoginFragment from providers. The push manager and
 * analytics counter are resolved once per injectMembers call. The LoginTask provider itself is
 * stored, so the fragment can get a new task for each login. The static setters let each field be
 * assigned on its own.
 */
package ru.pelrorex.modules.core.ui.fragments.auth;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.analytics.FbAnalyticsCounter;
import ru.pelrorex.modules.core.push.PushManager;
import ru.pelrorex.modules.core.tasks.auth.LoginTask;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<PushManager> pushManagerProvider;

  private final Provider<LoginTask> authTasksProvider;

  private final Provider<FbAnalyticsCounter> analyticsCounterProvider;

  public LoginFragment_MembersInjector(Provider<PushManager> pushManagerProvider,
      Provider<LoginTask> authTasksProvider,
      Provider<FbAnalyticsCounter> analyticsCounterProvider) {
    this.pushManagerProvider = pushManagerProvider;
    this.authTasksProvider = authTasksProvider;
    this.analyticsCounterProvider = analyticsCounterProvider;
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    injectPushManager(instance, pushManagerProvider.get());
    // The provider is passed rather than get(), matching the fragment's Provider-typed field.
    injectAuthTasks(instance, authTasksProvider);
    injectAnalyticsCounter(instance, analyticsCounterProvider.get());
  }

  public static void injectPushManager(LoginFragment instance, PushManager pushManager) {
    instance.pushManager = pushManager;
  }

  public static void injectAuthTasks(LoginFragment instance,
      Provider<LoginTask> authTasksProvider) {
    instance.authTasks = authTasksProvider;
  }

  public static void injectAnalyticsCounter(LoginFragment instance,
      FbAnalyticsCounter analyticsCounterProvider) {
    instance.analyticsCounter = analyticsCounterProvider;
  }
}
