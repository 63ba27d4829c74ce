package ru.pelrorex.modules.comments.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.comments.repositories.CommentsRepository;
import ru.pelrorex.modules.comments.tasks.LoadCommentsTask;
import ru.pelrorex.modules.comments.tasks.RateCommentTask;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.ui.delegates.RateDelegate;

public final class CommentsFragment_MembersInjector implements MembersInjector<CommentsFragment> {
    @Override
    public void injectMembers(CommentsFragment instance) {
        // The order of injection here is not the order the fields are declared in; each field is
        // set independently.
        injectConfig(instance, config.get());
        injectCommentRateTasks(instance, commentRateTasks.get());
        // The task fields receive Provider objects, so the fragment can make a new task every time
        // it asks for one.
        injectCommentLoadTasks(instance, commentLoadTasks.get());

        injectRepository(instance, repository.get());
        injectRateDelegate(instance, rateDelegate.get());
    }

    /**
     * Providers of providers: get() on the outer one gives the Provider that is stored in the
     * fragment.
     */
    private final Provider<Provider<LoadCommentsTask>> commentLoadTasks;

    private final Provider<Provider<RateCommentTask>> commentRateTasks;

    private final Provider<RateDelegate> rateDelegate;

    private final Provider<CommentsRepository> repository;

    private final Provider<ApplicationConfig> config;

    public CommentsFragment_MembersInjector(Provider<Provider<LoadCommentsTask>> commentLoadTasks,
            Provider<Provider<RateCommentTask>> commentRateTasks,
            Provider<RateDelegate> rateDelegate,
            Provider<CommentsRepository> repository,
            Provider<ApplicationConfig> config) {
        this.commentLoadTasks = commentLoadTasks;
        this.commentRateTasks = commentRateTasks;
        this.rateDelegate = rateDelegate;
        this.repository = repository;
        this.config = config;
    }

    public static MembersInjector<CommentsFragment> create(
            Provider<Provider<LoadCommentsTask>> commentLoadTasks,
            Provider<Provider<RateCommentTask>> commentRateTasks,
            Provider<RateDelegate> rateDelegate,
            Provider<CommentsRepository> repository,
            Provider<ApplicationConfig> config) {
        return new CommentsFragment_MembersInjector(
                commentLoadTasks, commentRateTasks, rateDelegate, repository, config);
    }

    /**
     * These static helpers set the package-visible fields directly, so the fields cannot be
     * private.
     */
    public static void injectConfig(CommentsFragment instance, ApplicationConfig config) {
        instance.config = config;
    }

    public static void injectCommentRateTasks(
            CommentsFragment instance, Provider<RateCommentTask> commentRateTasks) {
        instance.commentRateTasks = commentRateTasks;
    }

    public static void injectCommentLoadTasks(
            CommentsFragment instance, Provider<LoadCommentsTask> commentLoadTasks) {
        instance.commentLoadTasks = commentLoadTasks;
    }

    public static void injectRepository(
            CommentsFragment instance, CommentsRepository repository) {
        instance.repository = repository;
    }

    public static void injectRateDelegate(CommentsFragment instance, RateDelegate rateDelegate) {
        instance.rateDelegate = rateDelegate;
    }
}
