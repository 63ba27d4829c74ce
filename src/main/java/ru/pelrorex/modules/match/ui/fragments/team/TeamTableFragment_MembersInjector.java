package ru.pelrorex.modules.match.ui.fragments.team;

import dagger.MembersInjector;

import ru.pelrorex.modules.match.sources.TeamSeasonsSpinnersSource;
import ru.pelrorex.modules.match.sources.TeamTableSource;
import ru.pelrorex.modules.match.sources.params.TeamParams;
import ru.pelrorex.modules.match.ui.delegates.HeaderSpinnersDelegate;
import ru.pelrorex.modules.match.ui.util.ImageLoader;

public final class TeamTableFragment_MembersInjector implements MembersInjector<TeamTableFragment> {

    public static void injectImageLoader(TeamTableFragment teamTableFragment, ImageLoader imageLoader) {
        teamTableFragment.imageLoader = imageLoader;
    }

    public static void injectSpinnersSource(TeamTableFragment teamTableFragment, TeamSeasonsSpinnersSource seasonsSpinnersSource) {
        teamTableFragment.spinnersSource = seasonsSpinnersSource;
    }

    public static void injectSource(TeamTableFragment teamTableFragment, TeamTableSource tableSource) {
        teamTableFragment.source = tableSource;
    }

    public static void injectSpinnersDelegate(TeamTableFragment teamTableFragment, HeaderSpinnersDelegate<TeamParams> spinnersDelegate) {
        teamTableFragment.spinnersDelegate = spinnersDelegate;
    }
}
