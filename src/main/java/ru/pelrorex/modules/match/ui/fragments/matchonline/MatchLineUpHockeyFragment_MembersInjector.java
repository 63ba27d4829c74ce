/*
 * Fills the single dataSourceProvider field of MatchLineUpHockeyFragment from a Dagger provider,
 * calling get() each time injectMembers runs; the static injectDataSourceProvider does the same
 * assignment directly.
 */
package ru.pelrorex.modules.match.ui.fragments.matchonline;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;

public final class MatchLineUpHockeyFragment_MembersInjector implements MembersInjector<MatchLineUpHockeyFragment> {
  private final Provider<DataSourceProvider> dataSourceProvider;

  public MatchLineUpHockeyFragment_MembersInjector(Provider<DataSourceProvider> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public void injectMembers(MatchLineUpHockeyFragment instance) {
    injectDataSourceProvider(instance, dataSourceProvider.get());
  }

  public static void injectDataSourceProvider(MatchLineUpHockeyFragment instance,
      DataSourceProvider dataSourceProvider) {
    // The field must be visible within this package for this direct assignment.
    instance.dataSourceProvider = dataSourceProvider;
  }
}
