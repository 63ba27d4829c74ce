/*
 * Starts VK SDK login from a fragment or an activity and relays the outcome to
 * VKSocialNetworkCallback. The host must pass its activity results to onActivityResult, which lets
 * VKSdk parse them into vkCallback. A token goes to authByVk, and errors other than a user cancel
 * are shown through showErrorDialog.
 */
package ru.pelrorex.modules.core.auth.social;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKError;

import ru.pelrorex.modules.core.api.model.user.SocialAuthInfo;
import ru.pelrorex.modules.core.ui.activities.BaseActivity;

public class VKSocialNetwork implements SocialNetwork {

    private VKSocialNetworkCallback callback;

    private VKCallback<VKAccessToken> vkCallback = new VKCallback<VKAccessToken>() {
        @Override
        public void onResult(VKAccessToken res) {
            if (callback != null) {
                callback.authByVk(res);
            }
        }

        @Override
        public void onError(VKError error) {
            // A user cancel is ignored silently, and other errors reach the callback only when one
            // was supplied.
            if (error.errorCode != VKError.VK_CANCELED
                    && callback != null) {
                callback.showErrorDialog(error.errorMessage);
            }
        }
    };

    public VKSocialNetwork(VKSocialNetworkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void auth(Fragment fragment, SocialAuthInfo info) {
        String[] scopes = getVkScopes(info);
        // started from the fragment's activity: the SDK takes no AndroidX fragment
        VKSdk.login(fragment.getActivity(), scopes);
    }

    @Override
    public void auth(BaseActivity activity, SocialAuthInfo info) {
        String[] scopes = getVkScopes(info);
        VKSdk.login(activity, scopes);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns the SDK's answer on whether this result belonged to the VK login.
        return VKSdk.onActivityResult(requestCode, resultCode, data, vkCallback);
    }

    public void logout(Fragment fragment) {
        VKSdk.logout();
    }

    /**
     * Uses the scopes from the VK section of the auth info; when that section or its scopes are
     * null, the fixed default list below applies. An empty non-null array is passed through
     * unchanged.
     */
    private String[] getVkScopes(SocialAuthInfo socialAuthInfo) {
        if (socialAuthInfo.getVk() != null && socialAuthInfo.getVk().getScopes() != null) {
            return socialAuthInfo.getVk().getScopes();
        }
        return new String[]{"wall", "notes", "friends", "photo", "offline"};
}

    public interface VKSocialNetworkCallback extends SocialNetworkCallback {

        void authByVk(VKAccessToken token);

    }
}
