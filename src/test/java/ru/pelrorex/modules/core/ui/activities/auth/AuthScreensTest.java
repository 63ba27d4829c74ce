/*
 * Robolectric tests of signing in, signing up, restoring a password and the social login listener,
 * with a stub server started once for the class through StubServerScreens. openProfile builds
 * ProfileActivity and drains the main looper. signIn fills the form and waits until the profile
 * page shows a user name. signUp starts at the profile's sign-up button and builds the
 * ContainerActivity from the intent it fired, leaving the outcome to each test to wait for. Two
 * tests reach SocialAuthorizer's private event bus state by reflection to check how results are
 * delivered and when its subscriber is registered.
 */
package ru.pelrorex.modules.core.ui.activities.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.facebook.internal.FacebookInitProvider;


import ru.pelrorex.api.authorization.AuthErrors;
import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.di.InjectorProvider;
import ru.pelrorex.modules.core.di.components.CoreComponent;
import ru.pelrorex.modules.core.events.AccessibleSubscriberIndex;
import ru.pelrorex.modules.core.events.EventManager;
import ru.pelrorex.modules.core.tasks.auth.SocialLoginTask;
import ru.pelrorex.modules.core.ui.activities.ContainerActivity;
import ru.pelrorex.modules.core.ui.dialogs.AlertDialogFragment;
import ru.pelrorex.modules.core.ui.view.PasswordView;
import ru.pelrorex.modules.core.util.SocialAuthorizer;
import ru.pelrorex.modules.feed.StubServerScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.pelrorex.modules.feed.StubServerScreens.waitFor;

/**
 * Signing in, signing up and restoring a password on the profile screen, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthScreensTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StubServerScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServerScreens.stopServer();
    }

    /** The platform starts the Facebook SDK's provider with the process; Robolectric only on first use. */
    @Before
    public void startFacebookSdk() {
        Robolectric.setupContentProvider(FacebookInitProvider.class, "ru.pelrorex.shakhtar.FacebookInitProvider");
    }

    private static ProfileActivity openProfile() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static void signIn(ProfileActivity screen, String login, String password) {
        ((EditText) screen.findViewById(R.id.email)).setText(login);
        ((PasswordView) screen.findViewById(R.id.password)).setText(password);
        // The wait below finishes only once the profile fragment exists and its user name field is
        // non-empty.
        screen.findViewById(R.id.login_button).performClick();
        // the profile page shows who is signed in once the user's info has come from the server
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("profile_fragment") != null
                && screen.findViewById(R.id.user_name) != null && ((TextView) screen.findViewById(R.id.user_name)).length() > 0);
    }

    @Test
    public void signsInByEmailAndShowsWhoIsSignedIn() {
        ProfileActivity screen = openProfile();
        signIn(screen, "fan@example.com", "miner2024");
        assertEquals(screen.getString(R.string.you_authorized_as, "fan@example.com"),
                ((TextView) screen.findViewById(R.id.user_name)).getText().toString());
    }

    /** The profile screen's sign-up button, the form filled in and sent. */
    private static ContainerActivity signUp(String nick, String email, String password) {
        ProfileActivity profile = openProfile();
        profile.findViewById(R.id.sign_up_button).performClick();
        // The profile's sign-up button starts the sign-up screen for a result; its intent is taken
        // from the shadow.
        Intent signUp = shadowOf(profile).getNextStartedActivityForResult().intent;

        ContainerActivity screen = Robolectric.buildActivity(ContainerActivity.class, signUp).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.user_name)).setText(nick);
        ((EditText) screen.findViewById(R.id.email)).setText(email);
        ((PasswordView) screen.findViewById(R.id.password)).setText(password);
        // Returns right after tapping, without waiting for any answer.
        screen.findViewById(R.id.sign_up_button).performClick();
        return screen;
    }

    @Test
    public void aNewAccountIsRegisteredAndThenSignsIn() {
        ContainerActivity screen = signUp("Горняк", "new.fan@example.com", "coal1936");
        // The confirmation dialog fragment appears once the server has accepted the account;
        // idling then lets its dialog show.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("email_confirmation") != null);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialogFragment confirm = (AlertDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("email_confirmation");
        ((AlertDialog) confirm.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming closes the sign-up screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());

        // signed out again, the new account signs in from the profile screen
        ProfileActivity next = openProfile();
        // The new account is signed in after registration, so it is logged out first to test a
        // fresh sign-in.
        next.getSupportFragmentManager().findFragmentByTag("profile_fragment").getView()
                .findViewById(R.id.logout_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        signIn(next, "new.fan@example.com", "coal1936");
        assertEquals(next.getString(R.string.you_authorized_as, "new.fan@example.com"),
                ((TextView) next.findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void aRefusedSignUpShowsTheServersReason() {
        ContainerActivity screen = signUp("Шубин", "fan@example.com", "coal1936");
        // ProgressDialog is a subclass of AlertDialog, so the progress dialog is excluded to catch
        // the error dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        assertEquals("This e-mail is already registered",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // A refused sign-up leaves the screen open for another try.
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void aSocialLoginResultAlreadyWaitingReachesTheNewHost() throws Exception {
        // The authorizer is given a bare Fragment and its dependencies from the core component.
        SocialAuthorizer authorizer = new SocialAuthorizer(new Fragment());
        ((CoreComponent) ((InjectorProvider) RuntimeEnvironment.getApplication()).getInjector().component()).inject(authorizer);
        // a bus of this test's own, so that it delivers on this main thread as the app's does
        EventBus bus = EventBus.builder().addIndex(new AccessibleSubscriberIndex()).build();
        // Its event manager is swapped by reflection for one on the test's bus.
        Field eventManager = SocialAuthorizer.class.getDeclaredField("eventManager");
        eventManager.setAccessible(true);
        eventManager.set(authorizer, new EventManager(bus));
        SocialLoginTask.SocialAuthEvent failed = new SocialLoginTask.SocialAuthEvent();
        failed.setThrowable(new Exception("no connection"));
        // Posted sticky before init, so the failed result is already waiting when the authorizer
        // starts listening.
        bus.postSticky(failed);
        List<String> calls = new ArrayList<>();

        authorizer.init(new SocialAuthorizer.SocialAuthCallback() {
            @Override public void showNoConnectionSnack() { calls.add("snack"); }
            @Override public void showErrorDialog(String text) { calls.add("error"); }
            @Override public void showProgressDialog() { calls.add("progress"); }
            @Override public void hideProgress() { calls.add("hide progress"); }
            @Override public void onAuthComplete() { calls.add("complete"); }
        });
        authorizer.release();

        // A failure with a plain exception only hides progress: no snack, error dialog or
        // completion call.
        assertEquals(Collections.singletonList("hide progress"), calls);
    }

    @Test
    public void passwordRestoreAnswersAKnownAddressAndRefusesAnUnknownOne() {
        ProfileActivity screen = openProfile();
        ((EditText) screen.findViewById(R.id.email)).setText("nobody@example.com");
        // The restore dialog opens as a child of the auth fragment, under its own tag.
        screen.findViewById(R.id.forgot_psw_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment restore = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("auth_fragment")
                .getChildFragmentManager().findFragmentByTag("tag_restore_password");
        AlertDialog dialog = (AlertDialog) restore.getDialog();

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // the stand-in answers 404; Retrofit's Rx adapter gives that as an HttpException, which the repository
        // reports as a general error (only a NetworkException 404 is "login not found")
        assertEquals(screen.getString(R.string.error_happened), ShadowToast.getTextOfLatestToast());
        // After the failure the dialog stays open for another address.
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.email)).setText("coach@example.com");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The count of 2 takes in the earlier error toast, so this waits for the second one.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(screen.getString(R.string.password_restore_ok), ShadowToast.getTextOfLatestToast());
        // A successful restore closes the dialog.
        assertTrue(!dialog.isShowing());
    }

    /** Each sign-in error names its own reason; a wrong password is not reported as a blocked user. */
    @Test
    public void eachSignInErrorShowsItsOwnReason() {
        // The set drops duplicates, so equal sizes show that every error has a distinct text.
        Set<String> messages = new HashSet<>();
        for (AuthErrors error : AuthErrors.values()) {
            messages.add(RuntimeEnvironment.getApplication().getString(error.getStringResId()));
        }
        assertEquals(AuthErrors.values().length, messages.size());
    }

    /** A closed sign-up screen stops listening for social login results, which would reach it with no view or host. */
    @Test
    public void aClosedSignUpScreenNoLongerTakesSocialLoginResults() throws Exception {
        ProfileActivity profile = openProfile();
        profile.findViewById(R.id.sign_up_button).performClick();
        Intent signUp = shadowOf(profile).getNextStartedActivityForResult().intent;
        // The controller is kept so the test can drive the screen through pause, stop and destroy.
        ActivityController<ContainerActivity> screen = Robolectric.buildActivity(ContainerActivity.class, signUp).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = screen.get().getSupportFragmentManager().findFragmentByTag("container_fragment");
        // The fragment's authorizer, and its subscriber inside it, are reached through private
        // fields.
        Field authorizerField = SignUpFragment.class.getDeclaredField("socialAuthorizer");
        authorizerField.setAccessible(true);
        Field subscriberField = SocialAuthorizer.class.getDeclaredField("subscriber");
        subscriberField.setAccessible(true);
        Object subscriber = subscriberField.get(authorizerField.get(fragment));
        // While the screen is open the subscriber is registered on the default EventBus.
        assertTrue(EventBus.getDefault().isRegistered(subscriber));

        screen.pause().stop().destroy();

        // Destroying the screen unregisters it.
        assertFalse(EventBus.getDefault().isRegistered(subscriber));
    }
}
