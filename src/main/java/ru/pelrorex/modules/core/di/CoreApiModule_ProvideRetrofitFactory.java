/*
 * Supplies Retrofit by delegating to CoreApiModule.provideRetrofit. get() passes the module and
 * three providers to provideInstance, which resolves the locale holder, the OkHttpClient and Gson
 * and hands them to the proxy. The proxy calls the module and rejects a null result. This class
 * keeps no instance, so the single Retrofit per component depends on the component caching this
 * factory's first result.
 */
package ru.pelrorex.modules.core.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import ru.pelrorex.modules.core.config.app.ILocaleHolder;

public final class CoreApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final CoreApiModule module;

  private final Provider<ILocaleHolder> localeHolderProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public CoreApiModule_ProvideRetrofitFactory(CoreApiModule module, Provider<ILocaleHolder> localeHolderProvider, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.localeHolderProvider = localeHolderProvider;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, localeHolderProvider, clientProvider, gsonProvider);
  }

  public static Retrofit provideInstance(CoreApiModule module, Provider<ILocaleHolder> localeHolderProvider, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    // All three dependencies are resolved before building; the base URL is taken from the locale
    // holder only at this moment.
    return proxyProvideRetrofit(module, localeHolderProvider.get(), clientProvider.get(), gsonProvider.get());
  }

  public static CoreApiModule_ProvideRetrofitFactory create(CoreApiModule module, Provider<ILocaleHolder> localeHolderProvider, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    // Static way to build the factory; the providers stay unresolved until get() is called.
    return new CoreApiModule_ProvideRetrofitFactory(module, localeHolderProvider, clientProvider, gsonProvider);
  }

  /** Proxies {@link CoreApiModule#provideRetrofit(ILocaleHolder, OkHttpClient, Gson)}. */
  public static Retrofit proxyProvideRetrofit(CoreApiModule instance, ILocaleHolder localeHolder, OkHttpClient client, Gson gson) {
    // Throws a NullPointerException with this message if provideRetrofit returns null.
    return Preconditions.checkNotNull(instance.provideRetrofit(localeHolder, client, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
