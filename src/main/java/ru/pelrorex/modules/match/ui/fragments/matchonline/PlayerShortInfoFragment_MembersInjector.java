/*
 * Dagger members injector that fills the two @Inject fields of PlayerShortInfoFragment from their
 * providers.
 */
package ru.pelrorex.modules.match.ui.fragments.matchonline;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.match.ui.util.ImageLoader;

public final class PlayerShortInfoFragment_MembersInjector implements MembersInjector<PlayerShortInfoFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<DataSourceProvider> dataSourceProvider;

  public PlayerShortInfoFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<DataSourceProvider> dataSourceProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  /**
   * Each call takes a fresh get() from both providers, image loader first; whether instances are
   * shared depends on the providers' scopes.
   */
  @Override
  public void injectMembers(PlayerShortInfoFragment instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
    injectDataSourceProvider(instance, dataSourceProvider.get());
  }

  /**
   * Writes the package-visible field directly, which is why the injector sits in the fragment's
   * package; it must run before onCreate, which uses dataSourceProvider.
   */
  public static void injectImageLoader(PlayerShortInfoFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectDataSourceProvider(PlayerShortInfoFragment instance,
      DataSourceProvider dataSourceProvider) {
    instance.dataSourceProvider = dataSourceProvider;
  }
}
