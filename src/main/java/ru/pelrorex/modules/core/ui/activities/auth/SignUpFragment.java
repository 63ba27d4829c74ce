/*
 * Collects username, email and password, runs a sign-up task on the executor and receives its
 * result as a sticky event on the main thread. A non-null progress dialog marks a pending sign-up
 * from this screen, and results arriving otherwise are dropped. On success it saves mail auth
 * info, logs sign-up and sign-in analytics, and shows a non-cancelable email confirmation dialog.
 * Its OK notifies a parent implementing OnSignUpComplete, or else finishes the activity with
 * RESULT_OK. Social login goes through SocialAuthorizer and completes without that dialog.
 * Arguments can swap in a custom layout and hide the social buttons.
 */
package ru.pelrorex.modules.core.ui.activities.auth;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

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
import ru.pelrorex.modules.core.analytics.Screen;
import ru.pelrorex.modules.core.api.model.user.SignUpResult;
import ru.pelrorex.modules.core.api.params.AuthType;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.di.components.CoreComponent;
import ru.pelrorex.modules.core.events.Subscriber;
import ru.pelrorex.modules.core.tasks.auth.SignUpTask;
import ru.pelrorex.modules.core.ui.dialogs.AlertDialogFragment;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.view.PasswordView;
import ru.pelrorex.modules.core.ui.view.ProgressButton;
import ru.pelrorex.modules.core.ui.view.assist.InputWatcher;
import ru.pelrorex.modules.core.util.SocialAuthorizer;
import ru.pelrorex.modules.utils.ConnectivityUtils;
import ru.pelrorex.modules.utils.IntentUtils;
import ru.pelrorex.modules.utils.ToastUtils;
import ru.pelrorex.modules.utils.ui.ViewUtils;

public class SignUpFragment extends BaseFragment implements SocialAuthorizer.SocialAuthCallback {
    /**
     * View fields are set in onViewCreated and cleared by unbind in onDestroyView, so they are
     * null outside that span.
     */
    EditText username;

    EditText email;

    PasswordView password;

    View signUpBtn;

    /**
     * The nullable views may be missing from a custom layout, so each use checks for null.
     */
    @Nullable
    ScrollView scrollView;

    @Nullable
    TextView agreement;

    @Nullable
    View socialButtonsBlock;

    private String gaScreen;
    private String amScreen;
    private SocialAuthorizer socialAuthorizer;
    /**
     * Defaults used when no arguments were given; -1 means inflate the standard sign-up layout.
     */
    private boolean needSocialButtons = true;
    private int customLayout = -1;

    private Unbinder unbinder;

    /**
     * Each register call gets a fresh SignUpTask from the provider.
     */
    @Inject
    Provider<SignUpTask> signUpTasks;
    /**
     * Set in onViewCreated and released in onDestroyView.
     */
    private Unregistrar keyboardUnregister;

    /**
     * Every edit in any of the three fields recomputes the button progress.
     */
    private final InputWatcher inputWatcher = new InputWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkFieldsState();
        }
    };

    private final Subscriber eventSubscriber = new Subscriber() {
        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        public void onEvent(SignUpTask.Event event) {
            // Removing the sticky event keeps a later registration of this subscriber from
            // receiving the same result again.
            eventManager.removeStickyEvent(event);
            if (progressDialog == null) {
                // no sign-up from this screen is waiting for the result
                return;
            }

            dismissRunningProgressDialog();

            if (event.isError()) {
                // The message depends on connectivity at the moment the error arrives, not when
                // the request was sent.
                if (ConnectivityUtils.notConnected(getContext())) {
                    showErrorMessage(getString(R.string.error_no_connection));
                } else {
                    showErrorMessage(getString(R.string.error_happened_try_later));
                }
            } else {
                SignUpResult result = event.getValue();
                // The same result is logged as both a sign-up and a sign-in, since saving the auth
                // info also logs the user in.
                if (result.isSuccess()) {
                    authManager.saveAuthInfo(AuthType.MAIL, result);
                    analytics.track(
                            new AnalyticsEvent()
                        .setGaScreenName(Screen.PROFILE.getGaScreenName("reg"))
                        .setAppmetricaScreenName(Screen.PROFILE.getAmScreenName("reg"))
                        .setEventCategory("sign/up")
                        .setEventName("sportsru")
                        .setEventParameters("\"sign\": {\"up\": {\"sportsru\": \"success\"}}")
                            );
                    analytics.track(
                            new AnalyticsEvent()
                        .setGaScreenName(Screen.PROFILE.getGaScreenName("login"))
                        .setAppmetricaScreenName(Screen.PROFILE.getAmScreenName("login"))
                        .setEventCategory("sign/in")
                        .setEventName("sportsru")
                        .setEventParameters("\"sign\": {\"in\": {\"sportsru\": \"success\"}}")
                            );
                    finishRegistration(true);
                } else {
                    // A failed result with no message shows nothing, and the progress dialog is
                    // already gone.
                    String errorMessage = result.getErrorMessage();
                    if (errorMessage != null) {
                        showErrorMessage(errorMessage);
                    }
                }
            }
        }
    };

    public static SignUpFragment newInstance() {
        return new SignUpFragment();
    }

    public static SignUpFragment newInstance(@LayoutRes int customLayout, boolean needSocialButtons) {
        Bundle args = new Bundle();
        args.putInt("custom_layout", customLayout);
        args.putBoolean("need_social_buttons", needSocialButtons);
        SignUpFragment fragment = new SignUpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Defaults here match the field initializers, so a missing key behaves like no
            // arguments at all.
            customLayout = getArguments().getInt("custom_layout", -1);
            needSocialButtons = getArguments().getBoolean("need_social_buttons", true);
        }
        // The authorizer gets its dependencies injected before init is called on it.
        socialAuthorizer = new SocialAuthorizer(this);
        ((CoreComponent) getInjector().component()).inject(socialAuthorizer);
        socialAuthorizer.init(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Screen names are recomputed and tracked on every resume.
        gaScreen = Screen.PROFILE.getGaScreenName("reg");
        amScreen = Screen.PROFILE.getAmScreenName("reg");
        analytics.trackScreen(gaScreen, amScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (customLayout == -1) {
            return inflater.inflate(R.layout.fragment_sign_up, container, false);
        }
        return inflater.inflate(customLayout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must run first, since every line below uses the bound views.
        unbinder = ButterKnife.bind(this, view);

        setTitle(R.string.title_sign_up);

        email.addTextChangedListener(inputWatcher);
        username.addTextChangedListener(inputWatcher);
        password.addTextChangedListener(inputWatcher);

        signUpBtn.setOnClickListener(v -> {
            ViewUtils.hideSoftKeyboard(getContext(), v);
            register();
        });

        if (agreement != null) {
            agreement.setOnClickListener(v -> {
                // Opens the configured agreement URL through an ACTION_VIEW intent.
                Uri uri = Uri.parse(config.agreementUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                IntentUtils.goTo(getActivity(), intent);
            });
        }

        // Registered here, so sticky results posted while no view existed are delivered now.
        eventManager.register(eventSubscriber);
        if (socialButtonsBlock != null) {
            if (!needSocialButtons) {
                socialButtonsBlock.setVisibility(View.GONE);
            }
        }

        // Sets the initial progress from any text restored into the fields.
        checkFieldsState();
        // If a confirmation dialog survived recreation, its OK callback is pointed at this new
        // instance.
        checkCompletionAndRestoreEmailConfirmationDialogCallbacks();

        keyboardUnregister = KeyboardVisibilityEvent.INSTANCE.registerEventListener(getActivity(), isOpen -> {
            if (isOpen) {
                // scroll on a later loop pass, once the keyboard has opened
                new Handler().post(this::scrollToEmail);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The social authorizer handles the result first; only results it does not consume reach
        // the superclass.
        if (!socialAuthorizer.onActivityResult(requestCode, resultCode, intent)) {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Runs only when the layout has the matching social button, since the binding wires each click
     * only if that view exists.
     */
    @Optional
    public void fbLogin() {
        socialAuthorizer.checkInfoAndLoginFb();
    }

    @Optional
    public void vkLogin() {
        socialAuthorizer.checkInfoAndLoginVk();
    }

    @Optional
    public void gpLogin() {
        socialAuthorizer.checkInfoAndLoginGoogle();
    }

    private void checkFieldsState() {
        // Counts filled fields from 0 to 3. For example, with username and email filled and
        // password empty, state is 2 and a ProgressButton shows 2 of 3. Other button types get no
        // progress.
        int state = 0;

        if (ViewUtils.notEmpty(username)) {
            ++state;
        }

        if (ViewUtils.notEmpty(email)) {
            ++state;
        }

        if (ViewUtils.notEmpty(password.getText())) {
            ++state;
        }

        if (signUpBtn instanceof ProgressButton) {
            ((ProgressButton) signUpBtn).setProgress(state, 3);
        }
    }

    private void register() {
        // All three values are trimmed before being handed to the task.
        String emailStr = email.getText().toString().trim();
        String nickStr = username.getText().toString().trim();
        String pwdStr = password.getText().toString().trim();

        executor.execute(signUpTasks.get().withParams(emailStr, nickStr, pwdStr));
        // The progress dialog set here is what the result handler checks to know a sign-up is
        // pending.
        showProgressDialog();
    }

    private void scrollToEmail() {
        if (scrollView != null) {
            // Scrolls so the username field's top sits at the top of the scroll view; does nothing
            // in layouts without one.
            scrollView.scrollTo(0, username.getTop());
        }
    }

    @Override
    public void showProgressDialog() {
        super.showProgressDialog();
    }

    @Override
    public void showErrorDialog(String message) {
        // Any running progress dialog is dismissed before the error dialog appears.
        dismissRunningProgressDialog();
        super.showErrorDialog(message);
    }

    @Override
    public void hideProgress() {
        dismissRunningProgressDialog();
    }

    /**
     * Parent fragments implement this to be told of completion instead of having the activity
     * finished.
     */
    public interface OnSignUpComplete {
        void onSignUpComplete();
    }

    /**
     * Social login completes without the email confirmation dialog.
     */
    @Override
    public void onAuthComplete() {
        finishRegistration(false);
    }

    @Override
    public void showNoConnectionSnack() {
        if (getView() != null) {
            Snackbar.make(getView(), R.string.error_no_connection, Snackbar.LENGTH_SHORT).show();
        }
    }

    private void finishRegistration(boolean isRegSuccess) {
        if (isRegSuccess) {
            ToastUtils.show(getContext(), R.string.signed_up_successfully);
            // The dialog cannot be canceled, so only its OK button moves the flow on to
            // notifyHostAboutCompletion.
            DialogFragment dialog = AlertDialogFragment.newInstance(R.string.confirm_email_after_signup,
                    R.string.confirm_email_after_signup_explanation)
                    .setCanBeCanceled(false)
                    .setOnOkCallback(this::notifyHostAboutCompletion);
            // commitAllowingStateLoss lets the dialog be added even if the result arrives after
            // state was saved.
            getFragmentManager().beginTransaction()
                    .add(dialog, "email_confirmation")
                    .commitAllowingStateLoss();
        } else {
            notifyHostAboutCompletion();
        }
    }

    private void checkCompletionAndRestoreEmailConfirmationDialogCallbacks() {
        // Looked up by the same tag used when the dialog is added in finishRegistration.
        AlertDialogFragment fragment = (AlertDialogFragment) getFragmentManager().findFragmentByTag("email_confirmation");
        if (fragment != null && fragment.isAdded()) {
            fragment.setOnOkCallback(this::notifyHostAboutCompletion);
        }
    }

    private void notifyHostAboutCompletion() {
        Fragment parent = getParentFragment();
        // A parent fragment implementing OnSignUpComplete takes priority; otherwise the host
        // activity gets RESULT_OK, which ProfileActivity reads as a finished registration.
        if (parent != null && parent instanceof OnSignUpComplete) {
            ((OnSignUpComplete) parent).onSignUpComplete();
        } else {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    private void showErrorMessage(String message) {
        // Shown with a null tag, so several error dialogs can stack.
        AlertDialogFragment.newInstance(getResources().getString(R.string.error), message).show(getFragmentManager(), null);
    }

    @Override
    protected void inject(Injector injector) {
        ((CoreComponent) injector.component()).inject(this);
    }

    @Override
    public void onDestroyView() {
        // Views are unbound and the keyboard listener is released, so neither outlives the view.
        unbinder.unbind();

        keyboardUnregister.unregister();
        keyboardUnregister = null;

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The subscriber and the social authorizer are released only when the fragment itself is
        // destroyed.
        eventManager.unregister(eventSubscriber);
        socialAuthorizer.release();
        super.onDestroy();
    }

}
