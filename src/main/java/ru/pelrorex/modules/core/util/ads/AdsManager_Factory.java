/*
 * Supplies AdsManager objects through Dagger's Factory interface. The factory holds providers for
 * a SessionManager and a ShowAdHolder. Each get() pulls a current value from both providers and
 * passes them to a new AdsManager. The static create() builds the factory, and provideInstance()
 * does the construction without needing a factory object.
 */
package ru.pelrorex.modules.core.util.ads;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.user.SessionManager;

public final class AdsManager_Factory implements Factory<AdsManager> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ShowAdHolder> showAdHolderProvider;

  public AdsManager_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<ShowAdHolder> showAdHolderProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.showAdHolderProvider = showAdHolderProvider;
  }

  @Override
  public AdsManager get() {
    // Delegates to the static path so that both routes build the object in the same way.
    return provideInstance(sessionManagerProvider, showAdHolderProvider);
  }

  public static AdsManager provideInstance(Provider<SessionManager> sessionManagerProvider,
      Provider<ShowAdHolder> showAdHolderProvider) {
    return new AdsManager(sessionManagerProvider.get(), showAdHolderProvider.get());
  }

  public static AdsManager_Factory create(Provider<SessionManager> sessionManagerProvider,
      Provider<ShowAdHolder> showAdHolderProvider) {
    return new AdsManager_Factory(sessionManagerProvider, showAdHolderProvider);
  }
}
