package ru.pelrorex.api.authorization;

import ru.pelrorex.shakhtar.R;

/**
 * Apart from Unknown, every constant maps to the same R.string.web_auth_error_UserBlocked text.
 * The constant names therefore tell errors apart, but the messages shown to the user do not.
 */
public enum AuthErrors {
    // sportsru error
    UserBlocked(R.string.web_auth_error_UserBlocked),
    UserBanned(R.string.web_auth_error_UserBlocked),
    UserNotActivated(R.string.web_auth_error_UserBlocked),
    EmailNotConfirmed(R.string.web_auth_error_UserBlocked),
    InvalidLoginPasswd(R.string.web_auth_error_UserBlocked),

    AuthError(R.string.web_auth_error_UserBlocked),
    AuthCanceled(R.string.web_auth_error_UserBlocked),
    InvalidOpenID(R.string.web_auth_error_UserBlocked),

    // vk error
    VkUserExist(R.string.web_auth_error_UserBlocked),
    VkApiConnect(R.string.web_auth_error_UserBlocked),
    VkIsAppUser(R.string.web_auth_error_UserBlocked),
    VkUserNotLinked(R.string.web_auth_error_UserBlocked),


    // facebook error
    FbUserExist(R.string.web_auth_error_UserBlocked),
    FbApiConnect(R.string.web_auth_error_UserBlocked),
    FbMeNotInfo(R.string.web_auth_error_UserBlocked),
    FbUserNotLinked(R.string.web_auth_error_UserBlocked),

    // unknown
    Unknown(R.string.web_auth_error_Unknown);

    private int mStringResId;
    private AuthErrors(int stringResId) {
        mStringResId = stringResId;
    }

    /**
     * Returns an Android string resource id, to be resolved through Context.getString().
     */
    public int getStringResId() {
        return mStringResId;
    }
}
