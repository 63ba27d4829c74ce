/*
 * Dagger factory for UserAgent: each get call reads the current ApplicationConfig from the
 * provider and constructs a new UserAgent, so nothing is cached here.
 */
package ru.pelrorex.modules.core.api.util;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.app.ApplicationConfig;

public final class UserAgent_Factory implements Factory<UserAgent> {
  private final Provider<ApplicationConfig> configProvider;

  public UserAgent_Factory(Provider<ApplicationConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public UserAgent get() {
    return provideInstance(configProvider);
  }

  /**
   * Static entry point used by get, callable without a factory instance.
   */
  public static UserAgent provideInstance(Provider<ApplicationConfig> configProvider) {
    return new UserAgent(configProvider.get());
  }

  public static UserAgent_Factory create(Provider<ApplicationConfig> configProvider) {
    return new UserAgent_Factory(configProvider);
  }
}
