/*
 * Records key–value diagnostics, such as device parameters and the last analytics event, through a
 * pluggable CrashlyticsAdapter held in a static field. init() must be given an adapter first.
 * Until then every write is only logged to logcat as an error and then dropped.
 */
package ru.pelrorex.modules.core.util.crashlytics;

import android.os.Build;
import android.util.Log;

public class CrashlyticsLogger {
	private static final String TAG = "CrashlyticsLogger";

	private static CrashlyticsAdapter crashlyticsAdapter;

	public static void init(CrashlyticsAdapter adapter) {
		crashlyticsAdapter = adapter;
	}

	public static void logLastAnalyticsEvent(String category, String action, String label) {
		// For category "feed", action "open" and a null label this yields {category = feed action
		// = open}. A non-null label adds " label = ..." before the closing brace.
		String str = "{category = " + category + " action = " + action;
		if (label != null) {
			str += " label = " + label + "}";
		} else {
			str += "}";
		}
		// Writes to the same key every time, so only the most recent event is kept.
		setString("LAST_ANALYTICS_EVENT", str);
	}

	@SuppressWarnings("WeakerAccess")
	public static void logDeviceParams() {
		logOSVersion();
		logManufacturer();
		logDeviceModel();
	}

	public static void logOSVersion() {
		setString("ANDROID_VERSION", Build.VERSION.CODENAME);
		setString("SDK_LEVEL", String.valueOf(Build.VERSION.SDK_INT));
	}

	public static void logManufacturer() {
		setString("MANUFACTURER", Build.MANUFACTURER);
	}

	public static void logDeviceModel() {
		setString("DEVICE_MODEL", Build.MODEL);
	}

	// setting

	private static void setString(String key, String value) {
		if (crashlyticsAdapter != null) {
			crashlyticsAdapter.setString(key, value);
		} else {
			Log.e(TAG, "crashlytics adapter == null key = " + key + " value = " + value);
		}
	}

	// dependency

	public interface CrashlyticsAdapter {
		void setString(String key, String value);
	}
}
