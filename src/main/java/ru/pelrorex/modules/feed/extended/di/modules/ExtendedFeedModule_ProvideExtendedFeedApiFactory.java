/*
 * Supplies ExtendedFeedApi by fetching a Retrofit from its provider on each get() and passing it
 * to provideExtendedFeedApi through the proxy method, which throws a NullPointerException if the
 * module returns null. Because the Retrofit provider is asked on every call, that provider's own
 * scoping decides whether calls share one Retrofit.
 */
package ru.pelrorex.modules.feed.extended.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.pelrorex.modules.feed.extended.api.ExtendedFeedApi;

public final class ExtendedFeedModule_ProvideExtendedFeedApiFactory implements Factory<ExtendedFeedApi> {
  private final ExtendedFeedModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ExtendedFeedModule_ProvideExtendedFeedApiFactory(ExtendedFeedModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ExtendedFeedApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static ExtendedFeedApi provideInstance(ExtendedFeedModule module,
      Provider<Retrofit> retrofitProvider) {
    // retrofitProvider.get() runs here rather than in the constructor, so creating this factory
    // does not require Retrofit to be built yet.
    return proxyProvideExtendedFeedApi(module, retrofitProvider.get());
  }

  public static ExtendedFeedModule_ProvideExtendedFeedApiFactory create(ExtendedFeedModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ExtendedFeedModule_ProvideExtendedFeedApiFactory(module, retrofitProvider);
  }

  public static ExtendedFeedApi proxyProvideExtendedFeedApi(ExtendedFeedModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideExtendedFeedApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
