/*
 * Assigns the two injected fields of TournamentTabFragment: injectMembers takes one instance from
 * each provider and writes the favorites manager, then the data source provider. Both are read in
 * the fragment's onCreate, to build the TabDelegate and to look up the tournament info data
 * source, so injection must happen before that. Each static method sets one field and relies on
 * that field not being private.
 */
package ru.pelrorex.modules.match.ui.fragments.tournament;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.favorites.FavoritesManager;

public final class TournamentTabFragment_MembersInjector implements MembersInjector<TournamentTabFragment> {
  private final Provider<FavoritesManager> favoritesManagerProvider;
  private final Provider<DataSourceProvider> dataSourceProvider;

  public TournamentTabFragment_MembersInjector(Provider<FavoritesManager> favoritesManagerProvider,
      Provider<DataSourceProvider> dataSourceProvider) {
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public void injectMembers(TournamentTabFragment instance) {
    injectFavoritesManager(instance, favoritesManagerProvider.get());
    injectDataSourceProvider(instance, dataSourceProvider.get());
  }

  public static void injectFavoritesManager(TournamentTabFragment instance,
      FavoritesManager favoritesManager) {
    instance.favoritesManager = favoritesManager;
  }

  public static void injectDataSourceProvider(TournamentTabFragment instance,
      DataSourceProvider dataSourceProvider) {
    instance.dataSourceProvider = dataSourceProvider;
  }
}
