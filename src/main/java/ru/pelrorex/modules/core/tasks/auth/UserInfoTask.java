/*
 * Fetches the current user's info through UserApi with a blocking call and publishes it in a
 * UserInfoEvent that is marked sticky. run either returns the body of a successful response or
 * throws an IOException carrying the HTTP status code, so callers get a value or an error.
 */
package ru.pelrorex.modules.core.tasks.auth;

import com.google.gson.Gson;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Response;

import ru.pelrorex.modules.core.api.services.UserApi;
import ru.pelrorex.modules.core.auth.UserInfo;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;

public class UserInfoTask extends TaskBase<UserInfo> {
    private final Gson gson;
    private final UserApi api;

    @Inject
    public UserInfoTask(final UserApi api, final Gson gson) {
        this.gson = gson;
        this.api = api;
    }

    @Override
    protected UserInfoEvent buildEvent() {
        // A new event instance is created on every call.
        final UserInfoEvent event = new UserInfoEvent();
        event.setSticky(true);
        return event;
    }

    @Override
    public UserInfo run(final TaskContext context) throws Exception {
        // A response that is not successful is reported as an error rather than as a null result.
        final Response<UserInfo> response = api.getUserInfo().execute();
        if (!response.isSuccessful()) {
            throw new IOException("User info request failed with status " + response.code());
        }
        // For a successful reply this is whatever Retrofit deserialized, which can still be null,
        // for example on a 204 reply with no content.
        return response.body();
    }

    /**
     * Empty subclass that gives this task's result its own event type.
     */
    public static class UserInfoEvent extends BaseEvent<UserInfo> {}
}
