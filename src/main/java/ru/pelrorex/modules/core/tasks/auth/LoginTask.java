/*
 * Signs in with e-mail and password as a task. withParams stores the credentials and must be
 * called before the task runs, since run uses whatever the fields hold. run sends them to
 * UserApi.authorize and wraps the response body in a LoginResult together with the login and
 * AuthType.MAIL.
 */
package ru.pelrorex.modules.core.tasks.auth;

import java.io.IOException;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.params.AuthType;
import ru.pelrorex.modules.core.api.services.UserApi;
import ru.pelrorex.modules.core.auth.LoginData;
import ru.pelrorex.modules.core.auth.LoginResult;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;

/**
 * Signs in with e-mail and password; the server's answer comes as a sticky Event whose data says
 * whether the credentials were accepted.
 */
public class LoginTask extends TaskBase<LoginResult> {
    private final UserApi api;
    private String login;
    private String password;

    @Inject
    public LoginTask(final UserApi api) {
        this.api = api;
    }

    public LoginTask withParams(final String login, final String password) {
        this.login = login;
        this.password = password;
        return this;
    }

    @Override
    public LoginResult run(TaskContext context) throws Exception {
        final LoginData data = api.authorize(login, password, "1").execute().body();
        // A missing body, as Retrofit gives for a non-success response, becomes an IOException, so
        // the task fails instead of producing a result with null data.
        if (data == null) {
            throw new IOException("no authorization response");
        }
        return new LoginResult(data, login, AuthType.MAIL);
    }

    @Override
    protected BaseEvent<LoginResult> buildEvent() {
        final Event event = new Event();
        // Sticky, so a screen that subscribes after the login finished still receives the result.
        event.setSticky(true);
        return event;
    }

    /**
     * A type of its own, so subscribers get login results apart from other events carrying a
     * LoginResult.
     */
    public static class Event extends BaseEvent<LoginResult> {}
}
