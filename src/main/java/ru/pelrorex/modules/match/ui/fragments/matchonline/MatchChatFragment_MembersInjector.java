/*
 * Sets the fragment's two injected fields, the image loader and the data source provider, each
 * taken from its Provider when injection runs; the static setters can also assign either field on
 * its own.
 */
package ru.pelrorex.modules.match.ui.fragments.matchonline;

import javax.inject.Provider;

import dagger.MembersInjector;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.match.ui.util.ImageLoader;

public final class MatchChatFragment_MembersInjector implements MembersInjector<MatchChatFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<DataSourceProvider> dataSourceProviderProvider;

  public MatchChatFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider, Provider<DataSourceProvider> dataSourceProviderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.dataSourceProviderProvider = dataSourceProviderProvider;
  }

  @Override
  public void injectMembers(MatchChatFragment instance) {
    // Each injectMembers call asks both providers again, so whether instances are shared depends
    // on their scope.
    injectImageLoader(instance, imageLoaderProvider.get());
    injectDataSourceProvider(instance, dataSourceProviderProvider.get());
  }


    public static void injectImageLoader(MatchChatFragment matchChatFragment, ImageLoader imageLoader) {
        matchChatFragment.imageLoader = imageLoader;
    }

    public static void injectDataSourceProvider(MatchChatFragment matchChatFragment, DataSourceProvider dataSourceProvider) {
        matchChatFragment.dataSourceProvider = dataSourceProvider;
    }
}
