package ru.pelrorex.modules.core.auth;

import lombok.Getter;
import lombok.ToString;

/**
 * The signed-in user's profile as the server reports it; authorized is false when the session is
 * no longer valid.
 */
@Getter
@ToString
public class UserInfo {
    /**
     * False means the session is no longer valid.
     */
    private boolean authorized;
    private long id;
    private String name;
    private String login;
    /**
     * Photo and avatar are separate images; either may be null.
     */
    private Image photo;
    private Image avatar;

    @Getter
    @ToString
    public static class Image {
        private String url;
    }
}
