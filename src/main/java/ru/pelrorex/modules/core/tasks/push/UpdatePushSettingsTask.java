/*
 * Sends the device's push settings to the server and can then trigger a subscription sync. run
 * builds a request from the stored token, the debug flag as sandbox, Russian language, the default
 * locale and time zone, and the enabled push types, then calls GSETTINGS. The
 * shouldUpdateSubscriptions flag set through withParams is kept on the instance, so onFailure can
 * pass the same value to the repeat that PushManager schedules.
 */
package ru.pelrorex.modules.core.tasks.push;

import android.util.Log;

import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.PushApi;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.config.app.ApplicationType;
import ru.pelrorex.modules.core.push.PushLanguage;
import ru.pelrorex.modules.core.push.PushManager;
import ru.pelrorex.modules.core.push.PushPreferences;
import ru.pelrorex.modules.core.push.PushRequest;
import ru.pelrorex.modules.core.tasks.ITask;
import ru.pelrorex.modules.core.tasks.TaskContext;

import timber.log.Timber;

public class UpdatePushSettingsTask implements ITask<Void> {

    private final PushApi api;

    private final PushPreferences prefs;

    private final ApplicationConfig config;

    private final PushManager pushManager;

    /**
     * Defaults to false, so withParams(true) must be called before run for subscriptions to be
     * synced.
     */
    private boolean shouldUpdateSubscriptions;

    @Inject
    public UpdatePushSettingsTask(ApplicationConfig config, PushApi api, PushManager pushManager) {
        this.api = api;
        this.config = config;
        this.pushManager = pushManager;
        prefs = pushManager.getPreferences();
    }

    /**
     * Returns this so the call can be chained onto an injected instance.
     */
    public UpdatePushSettingsTask withParams(boolean shouldUpdateSubscriptions) {
        this.shouldUpdateSubscriptions = shouldUpdateSubscriptions;
        return this;
    }

    @Override
    public Void run(TaskContext context) throws Exception {
        final PushRequest request = new PushRequest.Builder()
                .setSandbox(config.isDebug())
                .setToken(prefs.getPushTokenId())
                .setLanguage(PushLanguage.RU)
                .setLocale(Locale.getDefault().toString())
                .setTimeZone(TimeZone.getDefault().getID())
                .initTypes(prefs.arePushesEnabled(), prefs)
                .build();

        final String response = api.execute(PushApi.Method.GSETTINGS, request);
        Log.i("response: %s", response);

        // Both conditions must hold. For example, passing true in an application type other than
        // FLAGMAN only updates the settings.
        if (shouldUpdateSubscriptions & config.applicationType == ApplicationType.FLAGMAN) {
            pushManager.updatePushSubscriptions();
        }
        return null;
    }

    @Override
    public void onSuccess(TaskContext context, Void result) {
        pushManager.confirmSettingsUpdate();
    }

    @Override
    public void onFailure(TaskContext context, Throwable e) {
        Timber.e(e, "Exception during updating push settings, will schedule repeat.");
        pushManager.scheduleSettingsRepeat(shouldUpdateSubscriptions);
    }
}
