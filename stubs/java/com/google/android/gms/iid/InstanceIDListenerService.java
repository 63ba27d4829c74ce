/*
 * Stand-in for Google's InstanceIDListenerService (com.google.android.gms:play-services-iid; no
 * registry here serves it). No Instance ID service exists here, so no token refresh ever arrives.
 */
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class InstanceIDListenerService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
