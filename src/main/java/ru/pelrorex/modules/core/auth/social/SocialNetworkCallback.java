package ru.pelrorex.modules.core.auth.social;

/**
 * What every social network reports besides its token: an error to show.
 */
public interface SocialNetworkCallback {
    /**
     * The text can be null when the error has no message.
     */
    void showErrorDialog(String text);
}
