/*
 * Sets the two injected fields of a TeamLineUpFragment, image loader first and data source second,
 * by calling each stored provider's get() when injectMembers runs. The static methods assign one
 * field each, with no checks, and can be used on their own.
 */
package ru.pelrorex.modules.match.ui.fragments.team;

import javax.inject.Provider;

import dagger.MembersInjector;

import ru.pelrorex.modules.match.sources.TeamLineUpSource;
import ru.pelrorex.modules.match.ui.util.ImageLoader;

public final class TeamLineUpFragment_MembersInjector implements MembersInjector<TeamLineUpFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<TeamLineUpSource> dataSourceProvider;

  public TeamLineUpFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider, Provider<TeamLineUpSource> dataSourceProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public void injectMembers(TeamLineUpFragment instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
    injectDataSource(instance, dataSourceProvider.get());
  }

  public static void injectImageLoader(TeamLineUpFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectDataSource(TeamLineUpFragment instance, TeamLineUpSource dataSource) {
    instance.dataSource = dataSource;
  }
}
