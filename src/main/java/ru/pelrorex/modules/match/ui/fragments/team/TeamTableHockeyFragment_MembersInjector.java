package ru.pelrorex.modules.match.ui.fragments.team;

import dagger.MembersInjector;

import ru.pelrorex.modules.match.sources.TeamTableSource;
import ru.pelrorex.modules.match.ui.util.ImageLoader;

/**
 * Dagger members injector setting imageLoader and source on TeamTableHockeyFragment.
 */
public final class TeamTableHockeyFragment_MembersInjector implements MembersInjector<TeamTableHockeyFragment> {

    public static void injectImageLoader(TeamTableHockeyFragment teamTableHockeyFragment, ImageLoader imageLoader) {
        teamTableHockeyFragment.imageLoader = imageLoader;
    }

    public static void injectSource(TeamTableHockeyFragment teamTableHockeyFragment, TeamTableSource tableSource) {
        teamTableHockeyFragment.source = tableSource;
    }
}
