/*
 * Shows one match's online screen. When the base fragment's match subject reports a match, load()
 * gives it to MatchOnlineDelegate and asks MatchOnlineSource for all match info, then routes each
 * part of the MatchAllInfo to the delegate: a started match gets statistics and live events, an
 * unstarted one gets history. Pull-to-refresh fetches the match again and reruns load(). Team
 * votes, push subscription and MVP voting come back through the delegate callbacks, which share
 * the match, state and statistics fields. The instance is retained, so those fields outlive a view
 * rebuild.
 */
package ru.pelrorex.modules.match.ui.fragments.matchonline;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.NotificationManagerCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import java.util.Locale;

import javax.inject.Inject;

import ru.pelrorex.modules.core.analytics.AnalyticsEvent;
import ru.pelrorex.modules.core.api.model.Result;
import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.analytics.Events;
import ru.pelrorex.modules.match.analytics.Screen;
import ru.pelrorex.modules.match.di.components.MatchComponent;
import ru.pelrorex.modules.match.entities.matchonline.MatchAllInfo;
import ru.pelrorex.modules.match.entities.matchonline.MatchStatisticInfo;
import ru.pelrorex.modules.match.entities.matchonline.MatchStatistics;
import ru.pelrorex.modules.match.legacy.ads.MoPubBannerLoader;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnlineState;
import ru.pelrorex.modules.match.legacy.api.model.MvpPlayer;
import ru.pelrorex.modules.match.legacy.ui.builders.MatchOnlineStateBuilder;
import ru.pelrorex.modules.match.legacy.util.MatchHelper;
import ru.pelrorex.modules.match.sources.matchonline.MatchOnlineSource;
import ru.pelrorex.modules.match.sources.params.MatchParams;
import ru.pelrorex.modules.match.ui.activities.MatchTeamStatisticsActivity;
import ru.pelrorex.modules.match.ui.activities.MvpActivity;
import ru.pelrorex.modules.match.ui.activities.PickMvpActivity;
import ru.pelrorex.modules.match.ui.delegates.MatchOnlineDelegate;
import ru.pelrorex.modules.match.ui.delegates.matchonline.lineup.MatchFabDelegate;
import ru.pelrorex.modules.match.ui.delegates.matchonline.lineup.MvpVotePanelDelegate;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.match.ui.util.ShowImgsHolder;
import ru.pelrorex.modules.storage.model.match.Vote;
import ru.pelrorex.modules.utils.IntentUtils;
import ru.pelrorex.modules.utils.ToastUtils;

import rx.Subscription;
import timber.log.Timber;

public class MatchOnlineFragment extends BaseMatchFragment implements MatchOnlineDelegate.Callback,
        SwipeRefreshLayout.OnRefreshListener, BaseMatchFragment.MvpVotingFragment, MvpVotePanelDelegate.Callback {

    /**
     * Set by ButterKnife in onCreateView; it is null until a view exists, which is why
     * stopRefreshing checks it.
     */
    SwipeRefreshLayout swipeRefresh;

    /**
     * These fields are package-private so the injector in the same package can assign them.
     */
    @Inject ImageLoader imageLoader;
    @Inject FavoritesManager favManager;
    @Inject ShowImgsHolder showImgsHolder;
    @Inject DataSourceProvider dataSourceProvider;
    @Inject MatchOnlineStateBuilder matchOnlineStateBuilder;
    /**
     * Given the match id, time and this callback once in onCreate, then bound to each new view in
     * onCreateView.
     */
    @Inject MvpVotePanelDelegate mvpVotePanelDelegate;

    /**
     * Looked up by key in onCreate; every network request of this screen goes through it.
     */
    private MatchOnlineSource source;
    private MatchOnlineDelegate delegate;
    private NotificationManagerCompat notificationManager;

    /**
     * Replaced on each successful load; onVote writes the user's team vote into it.
     */
    private MatchOnlineState matchOnlineState;
    /**
     * Current match, taken from the match subject or from a refresh; load and
     * checkPushesAndNotifications read it.
     */
    private MatchOnline matchOnline;
    /**
     * Set only for a started match and handed on by onMoreStatisticsClicked; null before that.
     */
    private MatchStatistics matchStatistics;
    /**
     * Ended in onDestroyView so each view has its own subscription.
     */
    private Subscription matchOnlineSubscription;

    /**
     * Also used to build the analytics screen names in onVote.
     */
    @Override public String getScreenName() {
        return "online";
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment gets onCreate once, so source, delegates and loaded data are built
        // once and kept while views are recreated.
        setRetainInstance(true);

        notificationManager = NotificationManagerCompat.from(getActivity());

        // The cast holds only if the provider maps this key to a MatchOnlineSource; otherwise it
        // throws ClassCastException.
        source = (MatchOnlineSource) dataSourceProvider.getDataSource("match_online_source_key");

        // analytics, showAd and pushManager come from the base fragment and must already be set
        // here.
        delegate = new MatchOnlineDelegate(getContext(), this, imageLoader, favManager, analytics, showAd, showImgsHolder);
        delegate.setPushManager(pushManager);

        mvpVotePanelDelegate.setMatchInfo(getMatchId(), getMatchTime());
        mvpVotePanelDelegate.setCallback(this);
    }


    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_match_online, container, false);

        //добавляем серый оверлей на ripple
        getContext().getTheme().applyStyle(R.style.colorControlHighlight_grey, true);

        delegate.onCreateView(contentView);
        // Binding must come before the next line, which needs swipeRefresh set.
        ButterKnife.bind(this, contentView);
        swipeRefresh.setOnRefreshListener(this);
        mvpVotePanelDelegate.onCreateView(contentView, false);

        // Loading waits until the match subject reports a match, so load never runs with a null
        // matchOnline from this path. A false value does nothing. The subscription ends with the
        // view, so a new view subscribes once again.
        matchOnlineSubscription = getMatchOnlineSubject().subscribe(hasMatch -> {
            if (hasMatch) {
                matchOnline = getMatch();
                load();
            }
        });
        return contentView;
    }

    @Override public void onStart() {
        super.onStart();
        // Runs on every start, so the panel reloads its state each time the screen becomes
        // visible.
        mvpVotePanelDelegate.refresh();
    }

    @Override public void onResume() {
        super.onResume();
        // Rechecked on every resume, so a notification setting changed elsewhere is shown on
        // return.
        checkPushesAndNotifications();
    }

    private void checkPushesAndNotifications() {
        // Nothing to show before a match has arrived.
        if (matchOnline == null) return;

        boolean areEnabled = notificationManager.areNotificationsEnabled();
        // The favorite marker is on only when both hold: system notifications allowed and app
        // pushes enabled. With pushes on but notifications blocked it passes false.
        delegate.updateMatchFavorite(areEnabled && pushManager.getPreferences().arePushesEnabled());
    }

    @Override protected void load() {
        // The spinner shows only on the first load; on a refresh the old content stays visible.
        if (!delegate.hasData()) {
            showProgress();
        }

        delegate.setMatch(matchOnline);

        // Both results come back through the two handlers below, which update the view.
        source.getAllInfo(matchOnline).subscribe(this::onGetDataSuccess, this::handleGetDataError);
    }

    private void onGetDataSuccess(MatchAllInfo data) {
        matchOnlineState = data.getMatchOnlineState();
        delegate.matchState(data.getMatchOnline(), data.getMatchOnlineState());

        // The match is known by now, so the favorite marker can be set without waiting for the
        // next resume.
        checkPushesAndNotifications();

        // A started match shows statistics (when present), betting and live events. Otherwise it
        // shows past meetings and betting.
        if (data.getMatchOnline().isStarted()) {
            // Assigned even when null, so older statistics never outlive a reload.
            matchStatistics = data.getMatchStatistics();
            if (data.getMatchStatistics() != null) {
                delegate.statistic(data.getMatchOnline(), data.getMatchStatistics(), true);
            }
            if (data.getMatchBetting() != null) {
                delegate.matchBetting(data.getMatchBetting());
            }
            delegate.liveEvents(data.getMatchOnline(), data.getMatchOnlineState());
        } else {
            delegate.history(data.getMatchesHistory(), data.getMatchOnline(), data.getMatchOnlineState());
            if (data.getMatchBetting() != null) {
                delegate.matchBetting(data.getMatchBetting());
            }
        }
        // Runs in both branches, after the content, then the loading indicators are cleared.
        delegate.insertBanner();
        onLoadingFinished();
    }

    /**
     * Errors from both the info load and a refresh land here and replace the content with the
     * error view.
     */
    private void handleGetDataError(Throwable error) {
        hideProgress();
        swipeRefresh.setRefreshing(false);
        showErrorView();
        Timber.e(error, "Error getting data");
    }

    @Override public void onDestroyView() {
        // Unsubscribing first keeps a late match emission from calling load against a view that is
        // being torn down.
        RxUtils.safeUnsubscribe(matchOnlineSubscription);
        delegate.onDestroyView();
        mvpVotePanelDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override public void onDestroy() {
        delegate.onDestroy();
        // Undoes the setCallback from onCreate, matching its once-per-instance lifetime.
        mvpVotePanelDelegate.setCallback(null);
        super.onDestroy();
    }

    @Override protected void inject(Injector injector) {
        ((MatchComponent) injector.component()).inject(this);
    }

    @Override public void onMoreStatisticsClicked() {
        // Passes whatever the last load kept, which is null for a match that has not started.
        MatchTeamStatisticsActivity.startActivity(getActivity(), matchStatistics, new MatchStatisticInfo(matchOnline));
    }

    @Override public void onMoreHistoryClicked() {
        //do nothing
    }

    @Override public void onStatisticsAnimated() {
        //do nothing
    }

    @Override public void playVideo(String url) {
        //do nothing
    }

    /**
     * Updates the in-memory state, saves a local Vote, sends the vote to the server and then
     * tracks analytics; the server's answer only drives the toast.
     */
    @Override public void onVote(String teamName) {
        matchOnlineState.setUserVote(teamName);
        new Vote(getMatchId(), teamName).save();
        source.voteForTeam(getMatch().getId(), teamName).subscribe(this::handleVoteSuccess, this::handleVoteError);
        String voteResult = Events.getVoteResult(teamName);
        // With a vote result v, the parameters read "match": {"vote": "v"}; Locale.US keeps the
        // formatting independent of the device locale.
        AnalyticsEvent event = new AnalyticsEvent()
                .setGaScreenName(Screen.MATCH_ONLINE.getGaScreenName(String.valueOf(getMatchId()), getScreenName()))
                .setAppmetricaScreenName(Screen.MATCH_ONLINE.getAppmetricaScreenName(String.valueOf(getMatchId()), getScreenName()))
                .setEventCategory("match/vote")
                .setEventName(voteResult)
                .setEventParameters(String.format(Locale.US, "\"match\": {\"vote\": \"%1$s\"}", voteResult));
        analytics.track(event);
    }

    @Override public void loadMatches(Long lastMatchTimeStamp, int limit) {
        // Pages history from the given timestamp; each page is appended through
        // delegate.moreHistoryMatches.
        source.loadMoreMatches(getMatch(), lastMatchTimeStamp, limit).subscribe(delegate::moreHistoryMatches);
    }

    @Override public void bindBanner(View view) {
        // The base fragment may not have made a banner loader; in that case the slot stays empty.
        if (bannerLoader != null) {
            bannerLoader.displayBanner((LinearLayout) view);
        }
    }

    @Override public void onGoalShareClicked(String text) {
        if (callback != null) {
            callback.shareGoal(text);
        }
    }

    /**
     * Turns match pushes on, but when the system blocks notifications it first shows a dialog
     * instead.
     */
    @Override public void onSubscriptionButtonClicked() {
        Activity activity = getActivity();
        boolean notificationsAreEnabled = notificationManager.areNotificationsEnabled();

        if (!notificationsAreEnabled) {

            final Dialog dialog = new Dialog(activity);
            final RelativeLayout notificationsDialog = (RelativeLayout) activity.getLayoutInflater()
                    .inflate(R.layout.notifications_enable_dialog, null);

            dialog.setContentView(notificationsDialog);
            // Not cancelable, so only its two buttons close it.
            dialog.setCancelable(false);
            final Button prefsButton = notificationsDialog.findViewById(R.id.button_prefs);
            final Button closeButton = notificationsDialog.findViewById(R.id.button_close);
            // Opens the system settings and enables app pushes, but does not touch the marker;
            // onResume recomputes it on return.
            prefsButton.setOnClickListener(view -> {
                if (!notificationsAreEnabled) {
                    IntentUtils.showSystemNotificationSettings(activity);
                }
                pushManager.getPreferences().setPushesEnabled(true);
                pushManager.updatePushSettings(true);
                dialog.dismiss();
            });
            closeButton.setOnClickListener(view -> dialog.dismiss());
            dialog.show();
        } else {
            // Notifications are already allowed, so pushes are enabled right away and the marker
            // is set directly.
            pushManager.getPreferences().setPushesEnabled(true);
            pushManager.updatePushSettings(true);
            ToastUtils.show(activity, R.string.pushes_enabled_toast);
            delegate.updateMatchFavorite(true);
        }
    }

    @Override public void onRefresh() {
        // A refresh can arrive when the fragment is detached; it is then ignored.
        if (isAdded()) {
            // No match yet means nothing to refetch, so only the spinner is stopped.
            if (matchOnline == null) {
                stopRefreshing();
                return;
            }
            // The new match replaces the field and load() runs again with it.
            source.getItem(new MatchParams(matchOnline.getId()), true).subscribe(matchOnline -> {
                this.matchOnline = matchOnline;
                load();
            }, this::handleGetDataError);
        }
    }

    protected void onLoadingFinished() {
        // When detached, the indicators and the floating button are left as they are.
        if (getActivity() == null) {
            return;
        }

        stopRefreshing();
        hideProgress();
        showFab();
    }

    private void stopRefreshing() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    private void handleVoteSuccess(Result result) {
        // A delivered response can still report failure through Result; transport failures go to
        // handleVoteError.
        int resourceId = result.isSuccess() ? R.string.toast_voting_success : R.string.toast_voting_error;
        ToastUtils.show(getActivity(), resourceId);
    }

    private void handleVoteError(Throwable error) {
        Timber.d(error, "onVote error!");
        ToastUtils.show(getActivity(), R.string.toast_voting_error);
    }

    @Override public void setServerMvpPlayers(MvpPlayer bestPlayer, MvpPlayer worstPlayer) {
        // Called from outside the fragment lifecycle, so the injected panel is checked first.
        if (mvpVotePanelDelegate != null) {
            mvpVotePanelDelegate.setServerPlayers(bestPlayer, worstPlayer);
        }
    }

    @Override public void setVotingAvailability(boolean availability) {
        if (mvpVotePanelDelegate != null) {
            mvpVotePanelDelegate.setEnabled(availability);
        }
    }

    @Override public void startPickMvpActivity(boolean best) {
        MatchOnline match = getMatch();
        // With no match yet, team names cannot be built, so nothing opens.
        if (match == null) {
            return;
        }
        Context context = getContext();
        PickMvpActivity.start(context, MatchHelper.getTeamNames(context.getResources(),
                match.getHomeTeam().getName(), match.getGuestTeam().getName()),
                getMatchId(), best, getSportId());
    }

    @Override public void startMvpActivity(long playerId, boolean best) {
        MatchOnline match = getMatch();
        if (match == null) {
            return;
        }
        Context context = getContext();
        MvpActivity.start(context, MatchHelper.getTeamNames(context.getResources(),
                match.getHomeTeam().getName(), match.getGuestTeam().getName()),
                getMatchId(), playerId, best, getSportId());
    }

    @Override public void onPanelClosed() {
        // Lets the host restore the floating button once the panel is gone.
        callback.updateFabState(true);
    }

    @Override public MatchFabDelegate.FabState getFabState() {
        // LIFTED while the panel is visible, so the button sits above it.
        return mvpVotePanelDelegate.isVisible()
                ? MatchFabDelegate.FabState.LIFTED
                : MatchFabDelegate.FabState.NORMAL;
    }
}
