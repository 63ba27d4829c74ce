package ru.pelrorex.modules.core.auth;

import ru.pelrorex.modules.core.api.params.AuthType;

/**
 * The server's answer to a sign-in together with the login and the way the user signed in.
 */
public class LoginResult {
    public final LoginData data;
    public final String login;
    public final AuthType type;

    /**
     * No checks are made; each field is kept exactly as passed, null included.
     */
    public LoginResult(LoginData data, String login, AuthType type) {
        this.data = data;
        this.login = login;
        this.type = type;
    }
}
