/*
 * Creates LoadLiveVideosTask objects on demand from providers of the thumbnail loader and the
 * locale holder. get delegates to provideInstance, which pulls one instance from each provider and
 * passes both to the task constructor; create only stores the providers in a new factory. Each get
 * call yields a new task, so the urls set through withParams on one task are not seen by another.
 */
package ru.pelrorex.modules.match.legacy.tasks;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.match.legacy.util.RuTubeThumbLoader;

public final class LoadLiveVideosTask_Factory implements Factory<LoadLiveVideosTask> {
  private final Provider<RuTubeThumbLoader> rutubeThumbLoaderProvider;

  private final Provider<ILocaleHolder> localeHolderProvider;

  public LoadLiveVideosTask_Factory(Provider<RuTubeThumbLoader> rutubeThumbLoaderProvider,
      Provider<ILocaleHolder> localeHolderProvider) {
    this.rutubeThumbLoaderProvider = rutubeThumbLoaderProvider;
    this.localeHolderProvider = localeHolderProvider;
  }

  @Override
  public LoadLiveVideosTask get() {
    return provideInstance(rutubeThumbLoaderProvider, localeHolderProvider);
  }

  public static LoadLiveVideosTask provideInstance(
      Provider<RuTubeThumbLoader> rutubeThumbLoaderProvider,
      Provider<ILocaleHolder> localeHolderProvider) {
    return new LoadLiveVideosTask(rutubeThumbLoaderProvider.get(), localeHolderProvider.get());
  }

  public static LoadLiveVideosTask_Factory create(
      Provider<RuTubeThumbLoader> rutubeThumbLoaderProvider,
      Provider<ILocaleHolder> localeHolderProvider) {
    return new LoadLiveVideosTask_Factory(rutubeThumbLoaderProvider, localeHolderProvider);
  }
}
