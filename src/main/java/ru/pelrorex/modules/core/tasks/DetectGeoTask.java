/*
 * Task with a Void result whose run returns null and whose buildEvent returns null, so TaskBase
 * posts nothing on success and on failure only logs.
 */
package ru.pelrorex.modules.core.tasks;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.services.UserApi;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.user.AppPreferences;

public class DetectGeoTask extends TaskBase<Void> {

    private UserApi api;
    private AppPreferences prefs;

    @Inject
    public DetectGeoTask(UserApi api, AppPreferences prefs) {
        this.api = api;
        this.prefs = prefs;
    }

    @Override
    protected BaseEvent<Void> buildEvent() {
        // A null event tells TaskBase to skip posting.
        return null;
    }

    @Override
    public Void run(TaskContext context) throws Exception {
        return null;
    }
}
