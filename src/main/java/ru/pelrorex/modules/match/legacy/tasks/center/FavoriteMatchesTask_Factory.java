/*
 * Builds FavoriteMatchesTask objects from five providers. For the favorites manager, match
 * builder, executor and event manager it takes one instance each time a task is made. The subtask
 * provider itself is handed to the task, so the task can obtain a separate FavoriteMatchesSubtask
 * for each favorite type during run. get forwards to provideInstance, and create wraps the
 * providers in a new factory.
 */
package ru.pelrorex.modules.match.legacy.tasks.center;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.events.EventManager;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.tasks.TaskExecutor;
import ru.pelrorex.modules.match.legacy.ui.builders.MatchBuilder;

public final class FavoriteMatchesTask_Factory implements Factory<FavoriteMatchesTask> {
  private final Provider<FavoritesManager> favManagerProvider;

  private final Provider<MatchBuilder> builderProvider;

  private final Provider<TaskExecutor> executorProvider;

  private final Provider<EventManager> eventManagerProvider;

  private final Provider<FavoriteMatchesSubtask> subtasksProvider;

  public FavoriteMatchesTask_Factory(Provider<FavoritesManager> favManagerProvider,
      Provider<MatchBuilder> builderProvider, Provider<TaskExecutor> executorProvider,
      Provider<EventManager> eventManagerProvider,
      Provider<FavoriteMatchesSubtask> subtasksProvider) {
    this.favManagerProvider = favManagerProvider;
    this.builderProvider = builderProvider;
    this.executorProvider = executorProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.subtasksProvider = subtasksProvider;
  }

  @Override
  public FavoriteMatchesTask get() {
    return provideInstance(favManagerProvider, builderProvider, executorProvider,
        eventManagerProvider, subtasksProvider);
  }

  public static FavoriteMatchesTask provideInstance(Provider<FavoritesManager> favManagerProvider,
      Provider<MatchBuilder> builderProvider, Provider<TaskExecutor> executorProvider,
      Provider<EventManager> eventManagerProvider,
      Provider<FavoriteMatchesSubtask> subtasksProvider) {
    // Unlike the others, subtasksProvider is passed without calling get. The task calls it once
    // for each non-empty favorite type, for example three times when matches, teams and
    // tournaments all have favorites.
    return new FavoriteMatchesTask(favManagerProvider.get(), builderProvider.get(),
        executorProvider.get(), eventManagerProvider.get(), subtasksProvider);
  }

  public static FavoriteMatchesTask_Factory create(Provider<FavoritesManager> favManagerProvider,
      Provider<MatchBuilder> builderProvider, Provider<TaskExecutor> executorProvider,
      Provider<EventManager> eventManagerProvider,
      Provider<FavoriteMatchesSubtask> subtasksProvider) {
    return new FavoriteMatchesTask_Factory(favManagerProvider, builderProvider, executorProvider,
        eventManagerProvider, subtasksProvider);
  }
}
