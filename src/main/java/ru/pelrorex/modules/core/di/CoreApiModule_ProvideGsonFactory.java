/*
 * Supplies Gson by delegating to CoreApiModule.provideGson. get() resolves the IGsonTypeAdepters
 * provider through provideInstance, and the proxy calls the module and rejects a null result. No
 * instance is kept here, so every get() runs provideGson again.
 */
package ru.pelrorex.modules.core.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.util.IGsonTypeAdepters;

public final class CoreApiModule_ProvideGsonFactory implements Factory<Gson> {
  private final CoreApiModule module;

  private final Provider<IGsonTypeAdepters> typeAdeptersProvider;

  public CoreApiModule_ProvideGsonFactory(CoreApiModule module, Provider<IGsonTypeAdepters> typeAdeptersProvider) {
    this.module = module;
    this.typeAdeptersProvider = typeAdeptersProvider;
  }

  @Override
  public Gson get() {
    return provideInstance(module, typeAdeptersProvider);
  }

  /**
   * The adapters provider is resolved on each call rather than once at construction.
   */
  public static Gson provideInstance(CoreApiModule module, Provider<IGsonTypeAdepters> typeAdeptersProvider) {
    return proxyProvideGson(module, typeAdeptersProvider.get());
  }

  public static CoreApiModule_ProvideGsonFactory create(CoreApiModule module, Provider<IGsonTypeAdepters> typeAdeptersProvider) {
    return new CoreApiModule_ProvideGsonFactory(module, typeAdeptersProvider);
  }

  /** Proxies {@link CoreApiModule#provideGson(IGsonTypeAdepters)}. */
  public static Gson proxyProvideGson(CoreApiModule instance, IGsonTypeAdepters adepters) {
    // Throws a NullPointerException with this message if provideGson returns null.
    return Preconditions.checkNotNull(instance.provideGson(adepters), "Cannot return null from a non-@Nullable @Provides method");
  }
}
