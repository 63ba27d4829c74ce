package ru.pelrorex.modules.core.auth.social;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.List;

import ru.pelrorex.modules.core.api.model.user.SocialAuthInfo;
import ru.pelrorex.modules.core.ui.activities.BaseActivity;

/**
 * Facebook sign-in through the Facebook login screen; the access token goes to the callback.
 * Cancellation by the user is silent; other errors show their message.
 */
public class FBSocialNetwork implements SocialNetwork {

    /**
     * Results reach the login callback only if onActivityResult is forwarded to this manager.
     */
    private final CallbackManager callbackManager = CallbackManager.Factory.create();
    private FBSocialNetworkCallback callback;

    public FBSocialNetwork(FBSocialNetworkCallback callback) {
        this.callback = callback;
        // Registered against this instance's callback manager, so only results passed to this
        // instance's onActivityResult reach it.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Guards against a null callback given to the constructor.
                if (FBSocialNetwork.this.callback != null) {
                    FBSocialNetwork.this.callback.authByFb(loginResult.getAccessToken().getToken());
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                if (FBSocialNetwork.this.callback != null) {
                    FBSocialNetwork.this.callback.showErrorDialog(error.getMessage());
                }
            }
        });
    }

    @Override
    public void auth(Fragment fragment, SocialAuthInfo info) {
        // The result returns to this fragment, which must forward it to onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(fragment, getFbScopes(info));
    }

    @Override
    public void auth(BaseActivity activity, SocialAuthInfo info) {
        LoginManager.getInstance().logInWithReadPermissions(activity, getFbScopes(info));
    }

    /**
     * Returns whether the result belonged to the Facebook login screen.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host must call this from its onActivityResult. It returns false for results from
        // other screens.
        return callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void logout(Fragment fragment) {
        // Ends only the Facebook SDK session.
        LoginManager.getInstance().logOut();
    }

    /**
     * Scopes from the server info win; the built-in list is used when the Facebook section or its
     * scopes are missing.
     */
    private List<String> getFbScopes(SocialAuthInfo socialAuthInfo) {
        // Each level of the server info may be missing.
        if (socialAuthInfo != null && socialAuthInfo.getFb() != null && socialAuthInfo.getFb().getScopes() != null) {
            return Arrays.asList(socialAuthInfo.getFb().getScopes());
        }
        // Built-in scopes used when the server supplies none.
        return Arrays.asList("public_profile", "email");
    }

    public interface FBSocialNetworkCallback extends SocialNetworkCallback {

        /**
         * The Facebook access token string of the signed-in user.
         */
        void authByFb(String token);

    }
}
