/*
 * Dagger factory for CommentsApi: it holds the module and a Retrofit provider, and each get()
 * fetches a Retrofit and passes it to the module's provider method.
 */
package ru.pelrorex.modules.comments.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.pelrorex.modules.comments.api.services.CommentsApi;

public final class CommentsModule_ProvideCommentsApiFactory implements Factory<CommentsApi> {
  private final CommentsModule module;
  private final Provider<Retrofit> retrofitProvider;

  public CommentsModule_ProvideCommentsApiFactory(CommentsModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommentsApi get() {
    return provideInstance(module, retrofitProvider);
  }

  /**
   * Reads the Retrofit provider on every call, so whether successive CommentsApi objects share one
   * Retrofit depends on how that provider is scoped.
   */
  public static CommentsApi provideInstance(CommentsModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideCommentsApi(module, retrofitProvider.get());
  }

  public static CommentsModule_ProvideCommentsApiFactory create(CommentsModule module, Provider<Retrofit> retrofitProvider) {
    return new CommentsModule_ProvideCommentsApiFactory(module, retrofitProvider);
  }

  /**
   * Throws a NullPointerException with this message if the module returns null, because the
   * provider method is not marked nullable.
   */
  public static CommentsApi proxyProvideCommentsApi(CommentsModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideCommentsApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
