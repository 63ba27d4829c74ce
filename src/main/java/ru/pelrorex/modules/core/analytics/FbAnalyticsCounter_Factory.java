/*
 * Dagger factory for FbAnalyticsCounter. get reads SharedPreferences from its provider and builds
 * a new counter, which reloads every count from preferences. Instances made at different times
 * therefore start from whatever values were last stored.
 */
package ru.pelrorex.modules.core.analytics;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FbAnalyticsCounter_Factory implements Factory<FbAnalyticsCounter> {
  private final Provider<SharedPreferences> sharedPrefsProvider;

  public FbAnalyticsCounter_Factory(Provider<SharedPreferences> sharedPrefsProvider) {  
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public FbAnalyticsCounter get() {  
    return provideInstance(sharedPrefsProvider);
  }

  public static FbAnalyticsCounter provideInstance(Provider<SharedPreferences> sharedPrefsProvider) {  
    return new FbAnalyticsCounter(sharedPrefsProvider.get());
  }

  public static FbAnalyticsCounter_Factory create(Provider<SharedPreferences> sharedPrefsProvider) {  
    return new FbAnalyticsCounter_Factory(sharedPrefsProvider);
  }
}
