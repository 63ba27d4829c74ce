/*
 * A Dagger MembersInjector that fills four fields of an existing PushService: analytics, config,
 * the notification id counter and the push preferences. injectMembers reads each provider once and
 * assigns the value straight to the field, so those fields must stay non-private and in this
 * package. Each inject method is static, so a component can set a single field without an injector
 * object.
 */
package ru.pelrorex.modules.core.push;

import dagger.MembersInjector;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

import ru.pelrorex.modules.core.analytics.Analytics;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;

public final class PushService_MembersInjector implements MembersInjector<PushService> {
  private final Provider<Analytics> analyticsProvider;
  private final Provider<ApplicationConfig> configProvider;
  private final Provider<AtomicInteger> notificationIdCounterProvider;
  private final Provider<PushPreferences> pushPrefersProvider;

  public PushService_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<ApplicationConfig> configProvider,
      Provider<AtomicInteger> notificationIdCounterProvider,
      Provider<PushPreferences> pushPrefersProvider) {
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
    this.notificationIdCounterProvider = notificationIdCounterProvider;
    this.pushPrefersProvider = pushPrefersProvider;
  }

  public static MembersInjector<PushService> create(Provider<Analytics> analyticsProvider,
      Provider<ApplicationConfig> configProvider,
      Provider<AtomicInteger> notificationIdCounterProvider,
      Provider<PushPreferences> pushPrefersProvider) {
    return new PushService_MembersInjector(
        analyticsProvider, configProvider, notificationIdCounterProvider, pushPrefersProvider);
  }

  @Override
  public void injectMembers(PushService instance) {
    // Fields are set in this order, so a provider that throws leaves the later fields unset.
    injectAnalytics(instance, analyticsProvider.get());
    injectConfig(instance, configProvider.get());
    // Whether every service shares one AtomicInteger depends on how this provider is bound.
    injectNotificationIdCounter(instance, notificationIdCounterProvider.get());
    injectPushPrefers(instance, pushPrefersProvider.get());
  }

  public static void injectAnalytics(PushService instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectConfig(PushService instance, ApplicationConfig config) {
    instance.config = config;
  }

  public static void injectPushPrefers(PushService instance,
      PushPreferences pushPrefers) {
    instance.pushPrefers = pushPrefers;
  }

  public static void injectNotificationIdCounter(PushService instance,
      AtomicInteger notificationIdCounter) {
    instance.notificationIdCounter = notificationIdCounter;
  }
}
