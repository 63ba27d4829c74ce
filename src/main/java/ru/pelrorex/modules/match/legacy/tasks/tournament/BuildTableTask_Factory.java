/*
 * Dagger factory that builds a BuildTableTask, asking the builder provider for its dependency on
 * each get. The static create wraps a provider in a new factory, and provideInstance is the
 * construction path that get uses.
 */
package ru.pelrorex.modules.match.legacy.tasks.tournament;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.ui.builders.TournamentTableBuilder;

public final class BuildTableTask_Factory implements Factory<BuildTableTask> {
  private final Provider<TournamentTableBuilder> builderProvider;

  public BuildTableTask_Factory(Provider<TournamentTableBuilder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public BuildTableTask get() {
    return provideInstance(builderProvider);
  }

  public static BuildTableTask provideInstance(
      Provider<TournamentTableBuilder> builderProvider) {
    // A new task is built per call, so each caller gets its own instance for its own withParams
    // values.
    return new BuildTableTask(builderProvider.get());
  }

  public static BuildTableTask_Factory create(
      Provider<TournamentTableBuilder> builderProvider) {
    return new BuildTableTask_Factory(builderProvider);
  }
}
