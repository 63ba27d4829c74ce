/*
 * Produces SearchApi clients for the graph by calling LegacyMatchModule.provideSearchApi with a
 * Retrofit obtained on demand. The call to get runs through provideInstance to
 * proxyProvideSearchApi, and the result is checked for null there.
 */
package ru.pelrorex.modules.match.legacy.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.pelrorex.modules.match.legacy.api.services.SearchApi;

public final class LegacyMatchModule_ProvideSearchApiFactory implements Factory<SearchApi> {
  private final LegacyMatchModule module;

  /**
   * Retrofit is reached only through this provider, at the moment a SearchApi is requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  public LegacyMatchModule_ProvideSearchApiFactory(LegacyMatchModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static SearchApi provideInstance(LegacyMatchModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideSearchApi(module, retrofitProvider.get());
  }

  public static LegacyMatchModule_ProvideSearchApiFactory create(LegacyMatchModule module,
      Provider<Retrofit> retrofitProvider) {
    // A new factory is returned on every call, and the module and provider are stored as given.
    return new LegacyMatchModule_ProvideSearchApiFactory(module, retrofitProvider);
  }

  public static SearchApi proxyProvideSearchApi(LegacyMatchModule instance, Retrofit retrofit) {
    // checkNotNull converts a null SearchApi into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSearchApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
