/*
 * Implements Dagger's MembersInjector for TourTeamsFragment, writing its four @Inject fields from
 * four Providers that are held from construction. injectMembers calls get() on each provider and
 * passes the result to a static setter per field. Whether get() hands back a shared or a fresh
 * instance depends on how the binding is scoped in the component.
 */
package ru.pelrorex.modules.tour.ui.tournament;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.config.app.TournamentEtalonConfig;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.storage.model.match.Favorite;

import rx.subjects.BehaviorSubject;

public final class TourTeamsFragment_MembersInjector implements MembersInjector<TourTeamsFragment> {
  /**
   * One provider per injected field, kept final for the lifetime of this injector.
   */
  private final Provider<DataSourceProvider> dataSourceProviderProvider;

  private final Provider<TournamentEtalonConfig> configProvider;

  private final Provider<FavoritesManager> favManagerProvider;

  private final Provider<BehaviorSubject<Favorite>> teamItemBehaviorSubjectProvider;

  public TourTeamsFragment_MembersInjector(Provider<DataSourceProvider> dataSourceProviderProvider,
      Provider<TournamentEtalonConfig> configProvider,
      Provider<FavoritesManager> favManagerProvider,
      Provider<BehaviorSubject<Favorite>> teamItemBehaviorSubjectProvider) {
    this.dataSourceProviderProvider = dataSourceProviderProvider;
    this.configProvider = configProvider;
    this.favManagerProvider = favManagerProvider;
    this.teamItemBehaviorSubjectProvider = teamItemBehaviorSubjectProvider;
  }

  /**
   * Static factory that only forwards to the constructor, with the providers in the same order.
   */
  public static MembersInjector<TourTeamsFragment> create(Provider<DataSourceProvider> dataSourceProviderProvider,
      Provider<TournamentEtalonConfig> configProvider,
      Provider<FavoritesManager> favManagerProvider,
      Provider<BehaviorSubject<Favorite>> teamItemBehaviorSubjectProvider) {
    return new TourTeamsFragment_MembersInjector(dataSourceProviderProvider, configProvider, favManagerProvider, teamItemBehaviorSubjectProvider);
  }

  @Override
  public void injectMembers(TourTeamsFragment instance) {
    // Each call asks every provider again, so injecting two fragments may give each its own
    // objects for unscoped bindings.
    injectDataSourceProvider(instance, dataSourceProviderProvider.get());
    injectConfig(instance, configProvider.get());
    injectFavManager(instance, favManagerProvider.get());
    injectTeamItemBehaviorSubject(instance, teamItemBehaviorSubjectProvider.get());
  }


    /**
     * The static setters assign the fields directly, so those fields in TourTeamsFragment must not
     * be private, because this class sits in the same package.
     */
    public static void injectDataSourceProvider(TourTeamsFragment instance, DataSourceProvider dataSourceProvider) {
        instance.dataSourceProvider = dataSourceProvider;
    }

    public static void injectConfig(TourTeamsFragment instance, TournamentEtalonConfig config) {
        instance.config = config;
    }

    public static void injectFavManager(TourTeamsFragment instance, FavoritesManager favManager) {
        instance.favManager = favManager;
    }

    public static void injectTeamItemBehaviorSubject(TourTeamsFragment instance, BehaviorSubject<Favorite> teamItemBehaviorSubject) {
        instance.teamItemBehaviorSubject = teamItemBehaviorSubject;
    }
}
