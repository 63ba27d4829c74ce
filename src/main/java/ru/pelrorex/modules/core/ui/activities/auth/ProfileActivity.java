/*
 * Hosts either the login screen or the profile screen in one container and picks between them on
 * first creation from the auth manager's state. Logout switches back to login, and completed
 * authentication switches to the profile. The quickClose flag comes from the start intent or from
 * saved state. When it is set, completed authentication finishes the activity instead.
 * Registration runs in a separate container activity under request code 2, and its OK result
 * forces quickClose. Leaving while not authorized resets the auth manager state to 0.
 */
package ru.pelrorex.modules.core.ui.activities.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.di.components.CoreComponent;
import ru.pelrorex.modules.core.ui.activities.ContainerActivity;
import ru.pelrorex.modules.core.ui.activities.ToolbarActivity;
import ru.pelrorex.modules.core.ui.fragments.auth.LoginFragment;
import ru.pelrorex.modules.core.ui.fragments.auth.ProfileFragment;

public class ProfileActivity extends ToolbarActivity implements LoginFragment.Callback {
    /**
     * When true, onAuthComplete finishes the activity instead of showing the profile; saved under
     * the same key as the intent extra so it survives recreation.
     */
    private boolean quickClose;

    /**
     * Invoking it replaces the current fragment with the login screen.
     */
    public final ProfileFragment.Callback logoutCallback = () -> showAuthFragment();

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ProfileActivity.class);
        // REORDER_TO_FRONT brings an existing instance forward; no quick-close extra is set, so
        // quickClose reads as false.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }

    public static void start(Context context, boolean quickClose) {
        Intent intent = new Intent(context, ProfileActivity.class);
        // NEW_TASK lets a non-activity Context such as an application context start the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_quick_close", quickClose);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar);
        allowElevation();

        // Fragments are chosen only on a fresh start, because after recreation the fragment
        // manager restores the one already shown; only the flag is read back.
        if (savedInstanceState == null) {
            quickClose = getIntent().getBooleanExtra("extra_quick_close", false);
            if (authManager.isUserAuthorized()) {
                showProfileFragment();
            } else {
                showAuthFragment();
            }
        } else {
            quickClose = savedInstanceState.getBoolean("extra_quick_close", false);
        }
    }

    private void showAuthFragment() {
        show(LoginFragment.newInstance(), "auth_fragment");
    }

    private void showProfileFragment() {
        show(new ProfileFragment(), "profile_fragment");
    }

    /**
     * Replaces whatever is in the container and keeps nothing on the back stack, so Back leaves
     * the activity rather than returning to the previous screen. commitAllowingStateLoss lets the
     * swap happen even after state was saved.
     */
    private void show(Fragment fragment, String tag) {
        getSupportFragmentManager()
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragment_container, fragment, tag)
                .disallowAddToBackStack()
                .commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                pushManager.updatePushSettings(true);
                onAuthComplete();
                return;
            } else if (requestCode == 2) {
                pushManager.updatePushSettings(true);
                quickClose = true;
                onAuthComplete();
                return;
            }
        }
        // Non-OK results and any other request codes go to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("extra_quick_close", quickClose);
    }

    @Override
    protected void inject(Injector injector) {
        ((CoreComponent) injector.component()).inject(this);
    }

    /**
     * Finishes first, then resets the state to 0 if authorization did not take hold.
     */
    @Override
    public void onAuthComplete() {
        if (quickClose) {
            finish();
            if (authManager.isNotAuthorized()) {
                authManager.updateState(0);
            }
        } else {
            showProfileFragment();
        }
    }

    @Override
    public void onBackPressed() {
        // Backing out without authorizing resets the state before the activity closes.
        if (authManager.isNotAuthorized()) {
            authManager.updateState(0);
        }
        super.onBackPressed();
    }

    @Override
    public void onRegistrationRequest() {
        startActivityForResult(ContainerActivity.createIntent(this, SignUpFragment.newInstance()), 2);
    }
}
