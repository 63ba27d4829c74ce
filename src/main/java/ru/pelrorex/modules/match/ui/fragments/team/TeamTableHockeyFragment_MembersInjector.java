/*
 * Dagger members injector for TeamTableHockeyFragment: on each injectMembers call it takes an
 * image loader and a table source from two providers and assigns them to that fragment's
 * imageLoader and source fields.
 */
package ru.pelrorex.modules.match.ui.fragments.team;

import javax.inject.Provider;

import dagger.MembersInjector;

import ru.pelrorex.modules.match.sources.TeamTableSource;
import ru.pelrorex.modules.match.ui.util.ImageLoader;

public final class TeamTableHockeyFragment_MembersInjector implements MembersInjector<TeamTableHockeyFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<TeamTableSource> tableSourceProvider;

  public TeamTableHockeyFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider, Provider<TeamTableSource> tableSourceProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.tableSourceProvider = tableSourceProvider;
  }

  @Override
  public void injectMembers(TeamTableHockeyFragment instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
    injectSource(instance, tableSourceProvider.get());
  }


    public static void injectImageLoader(TeamTableHockeyFragment teamTableHockeyFragment, ImageLoader imageLoader) {
        teamTableHockeyFragment.imageLoader = imageLoader;
    }

    public static void injectSource(TeamTableHockeyFragment teamTableHockeyFragment, TeamTableSource tableSource) {
        teamTableHockeyFragment.source = tableSource;
    }
}
