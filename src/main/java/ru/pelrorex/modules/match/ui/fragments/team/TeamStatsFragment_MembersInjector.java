/*
 * Assigns TeamStatsFragment's four @Inject fields from Dagger providers. injectMembers takes one
 * value from each provider and assigns, in order, the image loader, the stats source, the spinners
 * delegate and the spinners source. Each static setter can also be used on its own.
 * TeamStatsFragment.onCreate configures spinnersDelegate with spinnersSource, so both must be
 * assigned before that method runs.
 */
package ru.pelrorex.modules.match.ui.fragments.team;

import javax.inject.Provider;

import dagger.MembersInjector;

import ru.pelrorex.modules.match.sources.TeamSeasonsSpinnersSource;
import ru.pelrorex.modules.match.sources.TeamStatsSource;
import ru.pelrorex.modules.match.sources.params.TeamParams;
import ru.pelrorex.modules.match.ui.delegates.HeaderSpinnersDelegate;
import ru.pelrorex.modules.match.ui.util.ImageLoader;

public final class TeamStatsFragment_MembersInjector implements MembersInjector<TeamStatsFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<TeamStatsSource> dataSourceProvider;
  /**
   * The full generic type is the binding key, so this provider supplies the HeaderSpinnersDelegate
   * bound for TeamParams specifically.
   */
  private final Provider<HeaderSpinnersDelegate<TeamParams>> spinnersDelegateProvider;
  private final Provider<TeamSeasonsSpinnersSource> spinnersSourceProvider;

  /**
   * Only stores the providers; values are fetched each time injectMembers is called.
   */
  public TeamStatsFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider, Provider<TeamStatsSource> dataSourceProvider, Provider<HeaderSpinnersDelegate<TeamParams>> spinnersDelegateProvider, Provider<TeamSeasonsSpinnersSource> spinnersSourceProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.spinnersDelegateProvider = spinnersDelegateProvider;
    this.spinnersSourceProvider = spinnersSourceProvider;
  }

  @Override
  public void injectMembers(TeamStatsFragment instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
    injectDataSource(instance, dataSourceProvider.get());
    injectSpinnersDelegate(instance, spinnersDelegateProvider.get());
    injectSpinnersSource(instance, spinnersSourceProvider.get());
  }

  public static void injectImageLoader(TeamStatsFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectDataSource(TeamStatsFragment instance, TeamStatsSource dataSource) {
    instance.dataSource = dataSource;
  }

  public static void injectSpinnersDelegate(TeamStatsFragment instance,
      HeaderSpinnersDelegate<TeamParams> spinnersDelegate) {
    instance.spinnersDelegate = spinnersDelegate;
  }

  public static void injectSpinnersSource(TeamStatsFragment instance,
      TeamSeasonsSpinnersSource spinnersSource) {
    instance.spinnersSource = spinnersSource;
  }
}
