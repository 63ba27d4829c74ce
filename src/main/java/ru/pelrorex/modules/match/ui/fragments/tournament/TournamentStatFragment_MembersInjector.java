/*
 * Fills the three injected fields of TournamentStatFragment. injectMembers takes one instance from
 * each provider and assigns the image loader, the data source provider and the stats builder in
 * that order. Each static method writes a single field directly, which works because those fields
 * are not private and this class shares their package.
 */
package ru.pelrorex.modules.match.ui.fragments.tournament;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.match.legacy.ui.builders.tournament.TournamentStatsBuilder;
import ru.pelrorex.modules.match.ui.util.ImageLoader;

public final class TournamentStatFragment_MembersInjector implements MembersInjector<TournamentStatFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<DataSourceProvider> dataSourceProvider;
  private final Provider<TournamentStatsBuilder> statBuilderProvider;

  public TournamentStatFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<DataSourceProvider> dataSourceProvider,
      Provider<TournamentStatsBuilder> statBuilderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.statBuilderProvider = statBuilderProvider;
  }

  /**
   * The fragment's onCreate reads dataSourceProvider and its loads use statBuilder and
   * imageLoader, so this call must run before the fragment is created.
   */
  @Override
  public void injectMembers(TournamentStatFragment instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
    injectDataSourceProvider(instance, dataSourceProvider.get());
    injectStatBuilder(instance, statBuilderProvider.get());
  }

  public static void injectImageLoader(TournamentStatFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectDataSourceProvider(TournamentStatFragment instance,
      DataSourceProvider dataSourceProvider) {
    instance.dataSourceProvider = dataSourceProvider;
  }

  public static void injectStatBuilder(TournamentStatFragment instance,
      TournamentStatsBuilder statBuilder) {
    instance.statBuilder = statBuilder;
  }
}
