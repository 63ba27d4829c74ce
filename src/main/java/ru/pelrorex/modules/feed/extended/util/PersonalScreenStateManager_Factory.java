/*
 * Supplies PersonalScreenStateManager instances to the dependency graph. Each get() pulls an
 * AuthManager from the provider and constructs a new manager, so no instance is cached here. The
 * static method allows construction without a provider.
 */
package ru.pelrorex.modules.feed.extended.util;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.auth.AuthManager;

public final class PersonalScreenStateManager_Factory implements Factory<PersonalScreenStateManager> {
  private final Provider<AuthManager> authManagerProvider;

  public PersonalScreenStateManager_Factory(Provider<AuthManager> authManagerProvider) {
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public PersonalScreenStateManager get() {
    return newPersonalScreenStateManager(authManagerProvider.get());
  }

  public static PersonalScreenStateManager newPersonalScreenStateManager(AuthManager authManager) {
    return new PersonalScreenStateManager(authManager);
  }
}
