/*
 * Opens a user's profile page in the in-app web page screen, with the numeric user id appended to
 * the profile URL.
 */
package ru.pelrorex.modules.core.api.util.auth;

import android.app.Activity;

import ru.pelrorex.modules.core.ui.activities.WebPageActivity;

public class AuthHelper {
    public static void openUserProfile(Activity activity, long userId) {
        WebPageActivity.start(activity, String.format("https://www.portal.example/profile/%d", userId));
    }
}
