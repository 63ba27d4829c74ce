/*
 * Writes four dependencies into a TeamMatchesFragment: an image loader, the matches source, the
 * seasons spinners source and a header spinners delegate typed for TeamParams. The providers are
 * kept until injectMembers runs. injectMembers then fetches each value and passes it to its static
 * setter in that order, and each setter is one bare assignment.
 */
package ru.pelrorex.modules.match.ui.fragments.team;

import javax.inject.Provider;

import dagger.MembersInjector;

import ru.pelrorex.modules.match.sources.TeamMatchesSource;
import ru.pelrorex.modules.match.sources.TeamSeasonsSpinnersSource;
import ru.pelrorex.modules.match.sources.params.TeamParams;
import ru.pelrorex.modules.match.ui.delegates.HeaderSpinnersDelegate;
import ru.pelrorex.modules.match.ui.util.ImageLoader;

public final class TeamMatchesFragment_MembersInjector implements MembersInjector<TeamMatchesFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<TeamMatchesSource> teamMatchesSourceProvider;
  private final Provider<TeamSeasonsSpinnersSource> spinnersSourceProvider;
  /**
   * The delegate's generic argument is part of its type, so this provider must supply a
   * HeaderSpinnersDelegate for TeamParams specifically.
   */
  private final Provider<HeaderSpinnersDelegate<TeamParams>> spinnersDelegateProvider;

  /**
   * Only stores references; a null provider fails later, when injectMembers calls get() on it.
   */
  public TeamMatchesFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider, Provider<TeamMatchesSource> teamMatchesSourceProvider, Provider<TeamSeasonsSpinnersSource> spinnersSourceProvider, Provider<HeaderSpinnersDelegate<TeamParams>> spinnersDelegateProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.teamMatchesSourceProvider = teamMatchesSourceProvider;
    this.spinnersSourceProvider = spinnersSourceProvider;
    this.spinnersDelegateProvider = spinnersDelegateProvider;
  }

  @Override
  public void injectMembers(TeamMatchesFragment instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
    injectTeamMatchesSource(instance, teamMatchesSourceProvider.get());
    injectSpinnersSource(instance, spinnersSourceProvider.get());
    injectSpinnersDelegate(instance, spinnersDelegateProvider.get());
  }

  public static void injectImageLoader(TeamMatchesFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectTeamMatchesSource(TeamMatchesFragment instance,
      TeamMatchesSource teamMatchesSource) {
    instance.teamMatchesSource = teamMatchesSource;
  }

  public static void injectSpinnersSource(TeamMatchesFragment instance,
      TeamSeasonsSpinnersSource spinnersSource) {
    instance.spinnersSource = spinnersSource;
  }

  public static void injectSpinnersDelegate(TeamMatchesFragment instance,
      HeaderSpinnersDelegate<TeamParams> spinnersDelegate) {
    instance.spinnersDelegate = spinnersDelegate;
  }
}
