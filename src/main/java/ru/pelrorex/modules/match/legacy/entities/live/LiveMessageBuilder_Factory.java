/*
 * Supplies LiveMessageBuilder instances for dependency injection. Each get resolves the task
 * executor and the content builder from their providers at that moment, but passes the
 * LoadLiveVideosTask provider through unresolved, so tasks are created later, one per build that
 * finds videos.
 */
package ru.pelrorex.modules.match.legacy.entities.live;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.tasks.TaskExecutor;
import ru.pelrorex.modules.match.entities.matchonline.livemessage.LiveMessageContentBuilder;
import ru.pelrorex.modules.match.legacy.tasks.LoadLiveVideosTask;

public final class LiveMessageBuilder_Factory implements Factory<LiveMessageBuilder> {
  private final Provider<TaskExecutor> taskExecutorProvider;

  private final Provider<LiveMessageContentBuilder> contentBuilderProvider;

  private final Provider<LoadLiveVideosTask> liveVideoProvider;

  public LiveMessageBuilder_Factory(
      Provider<TaskExecutor> taskExecutorProvider,
      Provider<LiveMessageContentBuilder> contentBuilderProvider,
      Provider<LoadLiveVideosTask> liveVideoProvider) {
    this.taskExecutorProvider = taskExecutorProvider;
    this.contentBuilderProvider = contentBuilderProvider;
    this.liveVideoProvider = liveVideoProvider;
  }

  @Override
  public LiveMessageBuilder get() {
    // Every call constructs a new builder; no instance is cached here.
    return provideInstance(taskExecutorProvider, contentBuilderProvider, liveVideoProvider);
  }

  public static LiveMessageBuilder provideInstance(
      Provider<TaskExecutor> taskExecutorProvider,
      Provider<LiveMessageContentBuilder> contentBuilderProvider,
      Provider<LoadLiveVideosTask> liveVideoProvider) {
    // The third argument is the provider itself, not a task obtained from it.
    return new LiveMessageBuilder(
        taskExecutorProvider.get(), contentBuilderProvider.get(), liveVideoProvider);
  }

  /**
   * Only stores the three providers; none of them is resolved until get is called.
   */
  public static LiveMessageBuilder_Factory create(
      Provider<TaskExecutor> taskExecutorProvider,
      Provider<LiveMessageContentBuilder> contentBuilderProvider,
      Provider<LoadLiveVideosTask> liveVideoProvider) {
    return new LiveMessageBuilder_Factory(
        taskExecutorProvider, contentBuilderProvider, liveVideoProvider);
  }
}
