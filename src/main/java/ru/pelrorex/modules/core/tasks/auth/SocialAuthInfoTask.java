package ru.pelrorex.modules.core.tasks.auth;

import java.io.IOException;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.model.user.SocialAuthInfo;
import ru.pelrorex.modules.core.api.services.UserApi;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;

/**
 * Loads the social sign-in settings (scopes per network). The target tells the subscriber which
 * sign-in to continue with: 0 VK, 1 Facebook.
 */
public class SocialAuthInfoTask extends TaskBase<SocialAuthInfo> {
    private final UserApi api;
    private int target;

    @Inject
    public SocialAuthInfoTask(final UserApi api) {
        this.api = api;
    }

    public SocialAuthInfoTask withTarget(final int target) {
        this.target = target;
        return this;
    }

    @Override
    public SocialAuthInfo run(TaskContext context) throws Exception {
        final SocialAuthInfo info = api.getSocialAuthInfo().execute().body();
        if (info == null) {
            throw new IOException("no social auth info");
        }
        return info;
    }

    @Override
    protected BaseEvent<SocialAuthInfo> buildEvent() {
        final SocialAuthInfoEvent event = new SocialAuthInfoEvent(target);
        event.setSticky(true);
        return event;
    }

    public static class SocialAuthInfoEvent extends BaseEvent<SocialAuthInfo> {
        private final int target;

        public SocialAuthInfoEvent(int target) {
            this.target = target;
        }

        public int getTarget() {
            return target;
        }
    }
}
