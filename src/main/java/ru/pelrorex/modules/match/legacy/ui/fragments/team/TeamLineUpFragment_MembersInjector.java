/*
 * Fills TeamLineUpFragment's two injected fields from Dagger providers. imageLoader receives an
 * instance fetched from its provider on each injectMembers call, while tasks receives the provider
 * itself, so the fragment calls get at every request. The static inject methods assign the
 * package-visible fields directly, which needs this class in the fragment's package.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.team;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.tasks.team.TeamLineUpFragmentTask;
import ru.pelrorex.modules.match.ui.util.ImageLoader;

public final class TeamLineUpFragment_MembersInjector implements MembersInjector<TeamLineUpFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<TeamLineUpFragmentTask> tasksProvider;

  public TeamLineUpFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider, Provider<TeamLineUpFragmentTask> tasksProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.tasksProvider = tasksProvider;
  }

  /**
   * Factory taking the same two providers as the constructor.
   */
  public static MembersInjector<TeamLineUpFragment> create(Provider<ImageLoader> imageLoaderProvider, Provider<TeamLineUpFragmentTask> tasksProvider) {
    return new TeamLineUpFragment_MembersInjector(imageLoaderProvider, tasksProvider);
  }

  @Override
  public void injectMembers(TeamLineUpFragment instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
    injectTasks(instance, tasksProvider);
  }


    public static void injectImageLoader(TeamLineUpFragment fragment, ImageLoader imageLoader) {
        fragment.imageLoader = imageLoader;
    }

    public static void injectTasks(TeamLineUpFragment fragment, Provider<TeamLineUpFragmentTask> tasks) {
        fragment.tasks = tasks;
    }
}
