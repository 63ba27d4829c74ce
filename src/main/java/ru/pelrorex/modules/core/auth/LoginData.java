/*
 * Read-only holder of a login response's result flag, id, avatar URL and nick;
 * AuthManager.saveAuthInfo(LoginResult) reads the id, nick and avatar from it.
 */
package ru.pelrorex.modules.core.auth;

public class LoginData {

    private boolean result;

    private long id;

    private String avatarUrl;

    private String nick;

    public LoginData() {

    }

    public boolean isSuccess() {
        return result;
    }

    public long getId() {
        return id;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNick() {
        return nick;
    }
}
