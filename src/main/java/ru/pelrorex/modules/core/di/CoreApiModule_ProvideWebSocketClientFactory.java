/*
 * Supplies the web socket OkHttpClient by delegating to CoreApiModule.provideWebSocketClient. The
 * module method takes no arguments, so the factory holds only the module. Every get() builds a new
 * client through the null-checking proxy.
 */
package ru.pelrorex.modules.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class CoreApiModule_ProvideWebSocketClientFactory implements Factory<OkHttpClient> {
  private final CoreApiModule module;

  public CoreApiModule_ProvideWebSocketClientFactory(CoreApiModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module);
  }

  public static OkHttpClient provideInstance(CoreApiModule module) {
    // No providers to resolve; the module is forwarded as is.
    return proxyProvideWebSocketClient(module);
  }

  public static CoreApiModule_ProvideWebSocketClientFactory create(CoreApiModule module) {
    return new CoreApiModule_ProvideWebSocketClientFactory(module);
  }

  /** Proxies {@link CoreApiModule#provideWebSocketClient()}. */
  public static OkHttpClient proxyProvideWebSocketClient(CoreApiModule instance) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideWebSocketClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
