/*
 * Runs social login through VK, Facebook and Google for a screen hosted by a fragment, and reports
 * progress, errors and completion to a SocialAuthCallback. After member injection, init builds the
 * three network wrappers around one shared SocialNetworkAggregator and registers an event
 * subscriber; release undoes this. VK and Facebook first need SocialAuthInfo, loaded once by a
 * task whose sticky result event the subscriber turns into the real network login. Tokens returned
 * by the networks come back through the aggregator, which runs login tasks for VK and Facebook or
 * an Rx call on AuthManager for Google. The host must forward onActivityResult so the network SDKs
 * can finish their flows.
 */
package ru.pelrorex.modules.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.vk.sdk.VKAccessToken;

import javax.inject.Inject;
import javax.inject.Provider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.analytics.Analytics;
import ru.pelrorex.modules.core.analytics.AnalyticsEvent;
import ru.pelrorex.modules.core.analytics.FbAnalyticsCounter;
import ru.pelrorex.modules.core.analytics.FbAnalyticsManager;
import ru.pelrorex.modules.core.analytics.Screen;
import ru.pelrorex.modules.core.api.model.user.SocialAuthInfo;
import ru.pelrorex.modules.core.api.model.user.SocialLoginData;
import ru.pelrorex.modules.core.api.model.user.SocialLoginResult;
import ru.pelrorex.modules.core.api.params.AuthType;
import ru.pelrorex.modules.core.auth.AuthError;
import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.auth.social.FBSocialNetwork;
import ru.pelrorex.modules.core.auth.social.GoogleSocialNetwork;
import ru.pelrorex.modules.core.auth.social.SocialNetwork;
import ru.pelrorex.modules.core.auth.social.VKSocialNetwork;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.events.EventManager;
import ru.pelrorex.modules.core.events.Subscriber;
import ru.pelrorex.modules.core.push.PushManager;
import ru.pelrorex.modules.core.tasks.TaskExecutor;
import ru.pelrorex.modules.core.tasks.auth.LoginFbTask;
import ru.pelrorex.modules.core.tasks.auth.LoginVkTask;
import ru.pelrorex.modules.core.tasks.auth.SocialAuthInfoTask;
import ru.pelrorex.modules.core.tasks.auth.SocialLoginTask;
import ru.pelrorex.modules.core.ui.activities.BaseActivity;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.utils.ConnectivityUtils;
import ru.pelrorex.modules.utils.text.StringUtils;

import rx.Subscription;

public class SocialAuthorizer {

    /**
     * The constructor sets none of the injected fields, so they stay null until
     * SocialAuthorizer_MembersInjector has run; inject before calling init.
     */
    @Inject TaskExecutor executor;
    @Inject ApplicationConfig config;
    @Inject EventManager eventManager;
    @Inject
    AuthManager authManager;
    @Inject Analytics analytics;
    @Inject FbAnalyticsCounter analyticsCounter;
    @Inject PushManager pushManager;
    /**
     * Kept as providers so get() is called once per login attempt, and each attempt asks the graph
     * for its own task object.
     */
    @Inject Provider<LoginVkTask> loginVkTasks;
    @Inject Provider<LoginFbTask> loginFbTasks;
    @Inject Provider<SocialAuthInfoTask> socialInfoTasks;

    /**
     * Held so that release can cancel a Google login that is still in flight.
     */
    private Subscription googleLoginSubscription;
    private Fragment fragment;
    /**
     * Used as the auth host and context only when fragment is null.
     */
    private BaseActivity activity;

    /**
     * Cached after the first successful info load, so later VK or Facebook taps skip the info task
     * and go straight to the network.
     */
    private SocialAuthInfo socialAuthInfo;

    private FBSocialNetwork fbSocialNetwork;
    private VKSocialNetwork vkSocialNetwork;
    private GoogleSocialNetwork googleSocialNetwork;

    /**
     * One callback object shared by all three network wrappers, so every token and error funnels
     * into the same handling.
     */
    private SocialNetworkAggregator socialNetworkAggregator;
    private SocialAuthCallback callback;

    public SocialAuthorizer(Fragment fragment) {
        this.fragment = fragment;
    }

    private void initNetworks() {
        socialNetworkAggregator = new SocialNetworkAggregator();
        fbSocialNetwork = new FBSocialNetwork(socialNetworkAggregator);
        vkSocialNetwork = new VKSocialNetwork(socialNetworkAggregator);
        googleSocialNetwork = new GoogleSocialNetwork(config, socialNetworkAggregator);

    }

    /**
     * The callback is set before the subscriber is registered, so a sticky event delivered during
     * register reaches it.
     */
    public void init(SocialAuthCallback callback) {
        // Must run before register as well: a sticky info event delivered during register calls
        // loginVk or loginFb, which use these wrappers.
        initNetworks();
        this.callback = callback;
        eventManager.register(subscriber);
    }

    /**
     * After this, auth() throws IllegalStateException because both hosts are null, and every UI
     * callback becomes a no-op since callback is null.
     */
    public void release() {
        fragment = null;
        activity = null;
        eventManager.unregister(subscriber);
        RxUtils.safeUnsubscribe(googleLoginSubscription);
        this.callback = null;
    }

    /**
     * Networks are asked in order Google, VK, Facebook, and the first that claims the request code
     * wins; only RESULT_OK results are offered to them at all.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (googleSocialNetwork.onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
            if (vkSocialNetwork.onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
            if (fbSocialNetwork.onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        // Reached for a non-OK result, such as a cancelled login, or for a request code no network
        // claims, so any spinner shown earlier is cleared.
        hideProgress();
        return false;
    }

    /**
     * Uses the cached info when present; otherwise the info task runs and the subscriber continues
     * the VK login when its event arrives.
     */
    public void checkInfoAndLoginVk() {
        if (socialAuthInfo != null) {
            loginVk(socialAuthInfo);
        } else {
            // target 0: VK
            loadSocialAuthInfo(0);
        }
    }

    public void checkInfoAndLoginFb() {
        if (socialAuthInfo != null) {
            loginFb(socialAuthInfo);
        } else {
            // target 1: Facebook
            loadSocialAuthInfo(1);
        }
    }

    /**
     * Google takes no SocialAuthInfo, so it goes straight to auth with null info.
     */
    public void checkInfoAndLoginGoogle() {
        loginWithGoogle();
    }

    /**
     * The subscriber dispatches on the event's target using the same codes, 0 for VK and 1 for
     * Facebook; any other value makes it throw.
     */
    private void loadSocialAuthInfo(int target) {
        if (ConnectivityUtils.isConnected(getContext())) {
            executor.execute(socialInfoTasks.get().withTarget(target));
        } else {
            if (callback != null) {
                callback.showNoConnectionSnack();
            }
        }
    }

    private void loginVk(SocialAuthInfo info) {
        auth(vkSocialNetwork, info);
    }

    private void loginFb(SocialAuthInfo info) {
        auth(fbSocialNetwork, info);
    }

    private void loginWithGoogle() {
        auth(googleSocialNetwork, null);
    }

    /**
     * The fragment is preferred as host; with neither host set, for example after release, this
     * throws.
     */
    private void auth(SocialNetwork socialNetwork, SocialAuthInfo info) {
        if (fragment != null) {
            socialNetwork.auth(fragment, info);
        } else if (activity != null) {
            socialNetwork.auth(activity, info);
        } else {
            throw new IllegalStateException("set activity or fragment first");
        }
    }

    /**
     * Logs out of the network's own session once the backend login has been handled; an authType
     * other than VK, FACEBOOK or GOOGLE skips logout but is still tracked.
     */
    private void finishLoginThroughSocial(AuthType authType, SocialLoginData.Result loginData) {
        if (authType == AuthType.VK) {
            vkSocialNetwork.logout(fragment);
        } else if (authType == AuthType.FACEBOOK) {
            fbSocialNetwork.logout(fragment);
        } else if (authType == AuthType.GOOGLE) {
            googleSocialNetwork.logout(fragment);
        }
        trackSocialLoginSuccess(authType);
        analyticsCounter.setAuthCount();
        // The counter is updated first, and the first-auth event is sent only when the counter
        // then reports a first authorization.
        if (analyticsCounter.isFirstAuth()) {
            analytics.trackFbEvent(FbAnalyticsManager.createFirstAuthEvent(
                    Screen.PROFILE.getGaScreenName("login"),
                    Screen.PROFILE.getAmScreenName("login"),
                    authType.displayName));
        }
    }

    private void trackSocialLoginSuccess(AuthType authType) {
        trackSocialLogin(authType, "success");
    }

    private void trackSocialLoginError(AuthType authType) {
        trackSocialLogin(authType, "error");
    }

    /**
     * With a regName of r and a result of success, the parameter string is "sign": {"in": {"r":
     * "success"}}.
     */
    private void trackSocialLogin(AuthType authType, String result) {
        AnalyticsEvent event = new AnalyticsEvent()
                .setGaScreenName(Screen.PROFILE.getGaScreenName("login"))
                .setAppmetricaScreenName(Screen.PROFILE.getAmScreenName("login"))
                .setEventCategory("sign/in")
                .setEventName(authType.regName)
                .setEventParameters("\"sign\": {\"in\": {\"" + authType.regName + "\": \"" + result + "\"}}");
        analytics.track(event);
    }

    /**
     * Entry point for all three network wrappers: tokens become backend logins, and failures
     * become error dialogs through the callback.
     */
    private class SocialNetworkAggregator implements FBSocialNetwork.FBSocialNetworkCallback,
            VKSocialNetwork.VKSocialNetworkCallback, GoogleSocialNetwork.GoogleSocialNetworkCallback {

        @Override
        public void authByFb(String token) {
            // Progress is shown only when the task is actually queued; offline, only the snack is
            // shown, so there is no spinner to hide.
            if (ConnectivityUtils.isConnected(getContext())) {
                showProgressDialog();
                executor.execute(loginFbTasks.get().withParams(token));
            } else {
                if (callback != null) {
                    callback.showNoConnectionSnack();
                }
            }
        }

        @Override
        public void authByVk(VKAccessToken token) {
            if (ConnectivityUtils.isConnected(getContext())) {
                showProgressDialog();
                executor.execute(loginVkTasks.get().withParams(token));
            } else {
                if (callback != null) {
                    callback.showNoConnectionSnack();
                }
            }
        }

        @Override
        public void authByGoogle(String token) {
            // A null or empty token is treated as a failed Google login rather than being sent to
            // the backend.
            if (StringUtils.notEmpty(token)) {
                // Progress is shown on subscribe, and both outcomes end it: success through
                // onAuthComplete, failure through handleError.
                googleLoginSubscription = authManager.loginThroughGp(token)
                        .doOnSubscribe(() -> showProgressDialog())
                        .subscribe(data -> {
                            finishLoginThroughSocial(AuthType.GOOGLE, data.getResult());
                            onAuthComplete();
                        }, e -> handleError(AuthType.GOOGLE, e));
            } else {
                errorAuthByGoogle();
            }
        }

        @Override
        public void showErrorDialog(String text) {
            if (callback != null) {
                callback.showErrorDialog(text);
            }
        }

        @Override
        public void errorAuthByGoogle() {
            handleError(AuthType.GOOGLE, new AuthError(fragment.getString(R.string.error_try_later)));
        }

        /**
         * The auth type is not used here; the dialog text is the throwable's message.
         */
        private void handleError(AuthType type, Throwable e) {
            hideProgress();
            showErrorDialog(e.getMessage());
        }

    }

    /**
     * Silently does nothing when no context is available, for example when the fragment is
     * detached.
     */
    private void showErrorDialog(@StringRes int id) {
        if (getContext() != null) {
            String message = getContext().getString(id);
            socialNetworkAggregator.showErrorDialog(message);
        }
    }

    /**
     * Null when the fragment is not attached and there is no activity.
     */
    private Context getContext() {
        return fragment != null ? fragment.getContext() : activity;
    }

    private void showProgressDialog() {
        if (callback != null) {
            callback.showProgressDialog();
        }
    }

    private void hideProgress() {
        if (callback != null) {
            callback.hideProgress();
        }
    }

    /**
     * Progress is hidden before completion is signalled, so the host finishes with no spinner left
     * up.
     */
    private void onAuthComplete() {
        if (callback != null) {
            callback.hideProgress();
            callback.onAuthComplete();
        }
    }

    /**
     * Its handlers are called by the event bus through reflection, which the warning suppression
     * reflects.
     */
    @SuppressWarnings("unused")
    private final Subscriber subscriber = new Subscriber() {
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void onEvent(SocialAuthInfoTask.SocialAuthInfoEvent event) {
            // The sticky event is removed first so that a later register, for example on a new
            // init, does not replay an old result.
            eventManager.removeStickyEvent(event);
            hideProgress();
            if (event.isError()) {
                // Any failure of the info task is shown as the generic try-later message.
                showErrorDialog(R.string.error_try_later);
            } else {
                // Cached before dispatch so that later taps reuse it through checkInfoAndLoginVk
                // or checkInfoAndLoginFb.
                socialAuthInfo = event.getValue();
                switch (event.getTarget()) {
                    case 0:
                        loginVk(socialAuthInfo);
                        break;
                    case 1:
                        loginFb(socialAuthInfo);
                        break;
                    default:
                        throw new RuntimeException("LoginFragment: unsupported auth target code: " + event.getTarget());
                }
            }
        }

        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void onEvent(SocialLoginTask.SocialAuthEvent event) {
            eventManager.removeStickyEvent(event);
            hideProgress();
            if (event.isError()) {
                showErrorDialog(R.string.error_try_later);
            } else {
                SocialLoginResult socialLoginResult = event.getValue();
                AuthType authType = socialLoginResult.getAuthType();
                SocialLoginData loginData = socialLoginResult.getLoginData();
                // On success the credentials are saved and push settings refreshed before the host
                // is told it is done, and analytics run last; on failure the server's error text
                // is shown.
                if (loginData.isSuccessful()) {
                    authManager.saveAuthInfo(authType, loginData.getResult());
                    pushManager.updatePushSettings(true);
                    onAuthComplete();
                    finishLoginThroughSocial(authType, loginData.getResult());
                } else {
                    trackSocialLoginError(authType);
                    socialNetworkAggregator.showErrorDialog(loginData.getError().getText());
                }
            }
        }
    };

    /**
     * Implemented by the host screen; every call from SocialAuthorizer is guarded against null
     * because release clears the callback.
     */
    public interface SocialAuthCallback {
        void showNoConnectionSnack();

        void showErrorDialog(String text);

        void showProgressDialog();

        void hideProgress();

        void onAuthComplete();
    }

}
