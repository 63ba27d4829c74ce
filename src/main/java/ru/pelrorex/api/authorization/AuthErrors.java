/*
 * Maps each kind of authentication failure to an Android string resource id, so that a localized
 * message can be looked up for it. Each constant stores its id once, when it is constructed, and
 * getStringResId returns that id unchanged.
 */
package ru.pelrorex.api.authorization;

import ru.pelrorex.shakhtar.R;

public enum AuthErrors {
    // sportsru error
    UserBlocked(R.string.web_auth_error_UserBlocked),
    UserBanned(R.string.web_auth_error_UserBanned),
    UserNotActivated(R.string.web_auth_error_UserNotActivated),
    EmailNotConfirmed(R.string.web_auth_error_EmailNotConfirmed),
    InvalidLoginPasswd(R.string.web_auth_error_InvalidLoginPasswd),

    AuthError(R.string.web_auth_error_AuthError),
    AuthCanceled(R.string.web_auth_error_AuthCanceled),
    InvalidOpenID(R.string.web_auth_error_InvalidOpenID),

    // vk error
    VkUserExist(R.string.web_auth_error_VkUserExist),
    VkApiConnect(R.string.web_auth_error_VkApiConnect),
    VkIsAppUser(R.string.web_auth_error_VkIsAppUser),
    VkUserNotLinked(R.string.web_auth_error_VkUserNotLinked),


    // facebook error
    FbUserExist(R.string.web_auth_error_FbUserExist),
    FbApiConnect(R.string.web_auth_error_FbApiConnect),
    FbMeNotInfo(R.string.web_auth_error_FbMeNotInfo),
    FbUserNotLinked(R.string.web_auth_error_FbUserNotLinked),

    // unknown
    Unknown(R.string.web_auth_error_Unknown);

    /**
     * Assigned only by the constructor and never changed afterwards, so each constant's id stays
     * fixed.
     */
    private int mStringResId;
    private AuthErrors(int stringResId) {
        mStringResId = stringResId;
    }

    /**
     * Returns an int id from the generated R class, not text; it must be resolved through Context
     * or Resources to get the message.
     */
    public int getStringResId() {
        return mStringResId;
    }
}
