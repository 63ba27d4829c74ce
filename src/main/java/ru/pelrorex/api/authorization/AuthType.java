/*
 * Lists the supported login methods, each carrying the authorization page link opened for it, the
 * value used as its registration parameter and the label shown to users.
 */
package ru.pelrorex.api.authorization;

public enum AuthType {
    /**
     * This constant has no link, so getLink returns null for it and callers reading the link have
     * to handle that case.
     */
    sportsru(null, "sportsru", "Sports.ru"),
    vk("https://oauth.vk.com/authorize?client_id=VK_CLIENT_ID&scope=offline&redirect_uri=http://www.pelrorex.ru/ajax/user/oauth2/m-vkontakte.html&display=touch", "vkontakte", "Вконтакте"),
    fb("https://www.facebook.com/dialog/oauth?client_id=FACEBOOK_APP_ID&scope=email,offline_access,user_about_me&redirect_uri=http://www.pelrorex.ru/ajax/user/oauth2/m-facebook.html&display=touch", "facebook", "Facebook"),
    gp("https://accounts.google.com/o/oauth2/auth?client_id=GOOGLE_CLIENT_ID.apps.googleusercontent.com&scope=https://www.googleapis.com/auth/plus.login https://www.googleapis.com/auth/userinfo.email&redirect_uri=http://www.pelrorex.ru/ajax/user/oauth2/m-google.html&response_type=code&display=touch", "google", "Google+");

    private final String authLink;
    private final String regParam;
    private final String displayName;

    /**
     * The three values are fixed per constant and only read back through the getters.
     */
    AuthType(final String authLink, final String regParam, final String displayName) {
        this.authLink = authLink;
        this.regParam = regParam;
        this.displayName = displayName;
    }

    public String getLink() {
        return authLink;
    }

    public String getRegParam() {
        return regParam;
    }

    public String getDisplayName() {
        return displayName;
    }
}
