/*
 * A Dagger Factory for ILocaleHolder: each get resolves the AppPreferences and ApplicationConfig
 * providers and passes both values to AppModule.privideLanguageHolder, rejecting a null result.
 */
package ru.pelrorex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.user.AppPreferences;

public final class AppModule_PrivideLanguageHolderFactory implements Factory<ILocaleHolder> {
  private final AppModule module;

  private final Provider<AppPreferences> prefsProvider;

  private final Provider<ApplicationConfig> applicationConfigProvider;

  public AppModule_PrivideLanguageHolderFactory(
      AppModule module,
      Provider<AppPreferences> prefsProvider,
      Provider<ApplicationConfig> applicationConfigProvider) {
    // Stores the module and providers only; nothing is resolved until get is called.
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.applicationConfigProvider = applicationConfigProvider;
  }

  @Override
  public ILocaleHolder get() {
    return provideInstance(module, prefsProvider, applicationConfigProvider);
  }

  /**
   * Resolves prefs before applicationConfig, so a failure in the first provider stops the second
   * from being asked.
   */
  public static ILocaleHolder provideInstance(
      AppModule module,
      Provider<AppPreferences> prefsProvider,
      Provider<ApplicationConfig> applicationConfigProvider) {
    return proxyPrivideLanguageHolder(module, prefsProvider.get(), applicationConfigProvider.get());
  }

  /**
   * Same as the constructor, but typed as the concrete factory class.
   */
  public static AppModule_PrivideLanguageHolderFactory create(
      AppModule module,
      Provider<AppPreferences> prefsProvider,
      Provider<ApplicationConfig> applicationConfigProvider) {
    return new AppModule_PrivideLanguageHolderFactory(
        module, prefsProvider, applicationConfigProvider);
  }

  /**
   * Calls the module method directly with ready values; a null return throws a
   * NullPointerException carrying the message below instead of reaching the caller.
   */
  public static ILocaleHolder proxyPrivideLanguageHolder(
      AppModule instance, AppPreferences prefs, ApplicationConfig applicationConfig) {
    return Preconditions.checkNotNull(
        instance.privideLanguageHolder(prefs, applicationConfig),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
