package ru.pelrorex.modules.match.legacy.tasks.video;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.api.services.MatchVideoApi;
import ru.pelrorex.modules.match.legacy.ui.builders.VideoBuilder;

/**
 * Creates a LoadVideosTask by pulling a MatchVideoApi and a VideoBuilder from its two providers on
 * each get call.
 */
public final class LoadVideosTask_Factory implements Factory<LoadVideosTask> {
  private final Provider<MatchVideoApi> apiProvider;

  private final Provider<VideoBuilder> videoBuilderProvider;

  public LoadVideosTask_Factory(Provider<MatchVideoApi> apiProvider,
      Provider<VideoBuilder> videoBuilderProvider) {
    this.apiProvider = apiProvider;
    this.videoBuilderProvider = videoBuilderProvider;
  }

  @Override
  public LoadVideosTask get() {
    return provideInstance(apiProvider, videoBuilderProvider);
  }

  public static LoadVideosTask provideInstance(
      Provider<MatchVideoApi> apiProvider, Provider<VideoBuilder> videoBuilderProvider) {
    // Both providers are read per call, so scoping of the api and builder is decided by those
    // providers, not here.
    return new LoadVideosTask(apiProvider.get(), videoBuilderProvider.get());
  }

  public static LoadVideosTask_Factory create(
      Provider<MatchVideoApi> apiProvider, Provider<VideoBuilder> videoBuilderProvider) {
    // Stores the providers only; no dependency is fetched until get is called.
    return new LoadVideosTask_Factory(apiProvider, videoBuilderProvider);
  }
}
