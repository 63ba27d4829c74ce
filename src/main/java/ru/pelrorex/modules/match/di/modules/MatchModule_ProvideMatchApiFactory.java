/*
 * Wraps MatchModule.provideMatchApi as a Factory. Each get takes Retrofit from its provider and
 * returns the module's new MatchApi proxy, never null.
 */
package ru.pelrorex.modules.match.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.pelrorex.modules.match.api.services.MatchApi;

public final class MatchModule_ProvideMatchApiFactory implements Factory<MatchApi> {
  private final MatchModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MatchModule_ProvideMatchApiFactory(MatchModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MatchApi get() {
    // Nothing is stored between calls, so the match-based sources each receive their own proxy.
    return provideInstance(module, retrofitProvider);
  }

  public static MatchApi provideInstance(MatchModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideMatchApi(module, retrofitProvider.get());
  }

  public static MatchModule_ProvideMatchApiFactory create(MatchModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MatchModule_ProvideMatchApiFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException with the fixed message if the module method returns null.
   */
  public static MatchApi proxyProvideMatchApi(MatchModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideMatchApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
