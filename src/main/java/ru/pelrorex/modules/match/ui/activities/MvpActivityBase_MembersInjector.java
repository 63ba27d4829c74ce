/*
 * Fills the three injected fields of an MvpActivityBase: the image loader and fact manager are
 * resolved once, while the task provider itself is stored.
 */
package ru.pelrorex.modules.match.ui.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.db.FactManager;
import ru.pelrorex.modules.match.legacy.tasks.MvpAllPlayersTask;
import ru.pelrorex.modules.match.ui.util.ImageLoader;

public final class MvpActivityBase_MembersInjector implements MembersInjector<MvpActivityBase> {
  private final Provider<MvpAllPlayersTask> playersTasksProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<FactManager> factManagerProvider;

  public MvpActivityBase_MembersInjector(Provider<MvpAllPlayersTask> playersTasksProvider, Provider<ImageLoader> imageLoaderProvider, Provider<FactManager> factManagerProvider) {
    this.playersTasksProvider = playersTasksProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.factManagerProvider = factManagerProvider;
  }

  @Override
  public void injectMembers(MvpActivityBase instance) {
    // The provider is stored rather than one task, so each loadPlayers call gets its own task from
    // get().
    injectPlayersTasks(instance, playersTasksProvider);
    injectImageLoader(instance, imageLoaderProvider.get());
    injectFactManager(instance, factManagerProvider.get());
  }

  public static void injectPlayersTasks(MvpActivityBase instance, Provider<MvpAllPlayersTask> playersTasks) {
    instance.playersTasks = playersTasks;
  }

  public static void injectImageLoader(MvpActivityBase instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectFactManager(MvpActivityBase instance, FactManager factManager) {
    instance.factManager = factManager;
  }
}
