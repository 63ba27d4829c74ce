/*
 * Coordinates push registration, settings updates and favourite-team subscription updates. Each
 * step runs as a task on the TaskExecutor, and each task is handed this manager so it can confirm
 * success or ask for a retry. A retry either waits on a two-thread scheduler, with a delay that
 * starts at five seconds and triples each time it fires, or, when offline, records a pending flag
 * in PushPreferences and waits for connectivity to return. The three delays, the three futures and
 * the persisted flags form the shared state, and each confirm method resets its delay and clears
 * its flag.
 */
package ru.pelrorex.modules.core.push;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.PushApi;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.config.app.ApplicationType;
import ru.pelrorex.modules.core.favorites.FavoritesChangeEvent;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.tasks.TaskExecutor;
import ru.pelrorex.modules.core.tasks.push.PushRegistrationTask;
import ru.pelrorex.modules.core.tasks.push.UpdatePushSettingsTask;
import ru.pelrorex.modules.core.tasks.push.UpdatePushSubscriptionsTask;
import ru.pelrorex.modules.core.ui.dialogs.GoogleApiErrorDialogFragment;
import ru.pelrorex.modules.core.util.ConnectivityStateReceiver;
import ru.pelrorex.modules.utils.ConnectivityUtils;
import ru.pelrorex.modules.utils.text.StringUtils;

import timber.log.Timber;

public class PushManager {

    private static final long INIT_DELAY = 5000L;
    private final Context ctx;
    private final PushApi api;
    private final ApplicationConfig config;
    private final PushPreferences prefs;
    private final FavoritesManager favManager;
    private final TaskExecutor executor;
    private ConnectivityStateReceiver receiver;
    private ScheduledThreadPoolExecutor scheduleExecutor;
    private ScheduledFuture repeatRegistrationFuture;
    private ScheduledFuture repeatSubscriptionsFuture;
    private ScheduledFuture repeatSettingsFuture;
    private long registrationRepeatDelay;
    private long subscriptionsRepeatDelay;
    private long settingsRepeatDelay;

    @Inject
    public PushManager(Context ctx,
                       ApplicationConfig config,
                       PushApi api,
                       ConnectivityStateReceiver receiver,
                       PushPreferences prefs,
                       TaskExecutor executor,
                       FavoritesManager favManager) {

        this.ctx = ctx;
        this.api = api;
        this.prefs = prefs;
        this.config = config;
        this.receiver = receiver;
        this.executor = executor;
        this.favManager = favManager;

        // Two threads serve the three retry kinds. The retry lambdas run on these threads and
        // update the delay fields from there.
        scheduleExecutor = new ScheduledThreadPoolExecutor(2);
        registrationRepeatDelay =
                subscriptionsRepeatDelay =
                settingsRepeatDelay = getInitDelay();

        // Favourite changes that need a subscription update are debounced by five seconds, so a
        // burst of edits yields one update after the last event. Only the FLAGMAN application type
        // acts on them, and errors go to Timber.
        favManager
                .getFavouritesChangeSubject()
                .filter(FavoritesChangeEvent::isNeedUpdatePushSubscriptions)
                .debounce(5, TimeUnit.SECONDS)
                .filter(event -> config.applicationType == ApplicationType.FLAGMAN)
                .subscribe(event -> updatePushSubscriptions(), Timber::e);
    }

    public PushPreferences getPreferences() {
        return prefs;
    }

    public void init() {
        // Defaults go in first. Because setIfNeed leaves already stored values alone, calling init
        // again does not reset the user's choices.
        prefs.initDefaults();
        boolean hasGPS = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(ctx) == ConnectionResult.SUCCESS;

        // Without Play Services nothing is sent and no retry is scheduled here; only a later init
        // call tries again.
        if (!hasGPS) {
            Timber.e("Google Play Services are unavailable, will repeat attempt of registration on next app launch.");
            return;
        }

        if (isRegistrationNeeded()) {
            registerAndUpdateSettings();
        } else {
            // An install that is already registered only sends its settings, passing true for
            // updateSubscriptions.
            updatePushSettings(true);
        }
    }

    void registerAndUpdateSettings() {
        executor.execute(new PushRegistrationTask(ctx, config, api, prefs, this));
    }

    public void updatePushSettings(boolean updateSubscriptions) {
        executor.execute(new UpdatePushSettingsTask(config, api, this).withParams(updateSubscriptions));
    }

    public void updatePushSubscriptions() {
        executor.execute(new UpdatePushSubscriptionsTask(api, prefs, this, favManager));
    }

    private boolean isRegistrationNeeded() {
        int savedAppVersion = prefs.getVersionCode();
        int currentVersion = config.versionCode;
        // Registration is needed when the stored version code differs from config.versionCode,
        // with unset (-1) counting as different, or when no token is stored. For example, a stored
        // 41 with a current 42 re-registers even if a token exists.
        boolean needToUpdateVersion = savedAppVersion == -1 || savedAppVersion != currentVersion;
        boolean needToUpdateToken = StringUtils.emptyOrNull(prefs.getPushTokenId());

        return needToUpdateVersion || needToUpdateToken;
    }

    /**
     * Called on success: stops any pending retry, clears the persisted flag and restarts the next
     * backoff at five seconds.
     */
    public void confirmRegistration() {
        cancelRegistrationRepeat();
        registrationRepeatDelay = getInitDelay();
    }

    public void confirmSettingsUpdate() {
        cancelSettingsRepeat();
        settingsRepeatDelay = getInitDelay();
    }

    public void confirmSubscriptionsUpdate() {
        cancelSubscriptionsRepeat();
        subscriptionsRepeatDelay = getInitDelay();
    }

    private void cancelSettingsRepeat() {
        if (repeatSettingsFuture != null) {
            // cancel(true) also interrupts the retry if it is already running.
            repeatSettingsFuture.cancel(true);
            repeatSettingsFuture = null;
        }

        // The flag is cleared even when no future was pending, so a confirmation also drops a
        // pending offline replay.
        prefs.setNeedToUpdateSettings(false);
    }

    private void cancelRegistrationRepeat() {
        if (repeatRegistrationFuture != null) {
            repeatRegistrationFuture.cancel(true);
            repeatRegistrationFuture = null;
        }

        prefs.setNeedToRegister(false);
    }

    public boolean hasGPSIssues() {
        return prefs.getGPSConnectionCode() != -1;
    }

    public GoogleApiErrorDialogFragment getGPSFixDialog() {
        return GoogleApiErrorDialogFragment.newInstance(prefs.getGPSConnectionCode(), 165);
    }

    private void cancelSubscriptionsRepeat() {
        if (repeatSubscriptionsFuture != null) {
            repeatSubscriptionsFuture.cancel(true);
            repeatSubscriptionsFuture = null;
        }

        prefs.setNeedToUpdateSubscriptions(false);
    }

    public void scheduleRegistrationRepeat() {
        if (ConnectivityUtils.notConnected(ctx)) {
            prefs.setNeedToRegister(true);
            // The flag stays set while offline so onConnectionRestored knows to register. An
            // earlier future is not cancelled on this path.
            onConnectionLost();

            return;
        }

        cancelRegistrationRepeat();
        // The delay grows inside the task, so this retry waits the current value and the next one
        // waits three times longer: 5000, 15000, 45000 ms and so on, until confirmRegistration
        // resets it.
        repeatRegistrationFuture = scheduleExecutor.schedule(() -> {
            registrationRepeatDelay = increaseDelay(registrationRepeatDelay);
            registerAndUpdateSettings();
        }, registrationRepeatDelay, TimeUnit.MILLISECONDS);
    }

    public void scheduleSettingsRepeat(boolean updateSubscriptions) {
        if (ConnectivityUtils.notConnected(ctx)) {
            prefs.setNeedToUpdateSettings(true);

            // A settings update that also carries subscriptions marks both flags, and
            // onConnectionRestored then replays them as two separate calls.
            if (updateSubscriptions) {
                prefs.setNeedToUpdateSubscriptions(true);
            }

            onConnectionLost();

            return;
        }

        cancelSettingsRepeat();
        repeatSettingsFuture = scheduleExecutor.schedule(() -> {
            settingsRepeatDelay = increaseDelay(settingsRepeatDelay);
            updatePushSettings(updateSubscriptions);
        }, settingsRepeatDelay, TimeUnit.MILLISECONDS);
    }

    public void scheduleSubscriptionsRepeat() {
        // Unlike the other two schedulers, this one clears the pending future and flag before the
        // connectivity check. When offline, the flag is set again right after.
        cancelSubscriptionsRepeat();
        if (ConnectivityUtils.notConnected(ctx)) {
            prefs.setNeedToUpdateSubscriptions(true);
            onConnectionLost();

            return;
        }

        repeatSubscriptionsFuture = scheduleExecutor.schedule(() -> {
            subscriptionsRepeatDelay = increaseDelay(subscriptionsRepeatDelay);
            updatePushSubscriptions();
        }, subscriptionsRepeatDelay, TimeUnit.MILLISECONDS);
    }

    private void onConnectionLost() {
        // The receiver is registered each time a step fails while offline, always with the same
        // callback.
        receiver.setOnConnectedCacllback(this::onConnectionRestored);
        receiver.register();
    }

    private void onConnectionRestored() {
        // The receiver is unregistered before replaying, so one restored connection triggers one
        // round of replays.
        receiver.unregister();
        receiver.setOnConnectedCacllback(null);

        // A pending registration takes precedence. When it is set, the settings and subscription
        // flags are not acted on here.
        if (prefs.needToRegister()) {
            registerAndUpdateSettings();

            return;
        }

        if (prefs.needToUpdateSettings()) {
            updatePushSettings(false);
        }

        if (prefs.needToUpdateSubscriptions()) {
            updatePushSubscriptions();
        }
    }

    private long getInitDelay() {
        return PushManager.INIT_DELAY;
    }

    private long increaseDelay(long from) {
        // Triples the delay. Starting from five seconds, the fourth retry waits 135 seconds.
        return from * 3;
    }

}
