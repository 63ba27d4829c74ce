/*
 * Sets TournamentCalendarFragment's three injected fields: the header spinners delegate, the
 * spinners data source and the data source provider. One Provider is held per field, and
 * injectMembers takes one instance from each, in that order, and passes it to the matching static
 * setter. The setters write package-visible fields directly, so they only work from the fragment's
 * package. All three fields must be set before the fragment's onCreate, which uses each of them.
 */
package ru.pelrorex.modules.match.ui.fragments.tournament;

import javax.inject.Provider;

import dagger.MembersInjector;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.match.sources.TournamentCalendarSpinnersSource;
import ru.pelrorex.modules.match.sources.params.TournamentStatsParams;
import ru.pelrorex.modules.match.ui.delegates.HeaderSpinnersDelegate;

public final class TournamentCalendarFragment_MembersInjector implements MembersInjector<TournamentCalendarFragment> {
  private final Provider<HeaderSpinnersDelegate<TournamentStatsParams>> spinnersDelegateProvider;
  private final Provider<TournamentCalendarSpinnersSource> spinnersSourceProvider;
  private final Provider<DataSourceProvider> sourceProviderProvider;

  public TournamentCalendarFragment_MembersInjector(Provider<HeaderSpinnersDelegate<TournamentStatsParams>> spinnersDelegateProvider, Provider<TournamentCalendarSpinnersSource> spinnersSourceProvider, Provider<DataSourceProvider> sourceProviderProvider) {
    this.spinnersDelegateProvider = spinnersDelegateProvider;
    this.spinnersSourceProvider = spinnersSourceProvider;
    this.sourceProviderProvider = sourceProviderProvider;
  }

  /**
   * Each call fetches new values from the providers, so injecting the same fragment twice replaces
   * all three fields.
   */
  @Override
  public void injectMembers(TournamentCalendarFragment instance) {
    injectSpinnersDelegate(instance, spinnersDelegateProvider.get());
    injectSpinnersSource(instance, spinnersSourceProvider.get());
    injectSourceProvider(instance, sourceProviderProvider.get());
  }


    public static void injectSpinnersDelegate(TournamentCalendarFragment tournamentCalendarFragment, HeaderSpinnersDelegate<TournamentStatsParams> spinnersDelegate) {
        tournamentCalendarFragment.spinnersDelegate = spinnersDelegate;
    }

    public static void injectSpinnersSource(TournamentCalendarFragment tournamentCalendarFragment, TournamentCalendarSpinnersSource spinnersSource) {
        tournamentCalendarFragment.spinnersSource = spinnersSource;
    }

    public static void injectSourceProvider(TournamentCalendarFragment tournamentCalendarFragment, DataSourceProvider sourceProvider) {
        tournamentCalendarFragment.sourceProvider = sourceProvider;
    }

}
