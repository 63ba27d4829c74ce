package ru.pelrorex.modules.core.analytics;

import com.crashlytics.android.Crashlytics;

public class CrashlyticsAdapter {
    /**
     * Stores only the error message under the key.
     */
    public void set(String key, Throwable error) {
        Crashlytics.setString(key, error.getMessage());
    }
}
