/*
 * Fills the three @Inject fields of TournamentStatFragment from Dagger providers. injectMembers
 * resolves the stat builder and the image loader once. It hands over the TournamentStatTask
 * provider itself, so the fragment can ask for a task on each request. Each static inject method
 * sets one field and can be called separately; the fields are protected and in the same package,
 * which allows direct assignment.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.tournament;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.tasks.tournament.TournamentStatTask;
import ru.pelrorex.modules.match.legacy.ui.builders.tournament.TournamentStatsBuilder;
import ru.pelrorex.modules.match.ui.util.ImageLoader;

public final class TournamentStatFragment_MembersInjector implements MembersInjector<TournamentStatFragment> {
  private final Provider<TournamentStatTask> statTasksProvider;
  private final Provider<TournamentStatsBuilder> statBuilderProvider;
  private final Provider<ImageLoader> imageLoaderProvider;

  public TournamentStatFragment_MembersInjector(Provider<TournamentStatTask> statTasksProvider, Provider<TournamentStatsBuilder> statBuilderProvider, Provider<ImageLoader> imageLoaderProvider) {
    this.statTasksProvider = statTasksProvider;
    this.statBuilderProvider = statBuilderProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<TournamentStatFragment> create(Provider<TournamentStatTask> statTasksProvider, Provider<TournamentStatsBuilder> statBuilderProvider, Provider<ImageLoader> imageLoaderProvider) {
    return new TournamentStatFragment_MembersInjector(statTasksProvider, statBuilderProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(TournamentStatFragment instance) {
    // No get() here: the fragment receives the Provider itself, matching its Provider-typed field.
    injectStatTasks(instance, statTasksProvider);
    injectStatBuilder(instance, statBuilderProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectStatTasks(TournamentStatFragment instance,
      Provider<TournamentStatTask> statTasks) {
    instance.statTasks = statTasks;
  }

  public static void injectStatBuilder(TournamentStatFragment instance,
      TournamentStatsBuilder statBuilder) {
    instance.statBuilder = statBuilder;
  }

  /**
   * Plain assignment; this one loader instance serves every player logo load made through the
   * adapter callback.
   */
  public static void injectImageLoader(TournamentStatFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
