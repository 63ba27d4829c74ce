/*
 * Supplies a PlayerApi by passing a Retrofit instance to MatchModule.providePlayerApi. get() hands
 * the stored module and provider to provideInstance. provideInstance resolves Retrofit and calls
 * the null-checking proxy. create() builds the factory from the same two inputs.
 */
package ru.pelrorex.modules.match.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.pelrorex.modules.match.api.services.PlayerApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MatchModule_ProvidePlayerApiFactory implements Factory<PlayerApi> {
  private final MatchModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MatchModule_ProvidePlayerApiFactory(MatchModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PlayerApi get() {
    // The provider itself, not its value, is passed on, so Retrofit is resolved only when
    // provideInstance runs.
    return provideInstance(module, retrofitProvider);
  }

  public static PlayerApi provideInstance(MatchModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvidePlayerApi(module, retrofitProvider.get());
  }

  public static MatchModule_ProvidePlayerApiFactory create(MatchModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MatchModule_ProvidePlayerApiFactory(module, retrofitProvider);
  }

  public static PlayerApi proxyProvidePlayerApi(MatchModule instance, Retrofit retrofit) {
    // A null from the module becomes a NullPointerException with this message instead of a null
    // PlayerApi.
    return Preconditions.checkNotNull(instance.providePlayerApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
