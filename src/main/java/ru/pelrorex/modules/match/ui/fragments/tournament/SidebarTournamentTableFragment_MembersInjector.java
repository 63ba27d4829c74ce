package ru.pelrorex.modules.match.ui.fragments.tournament;

import dagger.MembersInjector;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;

/**
 * Sets the single injected field, dataSourceProvider, on the sidebar fragment.
 */
public final class SidebarTournamentTableFragment_MembersInjector implements MembersInjector<SidebarTournamentTableFragment> {

    /**
     * Writes the package-visible field directly, so the field must stay non-private for this to
     * compile.
     */
    public static void injectDataSourceProvider(SidebarTournamentTableFragment sidebarTournamentTableFragment, DataSourceProvider dataSourceProvider) {
        sidebarTournamentTableFragment.dataSourceProvider = dataSourceProvider;
    }

}
