package ru.pelrorex.modules.core.auth;

/**
 * A sign-in the server or the social network refused; the message is shown to the user.
 */
public class AuthError extends Exception {

    /**
     * The message is shown to the user, so it must be readable text.
     */
    public AuthError(String message) {
        super(message);
    }
}
