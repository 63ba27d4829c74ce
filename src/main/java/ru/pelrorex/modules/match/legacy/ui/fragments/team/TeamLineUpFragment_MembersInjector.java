package ru.pelrorex.modules.match.legacy.ui.fragments.team;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.tasks.team.TeamLineUpFragmentTask;
import ru.pelrorex.modules.match.ui.util.ImageLoader;

/**
 * Assigns the injected fields directly, which is why those fields in TeamLineUpFragment cannot be
 * private.
 */
public final class TeamLineUpFragment_MembersInjector implements MembersInjector<TeamLineUpFragment> {

    public static void injectImageLoader(TeamLineUpFragment fragment, ImageLoader imageLoader) {
        fragment.imageLoader = imageLoader;
    }

    public static void injectTasks(TeamLineUpFragment fragment, Provider<TeamLineUpFragmentTask> tasks) {
        fragment.tasks = tasks;
    }
}
