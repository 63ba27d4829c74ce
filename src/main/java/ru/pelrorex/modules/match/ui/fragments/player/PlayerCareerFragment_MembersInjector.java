/*
 * Sets the three @Inject fields of PlayerCareerFragment from Dagger providers. The constructor
 * stores one provider per field. injectMembers takes a value from each provider, in the order team
 * config, data source provider, image loader, and assigns it through the static helpers. Those
 * helpers write the fragment's fields directly, so the fields must stay package-visible and this
 * class must stay in the same package.
 */
package ru.pelrorex.modules.match.ui.fragments.player;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.match.ui.util.ImageLoader;

public final class PlayerCareerFragment_MembersInjector implements MembersInjector<PlayerCareerFragment> {
  @Override
  public void injectMembers(PlayerCareerFragment instance) {
    // Whether get() returns a new or a shared instance depends on each provider's binding.
    injectTeamConfig(instance, teamConfigProvider.get());
    injectDataSourceProvider(instance, dataSourceProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  private final Provider<TeamEtalonConfig> teamConfigProvider;

  private final Provider<DataSourceProvider> dataSourceProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public PlayerCareerFragment_MembersInjector(Provider<TeamEtalonConfig> teamConfigProvider,
      Provider<DataSourceProvider> dataSourceProvider, Provider<ImageLoader> imageLoaderProvider) {
    this.teamConfigProvider = teamConfigProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static void injectTeamConfig(PlayerCareerFragment instance,
      TeamEtalonConfig teamConfig) {
    instance.teamConfig = teamConfig;
  }

  public static void injectDataSourceProvider(PlayerCareerFragment instance,
      DataSourceProvider dataSourceProvider) {
    instance.dataSourceProvider = dataSourceProvider;
  }

  public static void injectImageLoader(PlayerCareerFragment instance,
      ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
