/*
 * Creates MatchLineUpVersionManager instances for Dagger, passing in AppPreferences taken from the
 * held provider.
 */
package ru.pelrorex.modules.core.util;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.user.AppPreferences;

public final class MatchLineUpVersionManager_Factory implements Factory<MatchLineUpVersionManager> {
  private final Provider<AppPreferences> prefsProvider;

  public MatchLineUpVersionManager_Factory(Provider<AppPreferences> prefsProvider) {  
    this.prefsProvider = prefsProvider;
  }

  @Override
  public MatchLineUpVersionManager get() {  
    return provideInstance(prefsProvider);
  }

  public static MatchLineUpVersionManager provideInstance(Provider<AppPreferences> prefsProvider) {  
    // Each call asks the provider for AppPreferences and builds a new manager, so this factory
    // shares no manager between calls.
    return new MatchLineUpVersionManager(prefsProvider.get());
  }

  public static MatchLineUpVersionManager_Factory create(Provider<AppPreferences> prefsProvider) {  
    return new MatchLineUpVersionManager_Factory(prefsProvider);
  }
}
