/*
 * Process-wide holder for the app context, resources, preferences, analytics, the MoPub manager
 * and a SportsExecutor. getInstance creates the single instance lazily, using double-checked
 * locking on a volatile field. init must run once with the DI component before any getter is used,
 * because the injected fields, the executor and the resources are null until then; init also
 * starts Crashlytics and turns off MoPub SDK logging.
 */
package ru.pelrorex.common;

import android.content.Context;
import android.content.res.Resources;

import com.crashlytics.android.Crashlytics;
import com.mopub.common.logging.MoPubLog;

import java.util.logging.Level;

import javax.inject.Inject;

import ru.pelrorex.DefaultPreferences;
import ru.pelrorex.analytics.MyAnalytics;
import ru.pelrorex.di.components.AppComponent;
import ru.pelrorex.manager.MoPubManager;

public class SportsManager {
	private static volatile SportsManager sInstance = null;

	@Inject
	protected DefaultPreferences prefs;

	@Inject
	protected Context appContext;

	@Inject
	protected MyAnalytics analytics;

	@Inject
	protected MoPubManager moPubManager;

	private SportsExecutor mExecutor;
	private Resources mResources;

	public static SportsManager getInstance() {
		SportsManager localInstance = sInstance;
		if (localInstance == null) {
			synchronized (SportsManager.class) {
				// The field is read again under the lock, so two threads that both pass the first
				// check still create only one instance.
				localInstance = sInstance;
				if (localInstance == null) {
					sInstance = localInstance = new SportsManager();
				}
			}
		}
		return localInstance;
	}

	public void init(AppComponent component) {
		component.inject(this);
		this.mExecutor = new SportsExecutor();
		this.mResources = appContext.getResources();
		Crashlytics.start(appContext);
		MoPubLog.setSdkHandlerLevel(Level.OFF);
	}

	public Context getApplicationContext() {
		return appContext;
	}

	public DefaultPreferences getDefaultPrefs() {
		return prefs;
	}

	public SportsExecutor getExecutor() {
		return mExecutor;
	}

	public Resources getResources() {
		return mResources;
	}

	public MyAnalytics getAnalytics() {
		return analytics;
	}

	public MoPubManager getMoPubManager() {
		return moPubManager;
	}
}
