package ru.pelrorex.modules.match.legacy.ui.fragments.tournament;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.tasks.tournament.TournamentStatTask;
import ru.pelrorex.modules.match.legacy.ui.builders.tournament.TournamentStatsBuilder;
import ru.pelrorex.modules.match.ui.util.ImageLoader;

/**
 * Sets each injected field of TournamentStatFragment directly; statTasks is a Provider so each
 * request gets its own task.
 */
public final class TournamentStatFragment_MembersInjector implements MembersInjector<TournamentStatFragment> {
  public static void injectStatTasks(TournamentStatFragment instance,
      Provider<TournamentStatTask> statTasks) {
    instance.statTasks = statTasks;
  }

  public static void injectStatBuilder(TournamentStatFragment instance,
      TournamentStatsBuilder statBuilder) {
    instance.statBuilder = statBuilder;
  }

  public static void injectImageLoader(TournamentStatFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
