package ru.pelrorex.modules.core.tasks.auth;

import android.content.Context;

import javax.inject.Inject;

import retrofit2.Response;

import ru.pelrorex.modules.core.api.model.user.SocialLoginData;
import ru.pelrorex.modules.core.api.params.AuthType;
import ru.pelrorex.modules.core.api.services.UserApi;

/**
 * Logs in through Facebook by sending the Facebook access token to UserApi.authFb. withParams must
 * be called before the task runs.
 */
public class LoginFbTask extends SocialLoginTask {
    /**
     * Set by withParams; stays null if the task runs without it.
     */
    private String token;

    @Inject
    public LoginFbTask(final Context context, final UserApi api) {
        super(context, api);
    }

    /**
     * Returns this so the call can be chained before the task is executed.
     */
    public LoginFbTask withParams(final String token) {
        this.token = token;
        return this;
    }

    @Override
    protected AuthType provideAuthType() {
        return AuthType.FACEBOOK;
    }

    @Override
    protected Response<SocialLoginData> getAuthResponse() throws Exception {
        return api.authFb(token).execute();
    }
}
