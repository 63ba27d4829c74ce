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

/**
 * Each method assigns one injected field directly. The fields are package-visible, not private, so
 * this class in the same package can set them.
 */
public final class MatchSetUpFragmentLegacy_MembersInjector implements MembersInjector<MatchSetUpFragmentLegacy> {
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

	/**
	 * The delegate and image loader are single instances, while the task fields receive providers
	 * so that a new task can be built per request.
	 */
	public static void injectMMvpVotingDelegate(MatchSetUpFragmentLegacy instance, MvpVotingDelegate mMvpVotingDelegate) {
		instance.mMvpVotingDelegate = mMvpVotingDelegate;
	}

	public static void injectMImageLoader(MatchSetUpFragmentLegacy instance, ImageLoader mImageLoader) {
		instance.mImageLoader = mImageLoader;
	}
}
