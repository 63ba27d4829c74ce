/*
 * Stand-in for Google Cloud Messaging's GcmListenerService (com.google.android.gms:play-services-gcm;
 * no registry here serves it). No push service delivers anything here; a message handed to the
 * service in a "com.google.android.c2dm.intent.RECEIVE" intent (sender in the "from" extra) is
 * passed to onMessageReceived as GCM would.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null && ACTION_RECEIVE.equals(intent.getAction())) {
                Bundle data = intent.getExtras() != null ? intent.getExtras() : new Bundle();
                String from = data.getString("from");
                data.remove("from");
                // Here this runs on the main thread; the library calls it on a background thread.
                onMessageReceived(from, data);
            }
        } finally {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
