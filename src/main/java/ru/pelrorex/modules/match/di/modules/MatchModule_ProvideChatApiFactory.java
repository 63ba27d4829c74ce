/*
 * Adapts MatchModule.provideChatApi to Dagger's Factory. get resolves Retrofit from its provider,
 * passes it to the module method and returns the resulting proxy. A null result becomes a
 * NullPointerException with a fixed message.
 */
package ru.pelrorex.modules.match.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.pelrorex.modules.match.api.services.ChatApi;

public final class MatchModule_ProvideChatApiFactory implements Factory<ChatApi> {
  private final MatchModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MatchModule_ProvideChatApiFactory(MatchModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChatApi get() {
    // Nothing is cached, so every call consults retrofitProvider again and returns a new ChatApi
    // proxy.
    return provideInstance(module, retrofitProvider);
  }

  public static ChatApi provideInstance(MatchModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideChatApi(module, retrofitProvider.get());
  }

  public static MatchModule_ProvideChatApiFactory create(MatchModule module, Provider<Retrofit> retrofitProvider) {
    return new MatchModule_ProvideChatApiFactory(module, retrofitProvider);
  }

  /**
   * Lets a caller that already holds a Retrofit skip the provider; the null check still applies.
   */
  public static ChatApi proxyProvideChatApi(MatchModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideChatApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
