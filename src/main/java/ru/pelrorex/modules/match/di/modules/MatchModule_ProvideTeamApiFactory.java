/*
 * Supplies a TeamApi by passing a Retrofit instance to MatchModule.provideTeamApi. get() forwards
 * the stored module and provider to provideInstance. provideInstance resolves Retrofit and calls
 * the null-checking proxy. create() builds the factory without a direct constructor call.
 */
package ru.pelrorex.modules.match.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.pelrorex.modules.match.api.services.TeamApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MatchModule_ProvideTeamApiFactory implements Factory<TeamApi> {
  private final MatchModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MatchModule_ProvideTeamApiFactory(MatchModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TeamApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static TeamApi provideInstance(MatchModule module,
      Provider<Retrofit> retrofitProvider) {
    // Retrofit is resolved here once per call, so each get() asks the provider again.
    return proxyProvideTeamApi(module, retrofitProvider.get());
  }

  public static MatchModule_ProvideTeamApiFactory create(MatchModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MatchModule_ProvideTeamApiFactory(module, retrofitProvider);
  }

  public static TeamApi proxyProvideTeamApi(MatchModule instance, Retrofit retrofit) {
    // A null TeamApi from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTeamApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
