/*
 * Keeps the signed-in user's identity in the "auth" preferences and broadcasts sign-in changes.
 * The saveAuthInfo overloads and setUserInfo write the id, name, login type and avatar, then push
 * 1 into authorizationStateSubject. logOutSync clears cookies, those keys, personal caches and any
 * Facebook session, and pushes 2 only when asked. A user counts as signed in solely when a
 * non-empty name is stored. Callers listen through onAuthorizationStateChanged or
 * continueAfterLogin, and loginThroughGp runs the server Google login and saves its result before
 * passing it on.
 */
package ru.pelrorex.modules.core.auth;

import android.content.Context;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

import java.net.CookieManager;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.api.model.user.SignUpResult;
import ru.pelrorex.modules.core.api.model.user.SocialLoginData;
import ru.pelrorex.modules.core.api.params.AuthType;
import ru.pelrorex.modules.core.api.services.UserApi;
import ru.pelrorex.modules.core.cache.ICleanUpManager;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.ui.activities.auth.ProfileActivity;
import ru.pelrorex.modules.core.user.PreferencesAdapter;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.utils.text.TextUtils;

import rx.Observable;
import rx.subjects.PublishSubject;

@Singleton
public class AuthManager {

    private Context ctx;
    private PreferencesAdapter prefs;
    private UserApi userApi;
    private CookieManager cookieManager;
    private ApplicationConfig config;
    private ICleanUpManager cleanUpManager;

    // 1 = signed in, 2 = signed out
    private final PublishSubject<Integer> authorizationStateSubject = PublishSubject.create();

    @Inject
    public AuthManager(Context ctx, UserApi userApi, CookieManager cookieManager, ApplicationConfig config, ICleanUpManager cleanUpManager) {
        this.ctx = ctx;
        this.config = config;
        this.userApi = userApi;
        this.cookieManager = cookieManager;
        this.cleanUpManager = cleanUpManager;
        // Every key read or written below lives in the preferences named "auth".
        prefs = PreferencesAdapter.newInstance(ctx, "auth");
    }

    /**
     * Only a non-empty stored nick counts: a saved id or login without a name still reads as
     * signed out.
     */
    public boolean isUserAuthorized() {
        return TextUtils.notEmpty(getName());
    }

    public boolean isNotAuthorized() {
        return TextUtils.isEmpty(getName());
    }

    public String getAuthTypeCode() {
        return prefs.get("auth_login_type", "");
    }

    public String getLogin() {
        return prefs.get("user_login", "");
    }

    public String getName() {
        return prefs.get("auth_user_name", "");
    }

    /**
     * Returns -1 when no id is stored, for example right after logOutSync has removed user_id.
     */
    public long getId() {
        return prefs.get("user_id", -1L);
    }

    @Deprecated
    public String getSid() {
        return prefs.get("auth_sid", "");
    }

    public String getAvatar() {
        return prefs.get("user_avatar", "");
    }

    public void setLogin(String value) {
        prefs.getPreferences().edit()
                .putString("user_login", value)
                .apply();
    }

    /**
     * Writes all five identity keys in one batch through apply(), then emits 1, so subscribers
     * already see the new values in the in-memory preferences.
     */
    public void saveAuthInfo(AuthType authType, SocialLoginData.Result authInfo) {
        prefs.getPreferences().edit()
                .putLong("user_id", authInfo.getId())
                .putString("auth_login_type", authType.code)
                .putString("auth_user_name", authInfo.getNick())
                .putString("user_login", authInfo.getLogin())
                .putString("user_avatar", authInfo.getAvatarUrl())
                .apply();
        authorizationStateSubject.onNext(1);
    }

    /**
     * The login comes from the LoginResult itself; only the id, nick and avatar are read from its
     * LoginData.
     */
    public void saveAuthInfo(LoginResult loginResult) {
        LoginData user = loginResult.data;
        prefs.getPreferences().edit()
            .putLong("user_id", user.getId())
            .putString("user_login", loginResult.login)
            .putString("auth_user_name", user.getNick())
            .putString("auth_login_type", loginResult.type.code)
            .putString("user_avatar", user.getAvatarUrl())
            .apply();
        authorizationStateSubject.onNext(1);
    }

    public void saveAuthInfo(AuthType authType, SignUpResult authInfo) {
        prefs.getPreferences().edit()
                .putLong("user_id", authInfo.getId())
                .putString("auth_login_type", authType.code)
                .putString("auth_user_name", authInfo.getNick())
                .putString("user_login", authInfo.getLogin())
                .putString("user_avatar", authInfo.getAvatarUrl())
                .apply();
        authorizationStateSubject.onNext(1);
    }

    /**
     * Cookies go first, then the stored keys, including user_photo and auth_sid, then the cache
     * cleanup and Facebook logout. With notify false no 2 is emitted, so
     * onAuthorizationStateChanged listeners see no signed-out event; motivateToAuthorize and
     * continueAfterLogin rely on this.
     */
    public void logOutSync(boolean notify) {
        cookieManager.getCookieStore().removeAll();
        prefs.getPreferences().edit()
                .remove("auth_login_type")
                .remove("auth_sid")
                .remove("user_id")
                .remove("user_login")
                .remove("auth_user_name")
                .remove("user_photo")
                .remove("user_avatar")
                .apply();

        cleanPersonalData();

        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut(); // Facebook logout if was
        }

        if (notify) {
            authorizationStateSubject.onNext(2);
        }
    }

    /**
     * Writes keys one by one and leaves the login and login type untouched; photo and avatar are
     * overwritten only when present, so a null avatar keeps the previous URL.
     */
    public void setUserInfo(UserInfo loginUserInfo) {
        prefs.put("user_id", loginUserInfo.getId());
        prefs.put("auth_user_name", loginUserInfo.getName());
        if (loginUserInfo.getPhoto() != null) {
            prefs.put("user_photo", loginUserInfo.getPhoto().getUrl());
        }
        if (loginUserInfo.getAvatar() != null) {
            prefs.put("user_avatar", loginUserInfo.getAvatar().getUrl());
        }

        authorizationStateSubject.onNext(1);
    }

    private void cleanPersonalData() {
        cleanUpManager.cleanUpOnLogout();
    }

    /**
     * Any int is emitted: onAuthorizationStateChanged drops values other than 1 and 2, but
     * continueAfterLogin's take(1) consumes whatever comes next.
     */
    public void updateState(int signState) {
        authorizationStateSubject.onNext(signState);
    }

    /**
     * True means the user was not signed in, stale data was cleared and ProfileActivity was
     * opened; false means the caller may go on.
     */
    public boolean motivateToAuthorize() {
        if (isNotAuthorized()) {
            Toast.makeText(ctx, R.string.error_not_authorized, Toast.LENGTH_LONG).show();
            logOutSync(false); // remove cookies and saved user data
            ProfileActivity.start(ctx, true);
            return true;
        }
        return false;
    }

    /**
     * When signed in, emits 1 at once. Otherwise it opens the login screen and waits for the next
     * state event: a following 1 is emitted, while a 2 from a logout completes the stream empty,
     * because take(1) has already used its one item.
     */
    public Observable<Integer> continueAfterLogin() {
        if (isUserAuthorized()) {
            return Observable.just(1);
        } else {
            Toast.makeText(this.ctx, R.string.error_not_authorized, Toast.LENGTH_LONG).show();
            logOutSync(false); // remove cookies and saved user data
            ProfileActivity.start(this.ctx, true);
            return authorizationStateSubject.take(1)
                    .filter(authState -> authState == 1);
        }
    }


    /**
     * Maps 1 to true and 2 to false. As a PublishSubject, it gives a subscriber only the changes
     * made after it subscribes, never the current state.
     */
    public Observable<Boolean> onAuthorizationStateChanged() {
        return authorizationStateSubject
                .filter(signState -> signState == 1 || signState == 2)
                .map(signState -> signState == 1);
    }

    /**
     * On success saveAuthInfo stores the Google result and emits 1 before the data goes
     * downstream; on failure the server's error text becomes an AuthError.
     */
    public Observable<SocialLoginData> loginThroughGp(String ssoToken) {
        return userApi.loginGp(ssoToken, config.googleSignInClientServerIdForSports)
                .compose(RxUtils.applySchedulers())
                .flatMap(data -> {
                    if (data.isSuccessful()) {
                        saveAuthInfo(AuthType.GOOGLE, data.getResult());
                        return Observable.just(data);
                    } else {
                        return Observable.error(new AuthError(data.getError().getText()));
                    }
                });
    }
}
