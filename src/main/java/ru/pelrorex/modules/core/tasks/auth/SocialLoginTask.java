package ru.pelrorex.modules.core.tasks.auth;

import android.content.Context;

import java.io.IOException;

import retrofit2.Response;

import ru.pelrorex.modules.core.api.model.user.SocialLoginData;
import ru.pelrorex.modules.core.api.model.user.SocialLoginResult;
import ru.pelrorex.modules.core.api.params.AuthType;
import ru.pelrorex.modules.core.api.services.UserApi;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;

/**
 * Signs in on the server with a social network's token; subclasses name the network and send the
 * request. The result comes as a sticky SocialAuthEvent.
 */
public abstract class SocialLoginTask extends TaskBase<SocialLoginResult> {
    protected final Context context;
    protected final UserApi api;

    public SocialLoginTask(final Context context, final UserApi api) {
        this.context = context;
        this.api = api;
    }

    protected abstract AuthType provideAuthType();

    protected abstract Response<SocialLoginData> getAuthResponse() throws Exception;

    @Override
    public SocialLoginResult run(TaskContext context) throws Exception {
        final Response<SocialLoginData> response = getAuthResponse();
        final SocialLoginData data = response.body();
        if (!response.isSuccessful() || data == null) {
            throw new IOException("social login failed with HTTP " + response.code());
        }
        return new SocialLoginResult(provideAuthType(), data);
    }

    @Override
    protected BaseEvent<SocialLoginResult> buildEvent() {
        final SocialAuthEvent event = new SocialAuthEvent();
        event.setSticky(true);
        return event;
    }

    public static class SocialAuthEvent extends BaseEvent<SocialLoginResult> {}
}
