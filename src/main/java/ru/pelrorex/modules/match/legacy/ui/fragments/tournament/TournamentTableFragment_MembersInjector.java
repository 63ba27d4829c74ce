/*
 * Fills the table fragment's three injected fields from providers received at construction. The
 * two task fields get the providers themselves, so a task is looked up on every request. The image
 * loader is resolved with get() once, at injection time.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.tournament;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.tasks.tournament.BuildTableTask;
import ru.pelrorex.modules.match.legacy.tasks.tournament.LoadTableTask;
import ru.pelrorex.modules.match.ui.util.ImageLoader;

public final class TournamentTableFragment_MembersInjector implements MembersInjector<TournamentTableFragment> {
    private final Provider<LoadTableTask> loadTableTasksProvider;
    private final Provider<BuildTableTask> buildTableTasksProvider;
    private final Provider<ImageLoader> imageLoaderProvider;

    public TournamentTableFragment_MembersInjector(final Provider<LoadTableTask> loadTableTasksProvider,
                                                   final Provider<BuildTableTask> buildTableTasksProvider,
                                                   final Provider<ImageLoader> imageLoaderProvider) {
        this.loadTableTasksProvider = loadTableTasksProvider;
        this.buildTableTasksProvider = buildTableTasksProvider;
        this.imageLoaderProvider = imageLoaderProvider;
    }

    @Override
    public void injectMembers(final TournamentTableFragment instance) {
        injectLoadTableTasks(instance, loadTableTasksProvider);
        injectBuildTableTasks(instance, buildTableTasksProvider);
        // Because the image loader is fetched here rather than stored as a provider, the fragment
        // keeps a single instance for as long as it lives.
        injectImageLoader(instance, imageLoaderProvider.get());
    }

    /**
     * These static setters write the fragment's package-visible fields directly, which is why
     * those fields cannot be private.
     */
    public static void injectLoadTableTasks(final TournamentTableFragment instance, final Provider<LoadTableTask> loadTableTasks) {
        instance.loadTableTasks = loadTableTasks;
    }

    public static void injectBuildTableTasks(final TournamentTableFragment instance, final Provider<BuildTableTask> buildTableTasks) {
        instance.buildTableTasks = buildTableTasks;
    }

    public static void injectImageLoader(final TournamentTableFragment instance, final ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
