/*
 * Shows the starting line-ups of one match as a scrolling list. For football it can also show a
 * pitch header with players placed on it, and it hosts MVP voting and a player pop-up.
 * executeRequest first makes sure a match is known. It then starts either the arrangement request,
 * which later starts the line-up request, or the line-up request directly. Each result arrives as
 * an EventBus event on the main thread, and its handler drops it unless it matches the stored
 * token or match id. The handlers share mArrangement, mGroundLayout and hasArrangement. onCreate
 * must run before onCreateView, because it builds the adapter that the view attaches.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.match;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.view.listeners.OverscrollOnScrollListener;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.analytics.LegacyEvents;
import ru.pelrorex.modules.match.legacy.analytics.LegacyScreens;
import ru.pelrorex.modules.match.legacy.api.model.ArrangementPlayer;
import ru.pelrorex.modules.match.legacy.api.model.MatchArrangement;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.match.legacy.api.model.MvpPlayer;
import ru.pelrorex.modules.match.legacy.api.model.TournamentMatch;
import ru.pelrorex.modules.match.legacy.di.components.LegacyMatchComponent;
import ru.pelrorex.modules.match.legacy.events.UpdateMvpPlayersEvent;
import ru.pelrorex.modules.match.legacy.events.UserVotedForPlayerEvent;
import ru.pelrorex.modules.match.legacy.tasks.MatchOnlineTask;
import ru.pelrorex.modules.match.legacy.tasks.match.MatchArrangementTask;
import ru.pelrorex.modules.match.legacy.tasks.match.MatchLineUpTask;
import ru.pelrorex.modules.match.legacy.tasks.mvp.MvpPlayersTask;
import ru.pelrorex.modules.match.legacy.tasks.mvp.MvpVotingAvailabilityTask;
import ru.pelrorex.modules.match.legacy.tasks.player.PlayerPopUpTask;
import ru.pelrorex.modules.match.legacy.ui.adapters.match.LegacyMatchLineUpAdapter;
import ru.pelrorex.modules.match.legacy.ui.delegates.MvpVotingDelegate;
import ru.pelrorex.modules.match.legacy.ui.drawable.PlayerPopUpBackground;
import ru.pelrorex.modules.match.legacy.ui.items.FootballGroundItem;
import ru.pelrorex.modules.match.legacy.ui.items.MoPubBannerItem;
import ru.pelrorex.modules.match.legacy.ui.view.match.LegacyFootballGroundLayout;
import ru.pelrorex.modules.match.legacy.ui.view.match.PlayerPopUpView;
import ru.pelrorex.modules.match.legacy.ui.view.match.PlayerPopUpWindow;
import ru.pelrorex.modules.match.legacy.ui.view.match.SetUpPlayerView;
import ru.pelrorex.modules.match.legacy.util.MatchHelper;
import ru.pelrorex.modules.match.ui.activities.MvpActivity;
import ru.pelrorex.modules.match.ui.activities.PickMvpActivity;
import ru.pelrorex.modules.match.ui.activities.PlayerActivity;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.ui.ViewCompat;
import ru.pelrorex.modules.utils.ui.Views;

/**
 * Стартовые составы команд
 */
@Deprecated
public class MatchSetUpFragmentLegacy extends LegacyBaseMatchFragment {
	/**
	 * Each field is a Provider, so every request calls get() for a new task, sets it up with
	 * withParams and hands it to executor.execute, which returns the token that the matching event
	 * carries back.
	 */
	@Inject Provider<MatchArrangementTask> mArrangementTasks;
	@Inject Provider<MvpVotingAvailabilityTask> mMvpTasks;
	@Inject Provider<PlayerPopUpTask> mPlayerPopUpTasks;
	@Inject Provider<MvpPlayersTask> mMvpPlayersTasks;
	@Inject Provider<MatchLineUpTask> mLineUpTasks;
	@Inject MvpVotingDelegate mMvpVotingDelegate;
	@Inject ImageLoader mImageLoader;

	protected long mMatchId;
	protected MatchOnline mMatch;
	protected MatchArrangement mArrangement;
	/**
	 * Holds the token of the most recent request of each kind; an event with any other token comes
	 * from an older request and is ignored.
	 */
	private int mLineUpTaskToken;
	private int mArrangementTaskToken;
	private int mMvpTaskToken;
	protected int mMvpPlayersTaskToken;
	protected int mPlayerPopUpTaskToken;

	private LegacyMatchLineUpAdapter mAdapter;
	private PlayerPopUpWindow mPopUpWindow;
	/**
	 * The pitch header view, taken from the first bindHeader call and cleared in onDestroyView and
	 * onError; while it is set, new MVP or arrangement data redraws it in place instead of through
	 * the adapter.
	 */
	private LegacyFootballGroundLayout mGroundLayout;

	protected SetUpPlayerView.Callbacks mPlayerCallbacks = new SetUpPlayerView.Callbacks() {
		@Override
		public void loadImage(String url, ImageView logo) {
			mImageLoader.loadSmallPlayerLogo(url, logo);
		}

		@Override
		public void onPlayerClick(View v, final ArrangementPlayer player) {
			if (!isAdded()) {
				return;
			}

			Context context = getActivity();
			PlayerPopUpWindow popUpWindow;

			popUpWindow = new PlayerPopUpWindow(context);

			FrameLayout popUpView = newPopUpView(context);
			// Tapping the pop-up opens the full player screen, unless the fragment has already
			// left its activity.
			popUpView.setOnClickListener(v1 -> {
				if (getActivity() != null) {
					PlayerActivity.start(getActivity(), player.getTagId());
				}
			});

			popUpWindow.setContentView(popUpView);
			popUpWindow.setFocusable(true);
			popUpWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// Clearing mPopUpWindow on dismiss makes a reply that arrives later find null and be
			// dropped.
			popUpWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					mPopUpWindow = null;
				}
			});

			// Stored before the task starts, so the reply handler always finds the window that
			// belongs to this click.
			mPopUpWindow = popUpWindow;
			popUpWindow.showAsDropDown(v);

			// Each click overwrites the token, so if two taps come quickly only the reply for the
			// second one fills a window.
			mPlayerPopUpTaskToken = executor.execute(mPlayerPopUpTasks.get().withParams(player.getTagId()));
		}
	};

	private LegacyMatchLineUpAdapter.Callback mAdapterCallback = new LegacyMatchLineUpAdapter.Callback() {
		@Override
		public void bindAd(LinearLayout adView) {
			displayAd(adView);
		}

		@Override
		public void bindHeader(View headerView, int headerResId) {
			// Keeps the first header view it is given; later binds redraw that stored view, not
			// the one passed in, until the field is cleared.
			if (mGroundLayout == null) {
				mGroundLayout = (LegacyFootballGroundLayout) headerView;
			}

			// The pitch header item is added only after mArrangement has been assigned, so the
			// arrangement is set whenever this runs.
			mGroundLayout.scatter(mArrangement, mPlayerCallbacks);
		}

		@Override
		public void onPlayerClick(long playerId) {
			//noinspection ConstantConditions
			if (getActivity() != null) {
				PlayerActivity.start(getActivity(), playerId);
			}
		}

		@Override
		public void loadTeamLogo(boolean homeTeam, ImageView logo) {
			if (!isDetached()) {
				MatchOnline match = getMatch();
				if (match != null) {
					// getMatch can still return null here; in that case no logo is loaded.
					TournamentMatch.Team team = homeTeam ? match.getHomeTeam() : match.getGuestTeam();
					mImageLoader.loadTeamLogo(team.getLogoUrl(), logo);
				}
			}
		}
	};

	private MvpVotingDelegate.Callback mMvpDelegateCallback = new MvpVotingDelegate.Callback() {
		@Override
		public void loadMvpPlayers() {
			mMvpPlayersTaskToken = executor.execute(mMvpPlayersTasks.get().withParams(mMatchId, false));
		}

		@Override
		public void startPickMvpActivity(boolean bestMode) {
			MatchOnline match = getMatch();
			if (match == null) {
				return;
			}

			Context context = getContext();
			// Both pick and MVP screens get a title built from the home and guest team names, plus
			// the match id and category.
			String title = MatchHelper.getTeamNames(context.getResources(), match.getHomeTeam().getName(), match.getGuestTeam().getName());
			PickMvpActivity.start(context, title, mMatchId, bestMode, categoryId);
		}

		@Override
		public void startMvpActivity(long playerId, boolean bestMode) {
			MatchOnline match = getMatch();
			if (match == null) {
				return;
			}

			Context context = getContext();
			String title = MatchHelper.getTeamNames(context.getResources(), match.getHomeTeam().getName(), match.getGuestTeam().getName());
			MvpActivity.start(context, title, mMatchId, playerId, bestMode, categoryId);
		}
	};

	/**
	 * Set once the pitch header item has been added; it decides whether the ad banner goes first
	 * in the line-up list or last.
	 */
	private boolean hasArrangement;

	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);

		// Category, match id and any cached match are read once here, before any request runs or
		// any view is created.
		categoryId = getCategoryId();
		mMatchId = getMatchId();
		mMatch = getMatch();

		mAdapter = new LegacyMatchLineUpAdapter(getContext(), mAdapterCallback);

		mMvpVotingDelegate.setMatchInfo(mMatchId, getMatchTime());
		mMvpVotingDelegate.setCallback(mMvpDelegateCallback);
	}

	@Override
	public void onDestroy() {
		// Removes the fragment's callback from the delegate, so the delegate cannot start tasks or
		// screens for a destroyed fragment.
		mMvpVotingDelegate.setCallback(null);

		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
		// Football gets its own layout, which matches the pitch header that only the football path
		// adds.
		int layoutResId = Categories.isFootball(categoryId)
				? R.layout.fragment_match_setup_football
				: R.layout.fragment_match_setup;

		View v = inflater.inflate(layoutResId, container, false);
		RecyclerView list = Views.find(v, R.id.recycler_view);
		SwipeRefreshLayout refreshLayout = Views.find(v, R.id.swipe_refresh_layout);

		LinearLayoutManager layoutManager = new LinearLayoutManager(v.getContext());
		list.setHasFixedSize(false);
		list.addOnScrollListener(new OverscrollOnScrollListener(layoutManager, refreshLayout));
		list.setLayoutManager(layoutManager);
		list.setAdapter(mAdapter);

		mMvpVotingDelegate.onViewCreated(v, savedState);

		return v;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		mMvpVotingDelegate.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroyView() {
		// The old header view goes away with the view hierarchy; clearing the field lets the next
		// bindHeader take the new one.
		mGroundLayout = null;
		mMvpVotingDelegate.onDestroyView();

		super.onDestroyView();
	}

	@Override
	public void executeRequest(boolean force) {
		// If no match is cached and a fresh lookup also yields none, the match is loaded first.
		// The MatchOnlineTask event then calls back here. Football goes through the arrangement
		// task, which in turn starts the line-up task; other sports request the line-up directly.
		if (mMatch == null && (mMatch = getMatch()) == null) {
			loadMatch();
		} else if (categoryId == Categories.FOOTBALL.id) {
			mArrangementTaskToken = executor.execute(mArrangementTasks.get().withParams(mMatchId, force));
		} else {
			mLineUpTaskToken = executor.execute(mLineUpTasks.get().withParams(mMatchId));
		}
	}

	@Override
	protected void onError() {
		// Removes the header and all rows and forgets the pitch view, so a later success rebuilds
		// the screen from nothing.
		mAdapter.setHeaderItems();
		mAdapter.setItems(Collections.<Item>emptyList());
		mGroundLayout = null;

		super.onError();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(MatchOnlineTask.Event event) {
		// The match request is started by loadMatch, not with a stored token, so its events are
		// matched by match id instead.
		if (mMatchId != event.matchId) {
			return;
		}

		// Acts only while no match is known; once mMatch is set, later match events are ignored
		// here.
		if (mMatch == null) {
			if (handleEvent(event)) {
				return;
			}

			mMatch = event.getValue();
			// With mMatch now set, this call takes the football or line-up branch instead of
			// loading the match again.
			executeRequest(false);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(MatchArrangementTask.Event event) {
		if (mArrangementTaskToken != event.getToken()) {
			return;
		}

		if (handleEvent(event)) {
			return;
		}

		MatchArrangement arrangement = event.getValue();
		mArrangement = arrangement;

		// When isShow is false, no pitch is drawn, but the line-up list is still requested below.
		if (arrangement.isShow()) {
			// Marks the players the delegate already has as best or worst before the pitch is
			// drawn.
			updateMvpPlayers(arrangement,
					mMvpVotingDelegate.getBestPlayer(),
					mMvpVotingDelegate.getWorsePlayer());

			if (mGroundLayout != null) {
				mGroundLayout.scatter(arrangement, mPlayerCallbacks);
			} else {
				// No pitch view is bound yet, so adding the header item makes the adapter call
				// bindHeader, which does the drawing.
				mAdapter.setHeaderItems(new FootballGroundItem());
				hasArrangement = true;
			}
		}

		// The line-up is requested only after hasArrangement is settled, so the banner placement
		// in the line-up handler sees the final value.
		mLineUpTaskToken = executor.execute(mLineUpTasks.get().withParams(mMatchId));

		// Voting availability is asked for only while the delegate is not yet initialised.
		if (!mMvpVotingDelegate.isInited()) {
			mMvpTaskToken = executor.execute(mMvpTasks.get().withParams(mMatchId));
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(MatchLineUpTask.Event event) {
		if (mLineUpTaskToken != event.getToken()) {
			return;
		}

		if (handleEvent(event)) {
			return;
		}

		List<Item> items = event.getValue();
		// Counts as empty only when there are neither rows nor header. A football match with a
		// pitch but no rows is not treated as empty, while another sport with no rows is.
		boolean error = items.size() <= 0 && mAdapter.getHeaderItemCount() <= 0;
		updateZeroView(!error);

		// An empty result leaves the rows already in the adapter unchanged.
		if (items.size() > 0) {
			if (showAd.get()) {
				if (hasArrangement) {
					// This inserts into the list from the event itself, so the task must return a
					// list that can be changed.
					items.add(0, new MoPubBannerItem());
				} else {
					items.add(new MoPubBannerItem());
				}
			}

			mAdapter.setItems(items);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(MvpVotingAvailabilityTask.Event event) {
		if (mMvpTaskToken != event.getToken()) {
			return;
		}

		// On error the voting block keeps its current state.
		if (!isAdded() || event.isError()) {
			return;
		}

		mMvpVotingDelegate.setEnabled(event.getValue());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(MvpPlayersTask.Event event) {
		if (mMvpPlayersTaskToken != event.getToken()) {
			return;
		}

		if (!isAdded() || event.isError()) {
			return;
		}

		MvpPlayersTask.Result result = event.getValue();
		if (result != null) {
			// The delegate stores the picks first, because the redraw below reads its visibility
			// flags.
			mMvpVotingDelegate.setPlayers(result.bestPlayer, result.worsePlayer);
			updateMvpPlayers(result.bestPlayer, result.worsePlayer);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(UserVotedForPlayerEvent event) {
		if (mMatchId != event.matchId) {
			return;
		}

		if (!isAdded()) {
			return;
		}

		mMvpVotingDelegate.onUserVoted();

		// bestMode picks which of the two choice events is sent for this match.
		if (event.bestMode) {
			analytics.track(LegacyEvents.BEST_PLAYER_CHOOSEN, event.matchId, LegacyScreens.withId("match/%d/lineup", event.matchId));
		} else {
			analytics.track(LegacyEvents.WORST_PLAYER_CHOOSEN, event.matchId, LegacyScreens.withId("match/%d/lineup", event.matchId));
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(UpdateMvpPlayersEvent event) {
		if (mMatchId != event.matchId) {
			return;
		}

		if (!isAdded()) {
			return;
		}

		mMvpVotingDelegate.setPlayers(event.bestPlayer, event.worsePlayer);
		updateMvpPlayers(event.bestPlayer, event.worsePlayer);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(PlayerPopUpTask.Event event) {
		// A null window means the pop-up was dismissed, so any reply is dropped before the token
		// is even checked.
		if (mPopUpWindow == null) {
			return;
		}

		if (mPlayerPopUpTaskToken != event.getToken()) {
			return;
		}

		if (event.isError()) {
			mPopUpWindow.dismiss();
			mPopUpWindow = null;
		} else {
			mPopUpWindow.getPlayerPopUpView()
					.setPlayer(event.getValue());
		}
	}

	@Override
	protected void inject(Injector injector) {
		LegacyMatchComponent component = injector.component();
		component.inject(this);
	}

	/**
	 * Turns the picks into ids, with 0 meaning no pick, and counts a pick only when the delegate
	 * shows that slot. For example, a visible best pick with id 7 and no worse pick gives 7 and 0.
	 * If both come out as 0, it returns false and leaves every flag as it was, so the caller skips
	 * the redraw.
	 */
	private boolean updateMvpPlayers(MatchArrangement arrangement, MvpPlayer bestPlayer, MvpPlayer worsePlayer) {
		long bestPlayerId = 0;
		if (bestPlayer != null && mMvpVotingDelegate.isBestPlayerVisible()) {
			bestPlayerId = bestPlayer.getId();
		}

		long worsePlayerId = 0;
		if (worsePlayer != null && mMvpVotingDelegate.isWorsePlayerVisible()) {
			worsePlayerId = worsePlayer.getId();
		}

		if (bestPlayerId == 0 && worsePlayerId == 0) {
			return false;
		}

		MatchArrangement.Team homeTeam = arrangement.getHomeTeam();
		MatchArrangement.Team guestTeam = arrangement.getGuestTeam();

		// Covers starters and reserves of both teams.
		updateMvpFields(homeTeam.getPlayers(), bestPlayerId, worsePlayerId);
		updateMvpFields(homeTeam.getReservePlayers(), bestPlayerId, worsePlayerId);
		updateMvpFields(guestTeam.getPlayers(), bestPlayerId, worsePlayerId);
		updateMvpFields(guestTeam.getReservePlayers(), bestPlayerId, worsePlayerId);

		return true;
	}

	private static void updateMvpFields(List<ArrangementPlayer> players, long bestPlayerId, long worsePlayerId) {
		// A null or empty list is skipped.
		if (CollectionUtils.emptyOrNull(players)) {
			return;
		}

		for (int i = 0, size = players.size(); i < size; i++) {
			ArrangementPlayer player = players.get(i);
			long id = player.getId();

			// Sets both flags on every player, so a player who was picked before but not now loses
			// the mark.
			player.setBest(id == bestPlayerId);
			player.setWorse(id == worsePlayerId);
		}
	}

	private void updateMvpPlayers(MvpPlayer bestPlayer, MvpPlayer worsePlayer) {
		// Nothing to mark when there is no arrangement, or when it is not shown as a pitch.
		if (mArrangement == null || !mArrangement.isShow()) {
			return;
		}

		if (!updateMvpPlayers(mArrangement, bestPlayer, worsePlayer)) {
			return;
		}

		// продолжаем делать рефрешить если LegacyFootballGroundLayout существует в памяти
		if (mGroundLayout == null) {
			return;
		}

		mGroundLayout.scatter(mArrangement, mPlayerCallbacks);
	}

	/**
	 * Builds an empty pop-up that is sized to at least the pop-up width dimension and uses the
	 * custom background; its content is filled once the player request answers.
	 */
	private PlayerPopUpView newPopUpView(Context context) {
		Resources res = context.getResources();

		PlayerPopUpView playerPopUpView = new PlayerPopUpView(context);
		playerPopUpView.setMinimumWidth(res.getDimensionPixelOffset(R.dimen.player_pop_up_width));
		ViewCompat.setBackground(playerPopUpView, new PlayerPopUpBackground(res));

		return playerPopUpView;
	}
}
