/*
 * Dagger factory that resolves both providers on each get call and passes the shared preferences
 * and actual app version to a fresh SessionManager. It caches no instance.
 */
package ru.pelrorex.modules.core.user;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionManager_Factory implements Factory<SessionManager> {
  private final Provider<SharedPreferences> sharedPrefsProvider;
  private final Provider<Integer> actualAppVersionProvider;

  public SessionManager_Factory(Provider<SharedPreferences> sharedPrefsProvider, Provider<Integer> actualAppVersionProvider) {  
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.actualAppVersionProvider = actualAppVersionProvider;
  }

  @Override
  public SessionManager get() {  
    return provideInstance(sharedPrefsProvider, actualAppVersionProvider);
  }

  public static SessionManager provideInstance(Provider<SharedPreferences> sharedPrefsProvider, Provider<Integer> actualAppVersionProvider) {  
    // The Integer from actualAppVersionProvider is unboxed into SessionManager's int field, so a
    // null value throws NullPointerException during construction.
    return new SessionManager(sharedPrefsProvider.get(), actualAppVersionProvider.get());
  }

  public static SessionManager_Factory create(Provider<SharedPreferences> sharedPrefsProvider, Provider<Integer> actualAppVersionProvider) {  
    return new SessionManager_Factory(sharedPrefsProvider, actualAppVersionProvider);
  }
}
