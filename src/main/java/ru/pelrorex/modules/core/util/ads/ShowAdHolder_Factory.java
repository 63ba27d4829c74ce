/*
 * Builds ShowAdHolder objects for Dagger from a provider of AppPreferences. Every get() asks the
 * provider for preferences and wraps them in a new ShowAdHolder.
 */
package ru.pelrorex.modules.core.util.ads;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.user.AppPreferences;

public final class ShowAdHolder_Factory implements Factory<ShowAdHolder> {
  private final Provider<AppPreferences> prefsProvider;

  public ShowAdHolder_Factory(Provider<AppPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ShowAdHolder get() {
    return provideInstance(prefsProvider);
  }

  public static ShowAdHolder provideInstance(Provider<AppPreferences> prefsProvider) {
    return new ShowAdHolder(prefsProvider.get());
  }

  public static ShowAdHolder_Factory create(Provider<AppPreferences> prefsProvider) {
    // Stores the provider without resolving it, so preferences are fetched only when get() runs.
    return new ShowAdHolder_Factory(prefsProvider);
  }
}
