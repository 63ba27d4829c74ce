/*
 * Builds RuTubeThumbLoader instances for dependency injection. get() delegates to the static
 * provideInstance, which pulls a RutubeApi from the provider and constructs a new loader on each
 * call. create() wraps a provider in this factory.
 */
package ru.pelrorex.modules.match.legacy.util;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.RutubeApi;

public final class RuTubeThumbLoader_Factory implements Factory<RuTubeThumbLoader> {
  private final Provider<RutubeApi> apiProvider;

  public RuTubeThumbLoader_Factory(Provider<RutubeApi> apiProvider) {

    this.apiProvider = apiProvider;
  }

  @Override
  public RuTubeThumbLoader get() {
    return provideInstance(apiProvider);
  }

  public static RuTubeThumbLoader provideInstance(Provider<RutubeApi> apiProvider) {
    // Each call takes a fresh value from the provider and returns a new loader, with no caching
    // here.
    return new RuTubeThumbLoader(apiProvider.get());
  }

  public static RuTubeThumbLoader_Factory create(Provider<RutubeApi> apiProvider) {
    return new RuTubeThumbLoader_Factory(apiProvider);
  }
}
