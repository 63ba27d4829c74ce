/*
 * Shared base for the match-online fragments: it reads match data through the hosting activity,
 * which must implement MatchActivityCallback, and offers helpers for progress, empty and error
 * stubs, banner ads, video links and list spacing. The activity is cast in onAttach and dropped in
 * onDetach, so the data getters are only valid while attached, whereas the share helpers check for
 * null. The empty and error stubs share one retry callback that shows progress and calls the
 * subclass's load again.
 */
package ru.pelrorex.modules.match.ui.fragments.matchonline;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.view.ProgressView;
import ru.pelrorex.modules.core.user.SessionManager;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ads.MoPubBannerLoader;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.match.legacy.api.model.MvpPlayer;
import ru.pelrorex.modules.match.legacy.ui.fragments.dialogs.VideoAlertDialogFragment;
import ru.pelrorex.modules.match.legacy.ui.view.StubView;
import ru.pelrorex.modules.match.ui.delegates.matchonline.chat.ChatDelegate;
import ru.pelrorex.modules.match.ui.delegates.matchonline.lineup.MatchFabDelegate;
import ru.pelrorex.modules.match.ui.views.match.LastItemSpaceDecoration;
import ru.pelrorex.modules.utils.AndroidUtils;
import ru.pelrorex.modules.utils.text.TextUtils;
import ru.pelrorex.modules.utils.ui.Views;

import rx.subjects.BehaviorSubject;

public abstract class BaseMatchFragment extends BaseFragment {

    /**
     * Created in onCreate only when ads are shown and a 300x250 ad id is set; otherwise it stays
     * null and displayAd does not display a banner.
     */
    protected MoPubBannerLoader bannerLoader;

    @Inject
    TeamEtalonConfig teamEtalonConfig;
    @Inject
    SessionManager sessionManager;

    protected MatchActivityCallback callback;
    protected ProgressView progressView;

    private View bannerView;
    private StubView zeroView;
    private StubView errorView;

    /**
     * The contract the host activity must fulfil; onAttach casts the context to it, so a host that
     * lacks it fails with ClassCastException at attach time.
     */
    public interface MatchActivityCallback {
        MatchOnline getMatch();
        long getMatchId();
        long getSportId();
        long getMatchTime();
        MvpPlayer getBestPlayer();
        MvpPlayer getWorstPlayer();
        Boolean isVotingAvailable();
        BehaviorSubject<Boolean> getMatchOnlineSubject();
        ChatDelegate getChatDelegate();
        void loadMatch();
        void updateFabState(boolean animate);
        void shareMatchFinished();
        void shareGoal(String url);
    }


    protected abstract void load();

    public abstract MatchFabDelegate.FabState getFabState();

    @Nullable
    public abstract String getScreenName();

    /**
     * Retry handler for both stubs: it shows progress, hides the error stub and reloads through
     * the subclass, leaving the zero stub as it is.
     */
    private final StubView.Callback mStubCallback = () -> {
        showProgress();
        hideErrorView();
        load();
    };

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both conditions must hold, so an empty ad id disables the banner even when showAd is on.
        if (showAd.get() && TextUtils.notEmpty(preferences.getFormat300x250AdId())) {
            bannerLoader = new MoPubBannerLoader();
            bannerLoader.init(getContext(), preferences.getFormat300x250AdId());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressView = Views.find(view, R.id.progress);
        // The progress style follows the configured sport and is skipped when no config was
        // injected.
        if (teamEtalonConfig != null) {
            progressView.setStyle(teamEtalonConfig.getSportId());
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (MatchActivityCallback) context;
    }

    @CallSuper
    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    /**
     * These getters reach the host without a null check, so call them only between onAttach and
     * onDetach.
     */
    protected MatchOnline getMatch() {
        return callback.getMatch();
    }

    protected long getMatchId() {
        return callback.getMatchId();
    }

    protected long getSportId() {
        return callback.getSportId();
    }

    protected long getMatchTime() {
        return callback.getMatchTime();
    }

    protected BehaviorSubject<Boolean> getMatchOnlineSubject() {
        return callback.getMatchOnlineSubject();
    }

    protected ChatDelegate getChatDelegate() {
        return callback.getChatDelegate();
    }

    protected void shareMatchFinished() {
        if (callback != null) {
            callback.shareMatchFinished();
        }
    }

    protected void shareGoal(String url) {
        if (callback != null) {
            callback.shareGoal(url);
        }
    }

    /**
     * Shows the alert dialog when the session asks for it; otherwise opens the link in a browser,
     * which is skipped when the fragment has no context.
     */
    protected void showVideo(String url) {
        if (sessionManager.isShowVideoAlertDialog()) {
            showVideoAlertDialog(url);
        } else if (getContext() != null) {
            AndroidUtils.openUrlInBrowser(getContext(), url);
        }
    }

    private void showVideoAlertDialog(String url) {
        VideoAlertDialogFragment.newInstance(url).show(getFragmentManager(), null);
    }

    protected void addFabItemDecoration(RecyclerView recyclerView) {
        // getDimension returns pixels and the cast drops any fraction, so 72.6 becomes 72 before
        // it is passed to LastItemSpaceDecoration.
        int bottomSpace = (int) getResources().getDimension(R.dimen.fab_bottom_space);
        recyclerView.addItemDecoration(new LastItemSpaceDecoration(bottomSpace));
    }

    protected void displayAd(LinearLayout bannerView) {
        // The view is kept even when no banner ends up displayed.
        this.bannerView = bannerView;
        if (bannerLoader != null && bannerView != null && showAd.get()) {
            bannerLoader.displayBanner(bannerView);
        }
    }

    protected void showProgress() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideProgress() {
        if (progressView != null && progressView.getVisibility() != View.GONE) {
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the ViewStub on first use and caches the result, since a ViewStub can be inflated
     * only once; it returns silently when the fragment has no view yet.
     */
    protected void showZeroDataView() {
        if (zeroView == null) {
            if (getView() == null) {
                return;
            }
            zeroView = (StubView) Views.<ViewStub>find(getView(), R.id.stub_zero).inflate();
            zeroView.setCallback(mStubCallback);
        }
        zeroView.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the same one-time lazy inflation and the same retry callback as the zero stub.
     */
    protected void showErrorView() {
        if (errorView == null) {
            if(getView() == null) {
                return;
            }
            errorView = (StubView) Views.<ViewStub>find(getView(),R.id.stub_error).inflate();
            errorView.setCallback(mStubCallback);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    protected void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Implemented by fragments that receive voting availability and server MVP players from the
     * host.
     */
    public interface MvpVotingFragment {
        void setVotingAvailability(boolean votingAvailable);

        void setServerMvpPlayers(MvpPlayer serverBestPlayer, MvpPlayer serverWorstPlayer);
    }
}
