/*
 * A retained login screen that collects an email and password, runs a LoginTask with them, and
 * hands social sign-in to a SocialAuthorizer. The login button reflects how many of the two fields
 * are filled. authorize() shows a progress dialog and queues the task. The result comes back as a
 * sticky bus event to the subscriber registered in onCreate and unregistered in onDestroy. The
 * host activity or parent fragment, found in onAttach, is told through Callback about registration
 * requests and completed sign-ins. Because the instance is retained, the subscriber and authorizer
 * outlive view recreation, while the view fields and keyboard listener are rebound in every
 * onCreateView.
 */
package ru.pelrorex.modules.core.ui.fragments.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Optional;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;

import javax.inject.Inject;
import javax.inject.Provider;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.analytics.AnalyticsEvent;
import ru.pelrorex.modules.core.analytics.FbAnalyticsCounter;
import ru.pelrorex.modules.core.analytics.FbAnalyticsManager;
import ru.pelrorex.modules.core.analytics.Screen;
import ru.pelrorex.modules.core.auth.LoginResult;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.di.components.CoreComponent;
import ru.pelrorex.modules.core.events.Subscriber;
import ru.pelrorex.modules.core.push.PushManager;
import ru.pelrorex.modules.core.tasks.auth.LoginTask;
import ru.pelrorex.modules.core.ui.dialogs.PasswordRestoreDialog;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.view.PasswordView;
import ru.pelrorex.modules.core.ui.view.ProgressButton;
import ru.pelrorex.modules.core.ui.view.assist.InputWatcher;
import ru.pelrorex.modules.core.util.SocialAuthorizer;
import ru.pelrorex.modules.utils.BundleBuilder;
import ru.pelrorex.modules.utils.ConnectivityUtils;
import ru.pelrorex.modules.utils.ui.ViewUtils;

public class LoginFragment extends BaseFragment implements SocialAuthorizer.SocialAuthCallback {

    /**
     * No-op host used when neither the activity nor the parent fragment implements Callback, so
     * listeners can call callback without a host.
     */
    private static final Callback EMPTY_CALLBACK = new Callback() {
        @Override
        public void onRegistrationRequest() { }

        @Override
        public void onAuthComplete() { }
    };

    /**
     * Kept as a Provider so each login attempt gets its own LoginTask through get().
     */
    @Inject Provider<LoginTask> authTasks;
    @Inject PushManager pushManager;
    @Inject FbAnalyticsCounter analyticsCounter;
    /**
     * The view fields below are set when the views are bound in onCreateView and nulled on unbind.
     * scrollView, forgotPasswordBtn and socialButtonBlock stay null when the layout lacks them.
     */
    ScrollView scrollView ;

    EditText email ;
    PasswordView password ;
    TextView loginBtn ;
    TextView signUpBtn ;
    View socialButtonBlock;
    TextView forgotPasswordBtn ;

    private Unbinder unbinder;
    private Callback callback;
    private Unregistrar keyboardUnregister;
    private SocialAuthorizer socialAuthorizer;
    private String gaScreen;
    private String amScreen;
    private boolean showSocialButtons = true;
    /**
     * -1 means the default R.layout.fragment_login is inflated.
     */
    private int customLayout = -1;

    public static LoginFragment newInstance() {
        return newInstance(-1, true);
    }

    /**
     * Options go into the arguments bundle so they survive re-creation. onCreate reads them back
     * with the same keys and defaults.
     */
    public static LoginFragment newInstance(int customLayout, boolean showSocialButtons) {
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(
                new BundleBuilder()
                        .withInt("custom_view_id", customLayout)
                        .withBoolean("show_social_buttons", showSocialButtons)
                        .build()
        );
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a retained instance, onCreate and onDestroy run once, so the subscriber
        // registration and socialAuthorizer span configuration changes.
        setRetainInstance(true);
        eventManager.register(subscriber);
        if(getArguments() != null) {
            customLayout = getArguments().getInt("custom_view_id", -1);
            showSocialButtons = getArguments().getBoolean("show_social_buttons", true);
        }
        // The authorizer reports back through this fragment's SocialAuthCallback methods. It is
        // injected from the core component before init is called.
        socialAuthorizer = new SocialAuthorizer(this);
        ((CoreComponent) getInjector().component()).inject(socialAuthorizer);
        socialAuthorizer.init(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if(customLayout != -1) {
            view = inflater.inflate(customLayout, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_login, container, false);
        }
        // The view fields are null until binding, so binding must come before the listener setup
        // below.
        unbinder = ButterKnife.bind(this, view);
        email.addTextChangedListener(inputWatcher);
        password.addTextChangedListener(inputWatcher);
        // onAttach runs before onCreateView, so callback is set when this listener is created.
        signUpBtn.setOnClickListener(v -> callback.onRegistrationRequest());
        ViewUtils.setOnClickListenerIfNotNull(forgotPasswordBtn, v -> onPasswordRestoreRequest());
        // Brings the button in line with any text already present, such as restored field
        // contents.
        checkState();
        if(!showSocialButtons && socialButtonBlock != null) {
            socialButtonBlock.setVisibility(View.GONE);
        }
        // The scroll is posted rather than run inline, so it runs after the current keyboard event
        // has been handled. The registration is undone in onDestroyView.
        keyboardUnregister = KeyboardVisibilityEvent.INSTANCE.registerEventListener(getActivity(), (isOpen) -> {
            if (isOpen) {
                new Handler().post(this::scrollToEmail);
            }
        });
        return view;
    }

    /**
     * Counts the non-empty fields out of 2. A ProgressButton shows that count as progress; a plain
     * TextView is enabled only at 2. Example: email filled and password empty gives 1, so the
     * plain button stays disabled.
     */
    private void checkState() {
        int filledFields = 0;
        if(ViewUtils.notEmpty(email)) filledFields++;
        if(ViewUtils.notEmpty(password.getText())) filledFields++;
        if (loginBtn instanceof ProgressButton) {
            ((ProgressButton) loginBtn).setProgress(filledFields, 2);
        } else {
            loginBtn.setEnabled(filledFields == 2);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity takes precedence over the parent fragment as host.
        if (getActivity() != null && getActivity() instanceof Callback) {
            callback = (Callback) getActivity();
        } else if (getParentFragment() != null && getParentFragment() instanceof Callback) {
            callback = (Callback) getParentFragment();
        } else {
            callback = EMPTY_CALLBACK;
        }
    }

    /**
     * Bound to the login button's click by the view binding.
     */
    void onEmailAuthClick() {
        authorize();
    }

    /**
     * Optional because the layout may lack this button, in which case no click is bound.
     */
    @Optional
    void onVkCLick() {
        socialAuthorizer.checkInfoAndLoginVk();
    }

    @Optional
    void onFBClick() {
        socialAuthorizer.checkInfoAndLoginFb();
    }

    @Optional
    void onGoogleCLick() {
        socialAuthorizer.checkInfoAndLoginGoogle();
    }

    /**
     * Re-checks the button state on every text change in either field.
     */
    private final InputWatcher inputWatcher = new InputWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkState();
        }
    };

    private void scrollToEmail() {
        if (scrollView != null) {
            // Scrolls so the email field's top edge is at the top of the scroll view.
            scrollView.scrollTo(0, email.getTop());
        }
    }

    private void authorize() {
        // Offline, only a snackbar is shown. Online, the progress dialog is shown first, because
        // the subscriber drops results when no dialog is showing.
        if (ConnectivityUtils.isConnected(getContext()) ) {
            showProgressDialog();
            // Both values are trimmed before being sent.
            String email = this.email.getText().toString().trim();
            String password = this.password.getText().toString().trim();
            executor.execute(authTasks.get().withParams(email, password));
        } else {
            showNoConnectionSnack();
        }
    }

    private void onPasswordRestoreRequest() {
        // Pre-fills the restore dialog with the current email text.
        PasswordRestoreDialog.create(email.getText().toString()).show(getChildFragmentManager(), "tag_restore_password");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The authorizer handles its own request codes. Anything it returns false for goes to the
        // default handling.
        if(!socialAuthorizer.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void inject(Injector injector) {
        ((CoreComponent) injector.component()).inject(this);
    }

    @Override
    public void onDetach() {
        // The subscriber and onAuthComplete check for null, so results arriving after detach do
        // not reach a host.
        callback = null;
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Clears the bound views and the activity keyboard listener, both of which are recreated
        // in onCreateView.
        unbinder.unbind();
        keyboardUnregister.unregister();
        keyboardUnregister = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        eventManager.unregister(subscriber);
        socialAuthorizer.release();
        super.onDestroy();
    }

    /**
     * Sticky delivery on the main thread lets a result posted while no views exist be delivered
     * later. Removing the sticky event stops it being delivered again.
     */
    private final Subscriber subscriber = new Subscriber() {
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void onEvent(LoginTask.Event e) {
            eventManager.removeStickyEvent(e);
            if (progressDialog == null) return;
            dismissRunningProgressDialog();
            // On a task error or a rejected login, an error is shown, the password is cleared and
            // the button is disabled.
            if (e.isError()) {
                e.getThrowable().printStackTrace();
                showErrorDialog(R.string.error_try_later);
                password.setText(null);
                loginBtn.setEnabled(false);
            } else {
                LoginResult data = e.getValue();
                // On success, the auth info is saved, push settings are updated, the sign-in is
                // tracked and the host is notified.
                if (data.data.isSuccess()) {
                    authManager.saveAuthInfo(data);
                    pushManager.updatePushSettings(true);
                    String authGaScreen = Screen.PROFILE.getGaScreenName("login");
                    String authAmScreen = Screen.PROFILE.getAmScreenName("login");
                    AnalyticsEvent event = new AnalyticsEvent()
                            .setGaScreenName(authGaScreen)
                            .setAppmetricaScreenName(authAmScreen)
                            .setEventCategory("sign/in")
                            .setEventName("sportsru")
                            .setEventParameters("\"sign\": {\"in\": {\"sportsru\": \"success\"}}");
                    analytics.track(event);
                    analyticsCounter.setAuthCount();
                    // The auth count is recorded before isFirstAuth is queried.
                    if (analyticsCounter.isFirstAuth()) {
                        analytics.trackFbEvent(
                                FbAnalyticsManager.createFirstAuthEvent(authGaScreen, authAmScreen, "mail"));
                    }
                    if (callback != null) callback.onAuthComplete();
                } else {
                    showErrorDialog(R.string.error_bad_credentials);
                    password.setText(null);
                    loginBtn.setEnabled(false);
                }
            }
        }
    };

    @Override
    public void showProgressDialog() {
        super.showProgressDialog();
    }

    @Override
    public void hideProgress() {
        dismissRunningProgressDialog();
    }

    @Override
    public void showNoConnectionSnack() {
        if (getView() != null) Snackbar.make(getView(), R.string.error_no_connection, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Completion of a social sign-in: dismisses progress, tracks the login screen and notifies the
     * host if one is attached.
     */
    @Override
    public void onAuthComplete() {
        dismissRunningProgressDialog();
        gaScreen = Screen.PROFILE.getGaScreenName("login");
        amScreen = Screen.PROFILE.getAmScreenName("login");
        analytics.trackScreen(gaScreen, amScreen);
        if (callback != null) callback.onAuthComplete();
    }

    /**
     * Contract for the host that handles sign-up navigation and completed sign-in.
     */
    public interface Callback {
        void onRegistrationRequest();
        void onAuthComplete();
    }
}
