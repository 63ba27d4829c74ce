/*
 * Registers a new account as a task. withParams stores login, nick and password and must be called
 * before the task runs. run sends them to UserApi.signUp and returns the response body as it is.
 */
package ru.pelrorex.modules.core.tasks.auth;

import java.io.IOException;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.model.user.SignUpResult;
import ru.pelrorex.modules.core.api.services.UserApi;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;

/**
 * Registers a new account; the password is sent twice as the form expects. The result comes as a
 * sticky Event.
 */
public class SignUpTask extends TaskBase<SignUpResult> {
    private final UserApi api;
    private String login;
    private String nick;
    private String password;

    @Inject
    public SignUpTask(final UserApi api) {
        this.api = api;
    }

    public SignUpTask withParams(final String login, final String nick, final String password) {
        this.login = login;
        this.nick = nick;
        this.password = password;
        return this;
    }

    @Override
    public SignUpResult run(TaskContext context) throws Exception {
        // The same password fills both password fields, so the confirmation always matches.
        final SignUpResult result = api.signUp(login, nick, password, password).execute().body();
        // A missing body, as Retrofit gives for a non-success response, becomes an IOException, so
        // the task fails instead of returning null.
        if (result == null) {
            throw new IOException("no registration response");
        }
        return result;
    }

    @Override
    protected BaseEvent<SignUpResult> buildEvent() {
        final Event event = new Event();
        // Sticky, so a screen that subscribes after registration finished still receives the
        // result.
        event.setSticky(true);
        return event;
    }

    /**
     * A type of its own, so subscribers get registration results apart from other events carrying
     * a SignUpResult.
     */
    public static class Event extends BaseEvent<SignUpResult> {}
}
