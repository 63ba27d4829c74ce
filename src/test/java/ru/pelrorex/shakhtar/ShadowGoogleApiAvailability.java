/*
 * Host stand-in for a device with Play services, which the app is made for: on this host the real
 * GoogleApiAvailability answers SERVICE_INVALID (9); this answers SUCCESS, as such a device does. Set in
 * robolectric.properties, which the start (StartProgram) and the tests both read.
 */
package ru.pelrorex.shakhtar;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Only this method is replaced; the real class's other methods keep their own code.
 */
@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        // SUCCESS lets the start-up register the push token, which StartTest waits for.
        return ConnectionResult.SUCCESS;
    }
}
