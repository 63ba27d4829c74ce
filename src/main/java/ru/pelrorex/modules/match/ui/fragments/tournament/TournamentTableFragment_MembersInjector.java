/*
 * Fills TournamentTableFragment's dataSourceProvider from a Dagger Provider, asking the Provider
 * for a value on each injectMembers call. The static helper writes the field directly, so the
 * field must stay non-private and in the same package.
 */
package ru.pelrorex.modules.match.ui.fragments.tournament;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;

public final class TournamentTableFragment_MembersInjector implements MembersInjector<TournamentTableFragment> {

    private final Provider<DataSourceProvider> dataSourceProvider;

    public TournamentTableFragment_MembersInjector(Provider<DataSourceProvider> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public void injectMembers(TournamentTableFragment instance) {
        injectDataSourceProvider(instance, dataSourceProvider.get());
    }

    public static void injectDataSourceProvider(TournamentTableFragment fieldInjectionTarget, DataSourceProvider dataSourceProvider) {
        fieldInjectionTarget.dataSourceProvider = dataSourceProvider;
    }

}
