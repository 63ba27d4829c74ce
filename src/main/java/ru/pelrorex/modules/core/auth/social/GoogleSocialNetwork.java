/*
 * Runs Google sign-in for a fragment and reports a server auth code through
 * GoogleSocialNetworkCallback. auth first tries a silent sign-in through a lazily built,
 * auto-managed GoogleApiClient. When that is not immediately successful, it starts the interactive
 * sign-in screen, and the host must forward that screen's result to onActivityResult. Both routes
 * end in authByGp, which hands the account's server auth code to authByGoogle or signals
 * errorAuthByGoogle. logout signs out and tears down the API client, so the next auth builds it
 * again.
 */
package ru.pelrorex.modules.core.auth.social;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;

import ru.pelrorex.modules.core.api.model.user.SocialAuthInfo;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.ui.activities.BaseActivity;

import timber.log.Timber;

public class GoogleSocialNetwork implements SocialNetwork {

    private final GoogleSignInOptions gso;
    private GoogleApiClient googleApiClient;
    private GoogleSignInClient mGoogleSignInClient;

    private GoogleSocialNetworkCallback callback;

    public GoogleSocialNetwork(ApplicationConfig config, GoogleSocialNetworkCallback callback) {
        this.callback = callback;

        // The server auth code requested here for the configured server client id is what authByGp
        // later hands to the callback; email is requested as well.
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode(config.googleSignInClientServerId)
                .requestEmail()
                .build();
    }

    @Override
    public void auth(Fragment fragment, SocialAuthInfo info) {
        if (googleApiClient == null) {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(fragment.getActivity());
            // Auto-manage ties connecting and disconnecting to the fragment's activity; a
            // connection failure is only logged, and the callback is not told.
            builder.enableAutoManage(fragment.getActivity(), connectionResult ->
                    Timber.e("failed to login through google sign in"));
            builder.addApi(Auth.GOOGLE_SIGN_IN_API, gso);

            googleApiClient = builder.build();
        }

        // A result that is not ready at once is not awaited; the code falls through to the
        // interactive sign-in screen.
        OptionalPendingResult<GoogleSignInResult> pendingResult = Auth.GoogleSignInApi.silentSignIn(googleApiClient);

        if (pendingResult.isDone()) {
            GoogleSignInResult result = pendingResult.get();
            if (result.isSuccess()) {
                authByGp(result);
            } else {
                loginGp(fragment);
            }
        } else {
            loginGp(fragment);
        }
    }

    @Override
    public void auth(BaseActivity activity, SocialAuthInfo info) {
        // Only the fragment entry point works; calling this one always throws.
        throw new IllegalStateException("activity not supported in " + GoogleSocialNetwork.class.getSimpleName());
    }

    private void loginGp(Fragment fragment) {
        if (mGoogleSignInClient == null) {
            mGoogleSignInClient = GoogleSignIn.getClient(fragment.getContext(), gso);
        }

        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // request code of the Google sign-in screen
        fragment.startActivityForResult(signInIntent, 2103);
    }

    private void authByGp(GoogleSignInResult result) {
        // A successful result with a null account calls neither callback method.
        if (result != null && result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            if (acct != null) {
                String code = acct.getServerAuthCode();
                callback.authByGoogle(code);
            }
        } else {
            callback.errorAuthByGoogle();
        }
    }


    /**
     * Returns true and consumes the result only for the 2103 request code that loginGp uses; other
     * codes are left to the caller.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2103) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            authByGp(result);
            return true;
        }

        return false;
    }

    /**
     * Signs the account out and drops googleApiClient so the next login builds a fresh one;
     * mGoogleSignInClient is kept and reused for the next login.
     */
    public void logout(Fragment fragment) {
        if (mGoogleSignInClient == null) {
            mGoogleSignInClient = GoogleSignIn.getClient(fragment.getContext(), gso);
        }
        mGoogleSignInClient.signOut();
        if (googleApiClient != null) {
            // Releases the auto-manage registration made in auth before disconnecting, and clears
            // the client.
            googleApiClient.stopAutoManage(fragment.getActivity());
            googleApiClient.disconnect();
            googleApiClient = null;
        }
    }

    public interface GoogleSocialNetworkCallback extends  SocialNetworkCallback {

        void authByGoogle(String code);
        void errorAuthByGoogle();

    }
}
