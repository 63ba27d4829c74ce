/*
 * Runs a callback each time a connectivity broadcast arrives while the device reports a
 * connection. register and unregister share the registered flag so repeated calls in either
 * direction do nothing.
 */
package ru.pelrorex.modules.core.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import javax.inject.Inject;

import ru.pelrorex.modules.utils.ConnectivityUtils;

/**
 * Listens for connectivity changes while registered and calls back once the device is connected.
 */
public class ConnectivityStateReceiver extends BroadcastReceiver {
    private final Context ctx;
    private Runnable onConnectedCallback;
    /**
     * Guards against registering twice and against unregisterReceiver on a receiver that is not
     * registered, which throws IllegalArgumentException.
     */
    private boolean registered;

    @Inject
    public ConnectivityStateReceiver(Context ctx) {
        this.ctx = ctx;
    }

    public void setOnConnectedCacllback(Runnable onConnectedCallback) {
        this.onConnectedCallback = onConnectedCallback;
    }

    /**
     * synchronized so concurrent register and unregister calls cannot both pass the flag check.
     */
    public synchronized void register() {
        if (!registered) {
            ctx.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
    }

    public synchronized void unregister() {
        if (registered) {
            ctx.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The callback is read on every broadcast, so it may be set before or after register; when
        // null, or when the device is offline, broadcasts are ignored.
        if (ConnectivityUtils.isConnected(context) && onConnectedCallback != null) {
            onConnectedCallback.run();
        }
    }
}
