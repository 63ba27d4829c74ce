/*
 * Stand-in for Google's InstanceID (com.google.android.gms:play-services-iid; no registry here serves
 * it). Google's servers, which issue the real tokens, cannot be reached here: getToken hands out a
 * token made for this install (a random UUID, made on the first call and kept in the app's
 * preferences), so the app's push registration runs against its own API server.
 */
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {

    private final SharedPreferences prefs;

    private InstanceID(Context context) {
        prefs = context.getSharedPreferences("com.google.android.gms.iid.InstanceID", Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context.getApplicationContext());
    }

    /**
     * Arguments are ignored and nothing blocks or throws; the library's call does network I/O and
     * can throw.
     */
    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        synchronized (InstanceID.class) {
            String token = prefs.getString("token", null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                prefs.edit().putString("token", token).apply();
            }
            return token;
        }
    }
}
