/*
 * Fills SidebarTournamentTableFragment's injected DataSourceProvider field. injectMembers takes
 * one instance from the Provider per call and hands it to the static setter, which writes the
 * package-visible field directly and can also be called by itself.
 */
package ru.pelrorex.modules.match.ui.fragments.tournament;

import javax.inject.Provider;

import dagger.MembersInjector;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;

public final class SidebarTournamentTableFragment_MembersInjector implements MembersInjector<SidebarTournamentTableFragment> {
  private final Provider<DataSourceProvider> dataSourceProviderProvider;

  public SidebarTournamentTableFragment_MembersInjector(Provider<DataSourceProvider> dataSourceProviderProvider) {
    this.dataSourceProviderProvider = dataSourceProviderProvider;
  }

  @Override
  public void injectMembers(SidebarTournamentTableFragment instance) {
    injectDataSourceProvider(instance, dataSourceProviderProvider.get());
  }


    public static void injectDataSourceProvider(SidebarTournamentTableFragment sidebarTournamentTableFragment, DataSourceProvider dataSourceProvider) {
        sidebarTournamentTableFragment.dataSourceProvider = dataSourceProvider;
    }

}
