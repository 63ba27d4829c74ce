/*
 * Abstract base for the match screen's fragments. It reads match data and the chat delegate from
 * the host activity, which must implement MatchActivityCallback, and drives loading through the
 * subclass's executeRequest: a forced request when the view is first created, and a non-forced one
 * on reload or refresh. When ads are enabled at creation and a 300x250 ad id is set, it also owns
 * a banner loader. The loader is created in onCreate, shown through displayAd and destroyed in
 * onDestroy.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.match;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.user.SessionManager;
import ru.pelrorex.modules.match.legacy.ads.MoPubBannerLoader;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.match.legacy.di.components.LegacyMatchComponent;
import ru.pelrorex.modules.match.legacy.ui.delegates.LegacyChatDelegate;
import ru.pelrorex.modules.match.legacy.ui.fragments.base.ZeroDataFragment;
import ru.pelrorex.modules.match.legacy.ui.fragments.dialogs.VideoAlertDialogFragment;
import ru.pelrorex.modules.utils.AndroidUtils;
import ru.pelrorex.modules.utils.text.TextUtils;

public abstract class LegacyBaseMatchFragment extends ZeroDataFragment {
    /**
     * Used as the progress style key in onViewCreated, so it must be set before the view is
     * created.
     */
    protected long categoryId;
    private boolean isViewed;
    /**
     * Non-null only between onAttach and onDetach; every match accessor below reads through it.
     */
    private MatchActivityCallback callback;
    /**
     * Stays null when ads are off or no 300x250 ad id is configured, so every later use checks for
     * null first.
     */
    private MoPubBannerLoader bannerLoader;
    private LinearLayout bannerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (showAd.get() && TextUtils.notEmpty(preferences.getFormat300x250AdId())) {
            bannerLoader = new MoPubBannerLoader();
            bannerLoader.init(getContext(), preferences.getFormat300x250AdId());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement MatchActivityCallback, otherwise this cast throws
        // ClassCastException on attach.
        callback = (MatchActivityCallback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached activity is not kept; the accessors below would throw
        // NullPointerException if called after this.
        callback = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setProgressStyle(categoryId);
        isViewed = true;
        // When no request runs, onLoadingFinished still ends the loading state so the screen
        // doesn't stay in progress.
        if (shouldExecuteRequestOnViewCreated()) {
            executeRequest(true);
        } else {
            onLoadingFinished();
        }
    }

    @Override
    protected void reload() {
        // A non-forced request, and only while attached, because executeRequest relies on the host
        // callback and context.
        if (isAdded()) {
            executeRequest(false);
        }
    }

    @Override
    public void onRefresh() {
        if (isAdded()) {
            executeRequest(false);
        }
    }

    protected MatchOnline getMatch() {
        return callback.getMatch();
    }

    protected long getMatchId() {
        return callback.getMatchId();
    }

    protected long getCategoryId() {
        return callback.getCategoryId();
    }

    protected long getMatchTime() {
        return callback.getMatchTime();
    }

    protected void loadMatch() {
        callback.loadMatch(false);
    }

    protected LegacyChatDelegate getChatDelegate() {
        return callback.getLegacyChatDelegate();
    }

    /**
     * isForce is true only for the first load from onViewCreated; reload and refresh pass false.
     */
    protected abstract void executeRequest(boolean isForce);

    /**
     * The first call shows the alert dialog and clears the session flag, so later calls open the
     * link in the browser directly.
     */
    protected void showVideo(SessionManager sessionManager, String link) {
        if (sessionManager.isShowVideoAlertDialog()) {
            sessionManager.setShowVideoAlertDialog(false);
            showVideoAlertDialog(link);
        } else {
            // A detached fragment has no context, so the browser is not opened then.
            if (getContext() != null) {
                AndroidUtils.openUrlInBrowser(getContext(), link);
            }
        }
    }

    private void showVideoAlertDialog(String link) {
        VideoAlertDialogFragment dialog = VideoAlertDialogFragment.newInstance(link);
        dialog.show(getFragmentManager(), null);
    }

    /**
     * The view is stored even when no banner is shown; the banner appears only if a loader exists
     * and ads are still enabled.
     */
    protected void displayAd(LinearLayout bannerView) {
        this.bannerView = bannerView;
        if (bannerLoader != null && bannerView != null && showAd.get()) {
            bannerLoader.displayBanner(bannerView);
        }
    }

    @Override
    protected void inject(Injector injector) {
        ((LegacyMatchComponent) injector.component()).inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bannerView != null) {
            bannerView = null;
        }
    }

    @Override
    public void onDestroy() {
        // The loader is released before the base teardown runs.
        if (bannerLoader != null) {
            bannerLoader.destroy();
        }
        super.onDestroy();
    }

    /**
     * Requests on view creation unless the view is being recreated; subclasses can override this
     * to load at another point.
     */
    public boolean shouldExecuteRequestOnViewCreated() {
        return !isViewRecreated();
    }

    /**
     * Contract the host activity provides to every match fragment: the current match, its ids and
     * time, a match reload and the shared chat delegate.
     */
    public interface MatchActivityCallback {
        MatchOnline getMatch();
        long getMatchId();
        long getCategoryId();
        long getMatchTime();
        void loadMatch(boolean isForce);
        LegacyChatDelegate getLegacyChatDelegate();
    }
}
