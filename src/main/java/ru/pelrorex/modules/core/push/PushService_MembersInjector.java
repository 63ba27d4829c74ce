package ru.pelrorex.modules.core.push;

import dagger.MembersInjector;

import java.util.concurrent.atomic.AtomicInteger;

import ru.pelrorex.modules.core.analytics.Analytics;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;

/**
 * Assigns fields directly, so the targets must be non-private members of PushService in this
 * package.
 */
public final class PushService_MembersInjector implements MembersInjector<PushService> {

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

  /**
   * The counter is injected rather than created here, so notification ids can be shared with
   * whatever else holds the same instance.
   */
  public static void injectNotificationIdCounter(PushService instance,
      AtomicInteger notificationIdCounter) {
    instance.notificationIdCounter = notificationIdCounter;
  }
}
