/*
 * Dagger members injector for TeamTabFragment: it holds four providers and, on each injectMembers
 * call, takes one value from each and writes it into the fragment's package-private @Inject
 * fields. The public static setters are what allow that assignment.
 */
package ru.pelrorex.modules.match.ui.fragments.team;

import javax.inject.Provider;

import dagger.MembersInjector;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.config.app.TournamentEtalonConfig;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.storage.model.match.Favorite;

import rx.subjects.BehaviorSubject;

public final class TeamTabFragment_MembersInjector implements MembersInjector<TeamTabFragment> {
  /**
   * Supplies the tournament config field; the remaining providers map one-to-one onto the other
   * injected fields.
   */
  private final Provider<TournamentEtalonConfig> configProvider;
  private final Provider<FavoritesManager> favoritesManagerProvider;
  private final Provider<DataSourceProvider> dataSourceProviderProvider;
  private final Provider<BehaviorSubject<Favorite>> behaviorSubjectProvider;

  public TeamTabFragment_MembersInjector(Provider<TournamentEtalonConfig> configProvider, Provider<FavoritesManager> favoritesManagerProvider, Provider<DataSourceProvider> dataSourceProviderProvider, Provider<BehaviorSubject<Favorite>> behaviorSubjectProvider) {
    this.configProvider = configProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.dataSourceProviderProvider = dataSourceProviderProvider;
    this.behaviorSubjectProvider = behaviorSubjectProvider;
  }

  @Override
  public void injectMembers(TeamTabFragment instance) {
    // Each call asks every provider anew; whether the same object comes back depends on the
    // binding's scope. The fields are set in the order config, favorites manager, data source
    // provider, subject.
    injectTournamentConfig(instance, configProvider.get());
    injectFavoritesManager(instance, favoritesManagerProvider.get());
    injectDataSourceProvider(instance, dataSourceProviderProvider.get());
    injectChangeTeamSubject(instance, behaviorSubjectProvider.get());
  }


    public static void injectTournamentConfig(TeamTabFragment teamTabFragment, TournamentEtalonConfig config) {
        teamTabFragment.tournamentConfig = config;
    }

    public static void injectFavoritesManager(TeamTabFragment teamTabFragment, FavoritesManager favoritesManager) {
        teamTabFragment.favoritesManager = favoritesManager;
    }

    public static void injectDataSourceProvider(TeamTabFragment teamTabFragment, DataSourceProvider dataSourceProvider) {
        teamTabFragment.dataSourceProvider = dataSourceProvider;
    }

    /**
     * Assigns the shared team subject that onResume subscribes to.
     */
    public static void injectChangeTeamSubject(TeamTabFragment teamTabFragment, BehaviorSubject<Favorite> behaviorSubject) {
        teamTabFragment.changeTeamSubject = behaviorSubject;
    }
}
