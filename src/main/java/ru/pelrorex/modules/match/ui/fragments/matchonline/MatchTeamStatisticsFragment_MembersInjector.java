/*
 * Sets the one injected field of MatchTeamStatisticsFragment, imageLoader. injectMembers takes a
 * value from the provider on each call and rejects a null fragment, while injectImageLoader sets a
 * given value directly. The field has to be set before the adapter first asks for a team logo.
 */
package ru.pelrorex.modules.match.ui.fragments.matchonline;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.match.ui.util.ImageLoader;

public final class MatchTeamStatisticsFragment_MembersInjector
implements MembersInjector<MatchTeamStatisticsFragment> {
  
  public static void injectImageLoader(
      MatchTeamStatisticsFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static MembersInjector<MatchTeamStatisticsFragment> create(
      Provider<ImageLoader> imageLoaderProvider) {  
    return new MatchTeamStatisticsFragment_MembersInjector(imageLoaderProvider);
  }

  private final Provider<ImageLoader> imageLoaderProvider;

  private MatchTeamStatisticsFragment_MembersInjector(
      Provider<ImageLoader> imageLoaderProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails at get().
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(MatchTeamStatisticsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = imageLoaderProvider.get();
  }
}
