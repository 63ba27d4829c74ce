/*
 * Fills the injected authManager field of an existing PersonalScreenStateManager from a provider.
 * It writes the package-visible field directly and does not call updateAuthState, so the stored
 * state keeps whatever the constructor computed.
 */
package ru.pelrorex.modules.feed.extended.util;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.auth.AuthManager;

public final class PersonalScreenStateManager_MembersInjector implements MembersInjector<PersonalScreenStateManager> {
  private final Provider<AuthManager> authManagerProvider;

  public PersonalScreenStateManager_MembersInjector(Provider<AuthManager> authManagerProvider) {
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public void injectMembers(PersonalScreenStateManager instance) {
    injectAuthManager(instance, authManagerProvider.get());
  }

  public static void injectAuthManager(PersonalScreenStateManager instance,
      AuthManager authManager) {
    instance.authManager = authManager;
  }
}
