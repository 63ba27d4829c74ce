/*
 * Dagger factory that builds a new AppPreferences from the provider's Context on every get call.
 * The static create and provideInstance methods are entry points for component code.
 */
package ru.pelrorex.modules.core.user;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPreferences_Factory implements Factory<AppPreferences> {
  private final Provider<Context> ctxProvider;

  public AppPreferences_Factory(Provider<Context> ctxProvider) {  
    this.ctxProvider = ctxProvider;
  }

  @Override
  public AppPreferences get() {  
    return provideInstance(ctxProvider);
  }

  public static AppPreferences provideInstance(Provider<Context> ctxProvider) {  
    return new AppPreferences(ctxProvider.get());
  }

  public static AppPreferences_Factory create(Provider<Context> ctxProvider) {  
    return new AppPreferences_Factory(ctxProvider);
  }
}
