/*
 * Supplies a String to the dependency graph from AppModule.provideInexFragmentConfigAssetName. get
 * delegates through provideInstance to the proxy method, which calls the module on each request
 * and rejects a null result.
 */
package ru.pelrorex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideInexFragmentConfigAssetNameFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvideInexFragmentConfigAssetNameFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(AppModule module) {
    return proxyProvideInexFragmentConfigAssetName(module);
  }

  /**
   * Returns a new factory on each call; the module is not validated until get uses it.
   */
  public static AppModule_ProvideInexFragmentConfigAssetNameFactory create(AppModule module) {
    return new AppModule_ProvideInexFragmentConfigAssetNameFactory(module);
  }

  public static String proxyProvideInexFragmentConfigAssetName(AppModule instance) {
    // If the module returns null, checkNotNull raises a NullPointerException with this message, so
    // injected Strings are never null.
    return (String) Preconditions.checkNotNull(instance.provideInexFragmentConfigAssetName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
