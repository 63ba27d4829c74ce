/*
 * Dagger members injector for TeamTableFragment: it keeps four providers and, on each
 * injectMembers call, asks each one for a value. It writes the image loader, seasons spinner
 * source, table source and spinners delegate into the fragment's @Inject fields through public
 * static setters. The fragment needs all four before its onCreate uses them.
 */
package ru.pelrorex.modules.match.ui.fragments.team;

import javax.inject.Provider;

import dagger.MembersInjector;

import ru.pelrorex.modules.match.sources.TeamSeasonsSpinnersSource;
import ru.pelrorex.modules.match.sources.TeamTableSource;
import ru.pelrorex.modules.match.sources.params.TeamParams;
import ru.pelrorex.modules.match.ui.delegates.HeaderSpinnersDelegate;
import ru.pelrorex.modules.match.ui.util.ImageLoader;

public final class TeamTableFragment_MembersInjector implements MembersInjector<TeamTableFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<TeamSeasonsSpinnersSource> seasonsSpinnersSourceProvider;
  private final Provider<TeamTableSource> tableSourceProvider;
  private final Provider<HeaderSpinnersDelegate<TeamParams>> spinnersDelegateProvider;

  public TeamTableFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider, Provider<TeamSeasonsSpinnersSource> seasonsSpinnersSourceProvider, Provider<TeamTableSource> tableSourceProvider, Provider<HeaderSpinnersDelegate<TeamParams>> spinnersDelegateProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.seasonsSpinnersSourceProvider = seasonsSpinnersSourceProvider;
    this.tableSourceProvider = tableSourceProvider;
    this.spinnersDelegateProvider = spinnersDelegateProvider;
  }

  @Override
  public void injectMembers(TeamTableFragment instance) {
    // Each provider is queried on every call, in the order image loader, spinners source, table
    // source, spinners delegate.
    injectImageLoader(instance, imageLoaderProvider.get());
    injectSpinnersSource(instance, seasonsSpinnersSourceProvider.get());
    injectSource(instance, tableSourceProvider.get());
    injectSpinnersDelegate(instance, spinnersDelegateProvider.get());
  }


    public static void injectImageLoader(TeamTableFragment teamTableFragment, ImageLoader imageLoader) {
        teamTableFragment.imageLoader = imageLoader;
    }

    public static void injectSpinnersSource(TeamTableFragment teamTableFragment, TeamSeasonsSpinnersSource seasonsSpinnersSource) {
        teamTableFragment.spinnersSource = seasonsSpinnersSource;
    }

    public static void injectSource(TeamTableFragment teamTableFragment, TeamTableSource tableSource) {
        teamTableFragment.source = tableSource;
    }

    /**
     * Sets the delegate whose parameters and callbacks onCreate configures.
     */
    public static void injectSpinnersDelegate(TeamTableFragment teamTableFragment, HeaderSpinnersDelegate<TeamParams> spinnersDelegate) {
        teamTableFragment.spinnersDelegate = spinnersDelegate;
    }
}
