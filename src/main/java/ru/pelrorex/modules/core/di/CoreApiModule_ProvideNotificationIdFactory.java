/*
 * Supplies the notification id counter by delegating to CoreApiModule.provideNotificationId with a
 * Context taken from its provider. get() goes through provideInstance and the null-checking proxy.
 * Nothing is stored here, so each get() would read the storage file again; keeping one counter per
 * component relies on the component caching the first result.
 */
package ru.pelrorex.modules.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

public final class CoreApiModule_ProvideNotificationIdFactory implements Factory<AtomicInteger> {
  private final CoreApiModule module;

  private final Provider<Context> contextProvider;

  public CoreApiModule_ProvideNotificationIdFactory(CoreApiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AtomicInteger get() {
    return provideInstance(module, contextProvider);
  }

  public static AtomicInteger provideInstance(CoreApiModule module, Provider<Context> contextProvider) {
    // The file read happens inside the module method, so it runs on whichever thread calls get().
    return proxyProvideNotificationId(module, contextProvider.get());
  }

  public static CoreApiModule_ProvideNotificationIdFactory create(CoreApiModule module, Provider<Context> contextProvider) {
    return new CoreApiModule_ProvideNotificationIdFactory(module, contextProvider);
  }

  /** Proxies {@link CoreApiModule#provideNotificationId(Context)}. */
  public static AtomicInteger proxyProvideNotificationId(CoreApiModule instance, Context context) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideNotificationId(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
