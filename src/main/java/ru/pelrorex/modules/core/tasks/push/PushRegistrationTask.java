/*
 * Registers the device for push messages: run fetches a GCM token for the configured sender id,
 * unsubscribes the previously stored token from everything if the token changed, then stores the
 * new token with the app version code and asks PushManager to update settings. onSuccess confirms
 * registration with PushManager, and onFailure logs the error and asks PushManager to schedule
 * another attempt.
 */
package ru.pelrorex.modules.core.tasks.push;

import android.content.Context;

import com.google.android.gms.iid.InstanceID;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.PushApi;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.push.PushManager;
import ru.pelrorex.modules.core.push.PushPreferences;
import ru.pelrorex.modules.core.push.PushRequest;
import ru.pelrorex.modules.core.tasks.ITask;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.utils.text.StringUtils;

import timber.log.Timber;

public class PushRegistrationTask implements ITask<Void> {

    private final Context ctx;

    private final PushApi api;

    private final PushPreferences prefs;

    private final ApplicationConfig config;

    private final PushManager pushManager;

    @Inject
    public PushRegistrationTask(Context ctx, ApplicationConfig config, PushApi api, PushPreferences prefs, PushManager pushManager) {
        this.ctx = ctx;
        this.api = api;
        this.prefs = prefs;
        this.config = config;
        this.pushManager = pushManager;
    }

    @Override
    public Void run(TaskContext context) throws Exception {
        // The sender id is passed as the authorized entity and "GCM" as the scope, with no extras.
        final String token = InstanceID.getInstance(ctx).getToken(config.pushSenderId, "GCM", null);
        // An empty or null token is treated as a failure, so it is never stored over an existing
        // one.
        if (StringUtils.emptyOrNull(token)) {
            throw new IllegalStateException("Obtained null token");
        }

        // Read before the new token is written below, because after that the old value is gone and
        // could no longer be unsubscribed.
        final String previousRegistrationId = prefs.getPushTokenId();
        // Skipped on first registration, when nothing is stored, and when the same token comes
        // back, so an unchanged token sends no request.
        if (StringUtils.notEmpty(previousRegistrationId) && !previousRegistrationId.equals(token)) {
            unsubscribePreviousToken(previousRegistrationId);
        }

        // Reached only after a successful unsubscribe, since an exception there ends run before
        // the new token is saved.
        prefs.setRegistrationId(token);
        prefs.setVersionCode(config.versionCode);
        pushManager.updatePushSettings(true);

        return null;
    }

    private void unsubscribePreviousToken(String previousRegistrationId) throws Exception {
        final PushRequest request = new PushRequest.Builder()
                .setToken(previousRegistrationId)
                .setRemoveEvents(true)
                .setRemoveFavoriteTeams(true)
                .build();
        final String response = api.execute(PushApi.Method.UNSUBSCRIBE_ALL, request);
        Timber.d("Response: %s ", response);
    }

    @Override
    public void onSuccess(TaskContext context, Void result) {
        pushManager.confirmRegistration();
    }

    @Override
    public void onFailure(TaskContext context, Throwable e) {
        Timber.e(e, "Failed to obtain GCM token, will schedule repeat");
        pushManager.scheduleRegistrationRepeat();
    }
}
