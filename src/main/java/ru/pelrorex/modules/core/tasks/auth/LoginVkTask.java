/*
 * VK variant of the social login task. It keeps an access token string and supplies the VK auth
 * type and the VK auth response to the SocialLoginTask base.
 */
package ru.pelrorex.modules.core.tasks.auth;

import android.content.Context;

import com.vk.sdk.VKAccessToken;

import javax.inject.Inject;

import retrofit2.Response;

import ru.pelrorex.modules.core.api.model.user.SocialLoginData;
import ru.pelrorex.modules.core.api.params.AuthType;
import ru.pelrorex.modules.core.api.services.UserApi;

public class LoginVkTask extends SocialLoginTask {
    /**
     * Null until withParams runs, so withParams must be called before the task runs;
     * getAuthResponse sends whatever is stored.
     */
    private String token;

    @Inject
    public LoginVkTask(final Context context, final UserApi api) {
        super(context, api);
    }

    public LoginVkTask withParams(final VKAccessToken token) {
        this.token = token.accessToken;
        return this;
    }

    @Override
    protected AuthType provideAuthType() {
        return AuthType.VK;
    }

    @Override
    protected Response<SocialLoginData> getAuthResponse() throws Exception {
        // execute() runs the Retrofit call synchronously on the current thread and returns the
        // response whether or not it succeeded.
        return api.authVk(token).execute();
    }
}
