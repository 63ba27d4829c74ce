/*
 * Fills the six injected fields of MatchOnlineFragment from Dagger providers. create wraps the
 * providers, and injectMembers asks each one for a value and writes it straight into the
 * fragment's package-private fields. The static inject methods set a single field from a value
 * that is already at hand. This injection must run before the fragment's onCreate, which uses
 * dataSourceProvider and mvpVotePanelDelegate.
 */
package ru.pelrorex.modules.match.ui.fragments.matchonline;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.match.legacy.ui.builders.MatchOnlineStateBuilder;
import ru.pelrorex.modules.match.ui.delegates.matchonline.lineup.MvpVotePanelDelegate;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.match.ui.util.ShowImgsHolder;

public final class MatchOnlineFragment_MembersInjector 
implements MembersInjector<MatchOnlineFragment> {
  
  public static void injectImageLoader(
      MatchOnlineFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  
  public static void injectFavManager(
      MatchOnlineFragment instance, FavoritesManager favManager) {
    instance.favManager = favManager;
  }

  
  public static void injectShowImgsHolder(
      MatchOnlineFragment instance, ShowImgsHolder showImgsHolder) {
    instance.showImgsHolder = showImgsHolder;
  }

  
  public static void injectDataSourceProvider(
      MatchOnlineFragment instance, DataSourceProvider dataSourceProvider) {
    instance.dataSourceProvider = dataSourceProvider;
  }

  
  public static void injectMatchOnlineStateBuilder(
      MatchOnlineFragment instance, MatchOnlineStateBuilder matchOnlineStateBuilder) {
    instance.matchOnlineStateBuilder = matchOnlineStateBuilder;
  }

  
  public static void injectMvpVotePanelDelegate(
      MatchOnlineFragment instance, MvpVotePanelDelegate mvpVotePanelDelegate) {
    instance.mvpVotePanelDelegate = mvpVotePanelDelegate;
  }

  /**
   * The providers are kept and asked again on every injectMembers call; whether that yields a
   * shared or a fresh object depends on each provider's scope.
   */
  public static MembersInjector<MatchOnlineFragment> create(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<FavoritesManager> favManagerProvider,
      Provider<ShowImgsHolder> showImgsHolderProvider,
      Provider<DataSourceProvider> dataSourceProvider,
      Provider<MatchOnlineStateBuilder> matchOnlineStateBuilderProvider,
      Provider<MvpVotePanelDelegate> mvpVotePanelDelegateProvider) {  
    return new MatchOnlineFragment_MembersInjector(
        imageLoaderProvider, 
        favManagerProvider, 
        showImgsHolderProvider, 
        dataSourceProvider, 
        matchOnlineStateBuilderProvider, 
        mvpVotePanelDelegateProvider);
  }

  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<FavoritesManager> favManagerProvider;
  private final Provider<ShowImgsHolder> showImgsHolderProvider;
  private final Provider<DataSourceProvider> dataSourceProvider;
  private final Provider<MatchOnlineStateBuilder> matchOnlineStateBuilderProvider;
  private final Provider<MvpVotePanelDelegate> mvpVotePanelDelegateProvider;

  private MatchOnlineFragment_MembersInjector(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<FavoritesManager> favManagerProvider,
      Provider<ShowImgsHolder> showImgsHolderProvider,
      Provider<DataSourceProvider> dataSourceProvider,
      Provider<MatchOnlineStateBuilder> matchOnlineStateBuilderProvider,
      Provider<MvpVotePanelDelegate> mvpVotePanelDelegateProvider) {
    // These asserts run only when assertions are enabled; without them a null provider fails
    // later, at get() in injectMembers.
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert favManagerProvider != null;
    this.favManagerProvider = favManagerProvider;
    assert showImgsHolderProvider != null;
    this.showImgsHolderProvider = showImgsHolderProvider;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert matchOnlineStateBuilderProvider != null;
    this.matchOnlineStateBuilderProvider = matchOnlineStateBuilderProvider;
    assert mvpVotePanelDelegateProvider != null;
    this.mvpVotePanelDelegateProvider = mvpVotePanelDelegateProvider;
  }

  @Override
  public void injectMembers(MatchOnlineFragment instance) {
    // Fails at once on a null fragment instead of partway through setting fields.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field is set unconditionally, so injecting twice replaces earlier values.
    instance.imageLoader = imageLoaderProvider.get();
    instance.favManager = favManagerProvider.get();
    instance.showImgsHolder = showImgsHolderProvider.get();
    instance.dataSourceProvider = dataSourceProvider.get();
    instance.matchOnlineStateBuilder = matchOnlineStateBuilderProvider.get();
    instance.mvpVotePanelDelegate = mvpVotePanelDelegateProvider.get();
  }
}
