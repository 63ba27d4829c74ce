/*
 * Dagger factory that creates a new UIPreferences from the provider's Context on every get call.
 */
package ru.pelrorex.modules.core.user;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UIPreferences_Factory implements Factory<UIPreferences> {
  private final Provider<Context> ctxProvider;

  public UIPreferences_Factory(Provider<Context> ctxProvider) {  
    this.ctxProvider = ctxProvider;
  }

  @Override
  public UIPreferences get() {  
    return provideInstance(ctxProvider);
  }

  public static UIPreferences provideInstance(Provider<Context> ctxProvider) {  
    // Each construction builds a fresh map of BehaviorSubjects seeded from the stored text sizes.
    return new UIPreferences(ctxProvider.get());
  }

  public static UIPreferences_Factory create(Provider<Context> ctxProvider) {  
    return new UIPreferences_Factory(ctxProvider);
  }
}
