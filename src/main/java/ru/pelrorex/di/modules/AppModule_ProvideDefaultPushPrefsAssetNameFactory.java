/*
 * Supplies a String to the dependency graph by asking AppModule.provideDefaultPushPrefsAssetName
 * for it. get, provideInstance and the proxy method form one chain that ends in a null check, and
 * the module is called again on every get.
 */
package ru.pelrorex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideDefaultPushPrefsAssetNameFactory implements Factory<String> {
  private final AppModule module;

  /**
   * The module is stored without a check, so a null module only fails with a NullPointerException
   * once get runs.
   */
  public AppModule_ProvideDefaultPushPrefsAssetNameFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(AppModule module) {
    return proxyProvideDefaultPushPrefsAssetName(module);
  }

  public static AppModule_ProvideDefaultPushPrefsAssetNameFactory create(AppModule module) {
    return new AppModule_ProvideDefaultPushPrefsAssetNameFactory(module);
  }

  public static String proxyProvideDefaultPushPrefsAssetName(AppModule instance) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so get never hands out null.
    return (String) Preconditions.checkNotNull(instance.provideDefaultPushPrefsAssetName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
