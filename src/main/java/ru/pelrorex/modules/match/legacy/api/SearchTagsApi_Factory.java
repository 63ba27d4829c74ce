/*
 * Dagger factory that builds SearchTagsApi instances from a TagSearchApi provider. get delegates
 * to the static provideInstance, which asks the provider again and constructs a new SearchTagsApi
 * on every call. create is the static entry point that wraps a provider in a new factory.
 */
package ru.pelrorex.modules.match.legacy.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.services.TagSearchApi;

public final class SearchTagsApi_Factory implements Factory<SearchTagsApi> {
  private final Provider<TagSearchApi> tagSearchApiProvider;

  public SearchTagsApi_Factory(Provider<TagSearchApi> tagSearchApiProvider) {
    this.tagSearchApiProvider = tagSearchApiProvider;
  }

  @Override
  public SearchTagsApi get() {
    return provideInstance(tagSearchApiProvider);
  }

  public static SearchTagsApi provideInstance(Provider<TagSearchApi> tagSearchApiProvider) {
    return new SearchTagsApi(tagSearchApiProvider.get());
  }

  public static SearchTagsApi_Factory create(Provider<TagSearchApi> tagSearchApiProvider) {
    return new SearchTagsApi_Factory(tagSearchApiProvider);
  }
}
