package ru.pelrorex.modules.core.auth.social;

import androidx.fragment.app.Fragment;

import ru.pelrorex.modules.core.api.model.user.SocialAuthInfo;
import ru.pelrorex.modules.core.ui.activities.BaseActivity;

/**
 * Starts the sign-in screen of a social network; the token comes back through the network's
 * callback.
 */
public interface SocialNetwork {
    /**
     * The result returns through this fragment's onActivityResult.
     */
    void auth(Fragment fragment, SocialAuthInfo info);

    /**
     * The result returns through this activity's onActivityResult.
     */
    void auth(BaseActivity activity, SocialAuthInfo info);
}
