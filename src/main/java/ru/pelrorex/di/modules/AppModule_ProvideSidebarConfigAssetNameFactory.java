/*
 * Supplies a String by delegating to AppModule.provideSidebarConfigAssetName. get passes through
 * provideInstance to the proxy method, which calls the module on every request and rejects a null
 * value.
 */
package ru.pelrorex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSidebarConfigAssetNameFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvideSidebarConfigAssetNameFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  /**
   * Static form of get, usable with just a module and no factory object.
   */
  public static String provideInstance(AppModule module) {
    return proxyProvideSidebarConfigAssetName(module);
  }

  public static AppModule_ProvideSidebarConfigAssetNameFactory create(AppModule module) {
    return new AppModule_ProvideSidebarConfigAssetNameFactory(module);
  }

  public static String proxyProvideSidebarConfigAssetName(AppModule instance) {
    // A null module result raises a NullPointerException carrying this message.
    return (String) Preconditions.checkNotNull(instance.provideSidebarConfigAssetName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
