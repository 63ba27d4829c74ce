package ru.pelrorex.modules.core.analytics;

import com.crashlytics.android.Crashlytics;

import ru.pelrorex.modules.core.util.crashlytics.CrashlyticsLogger;

/**
 * Forwards crash-context values to Crashlytics as string keys.
 */
public class CrashlyticsAdapter implements CrashlyticsLogger.CrashlyticsAdapter {
    /**
     * Stores the error's message under the key; error must be non-null.
     */
    public void set(String key, Throwable error) {
        Crashlytics.setString(key, error.getMessage());
    }

    @Override
    public void setString(String key, String value) {
        Crashlytics.setString(key, value);
    }
}
