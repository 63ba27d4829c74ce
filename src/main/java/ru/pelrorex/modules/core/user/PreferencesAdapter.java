/*
 * Wraps one SharedPreferences file behind overloaded get and put methods, picking the typed
 * accessor from the argument type. Instances come from the default file, a named private file or a
 * given SharedPreferences; reads go straight to the preferences object.
 */
package ru.pelrorex.modules.core.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Typed access to one SharedPreferences file: each put is applied at once.
 */
public class PreferencesAdapter {
    private final SharedPreferences preferences;

    public PreferencesAdapter(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Uses the app's default preferences file, the one preference screens write to.
     */
    public static PreferencesAdapter forDefault(Context context) {
        return new PreferencesAdapter(PreferenceManager.getDefaultSharedPreferences(context));
    }

    /**
     * MODE_PRIVATE keeps the named file readable only by this app.
     */
    public static PreferencesAdapter newInstance(Context context, String name) {
        return new PreferencesAdapter(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * True only when the key is absent; a stored value equal to a default still counts as set.
     */
    public boolean notSet(String key) {
        return !preferences.contains(key);
    }

    public String get(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean get(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * The overload is chosen by the default's type: get(key, 0) reads an int, so a value put as
     * long needs get(key, 0L), and reading with a type other than the stored one throws
     * ClassCastException.
     */
    public int get(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long get(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public float get(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    /**
     * Each put opens its own editor; apply updates memory at once and writes to disk in the
     * background, so several puts make several separate commits, and batching needs
     * getPreferences().edit().
     */
    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void put(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }
}
