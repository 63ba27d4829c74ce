/*
 * Implements Dagger's MembersInjector for the line-up fragment, filling its seven @Inject fields.
 * It is built with one Provider per field and writes them all in injectMembers. The five task
 * fields receive the Providers themselves, so the fragment can call get() for a new task on every
 * request. The voting delegate and the image loader are resolved with get() at injection time, so
 * each field holds one instance for the life of the fragment.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.match;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.tasks.match.MatchArrangementTask;
import ru.pelrorex.modules.match.legacy.tasks.match.MatchLineUpTask;
import ru.pelrorex.modules.match.legacy.tasks.mvp.MvpPlayersTask;
import ru.pelrorex.modules.match.legacy.tasks.mvp.MvpVotingAvailabilityTask;
import ru.pelrorex.modules.match.legacy.tasks.player.PlayerPopUpTask;
import ru.pelrorex.modules.match.legacy.ui.delegates.MvpVotingDelegate;
import ru.pelrorex.modules.match.ui.util.ImageLoader;

public final class MatchSetUpFragmentLegacy_MembersInjector implements MembersInjector<MatchSetUpFragmentLegacy> {
  private final Provider<MatchArrangementTask> mArrangementTasksProvider;
  private final Provider<MvpVotingAvailabilityTask> mMvpTasksProvider;
  private final Provider<PlayerPopUpTask> mPlayerPopUpTasksProvider;
  private final Provider<MvpPlayersTask> mMvpPlayersTasksProvider;
  private final Provider<MatchLineUpTask> mLineUpTasksProvider;
  private final Provider<MvpVotingDelegate> mMvpVotingDelegateProvider;
  private final Provider<ImageLoader> mImageLoaderProvider;

  /**
   * Keeps the Providers for later; nothing is created until injectMembers runs.
   */
  public MatchSetUpFragmentLegacy_MembersInjector(Provider<MatchArrangementTask> mArrangementTasksProvider, Provider<MvpVotingAvailabilityTask> mMvpTasksProvider, Provider<PlayerPopUpTask> mPlayerPopUpTasksProvider, Provider<MvpPlayersTask> mMvpPlayersTasksProvider, Provider<MatchLineUpTask> mLineUpTasksProvider, Provider<MvpVotingDelegate> mMvpVotingDelegateProvider, Provider<ImageLoader> mImageLoaderProvider) {
    this.mArrangementTasksProvider = mArrangementTasksProvider;
    this.mMvpTasksProvider = mMvpTasksProvider;
    this.mPlayerPopUpTasksProvider = mPlayerPopUpTasksProvider;
    this.mMvpPlayersTasksProvider = mMvpPlayersTasksProvider;
    this.mLineUpTasksProvider = mLineUpTasksProvider;
    this.mMvpVotingDelegateProvider = mMvpVotingDelegateProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
  }

  public static MembersInjector<MatchSetUpFragmentLegacy> create(Provider<MatchArrangementTask> mArrangementTasksProvider, Provider<MvpVotingAvailabilityTask> mMvpTasksProvider, Provider<PlayerPopUpTask> mPlayerPopUpTasksProvider, Provider<MvpPlayersTask> mMvpPlayersTasksProvider, Provider<MatchLineUpTask> mLineUpTasksProvider, Provider<MvpVotingDelegate> mMvpVotingDelegateProvider, Provider<ImageLoader> mImageLoaderProvider) {
    return new MatchSetUpFragmentLegacy_MembersInjector(mArrangementTasksProvider, mMvpTasksProvider, mPlayerPopUpTasksProvider, mMvpPlayersTasksProvider, mLineUpTasksProvider, mMvpVotingDelegateProvider, mImageLoaderProvider);
  }

  @Override
  public void injectMembers(MatchSetUpFragmentLegacy instance) {
    // Task fields get the Provider unchanged, so no task object exists until the fragment asks for
    // one.
    injectMArrangementTasks(instance, mArrangementTasksProvider);
    injectMMvpTasks(instance, mMvpTasksProvider);
    injectMPlayerPopUpTasks(instance, mPlayerPopUpTasksProvider);
    injectMMvpPlayersTasks(instance, mMvpPlayersTasksProvider);
    injectMLineUpTasks(instance, mLineUpTasksProvider);
    // Calls get() once here, so the fragment keeps this single delegate and image loader from then
    // on.
    injectMMvpVotingDelegate(instance, mMvpVotingDelegateProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
  }

	/**
	 * These static setters assign the package-private fields directly, which works because this
	 * class is in the same package as the fragment.
	 */
	public static void injectMArrangementTasks(MatchSetUpFragmentLegacy instance, Provider<MatchArrangementTask> mArrangementTasks) {
		instance.mArrangementTasks = mArrangementTasks;
	}

	public static void injectMMvpTasks(MatchSetUpFragmentLegacy instance, Provider<MvpVotingAvailabilityTask> mMvpTasks) {
		instance.mMvpTasks = mMvpTasks;
	}

	public static void injectMPlayerPopUpTasks(MatchSetUpFragmentLegacy instance, Provider<PlayerPopUpTask> mPlayerPopUpTasks) {
		instance.mPlayerPopUpTasks = mPlayerPopUpTasks;
	}

	public static void injectMMvpPlayersTasks(MatchSetUpFragmentLegacy instance, Provider<MvpPlayersTask> mMvpPlayersTasks) {
		instance.mMvpPlayersTasks = mMvpPlayersTasks;
	}

	public static void injectMLineUpTasks(MatchSetUpFragmentLegacy instance, Provider<MatchLineUpTask> mLineUpTasks) {
		instance.mLineUpTasks = mLineUpTasks;
	}

	public static void injectMMvpVotingDelegate(MatchSetUpFragmentLegacy instance, MvpVotingDelegate mMvpVotingDelegate) {
		instance.mMvpVotingDelegate = mMvpVotingDelegate;
	}

	public static void injectMImageLoader(MatchSetUpFragmentLegacy instance, ImageLoader mImageLoader) {
		instance.mImageLoader = mImageLoader;
	}
}
