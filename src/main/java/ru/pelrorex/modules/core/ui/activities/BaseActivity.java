/*
 * Common base for the app's activities. It injects shared services, forces the ru-RU locale,
 * manages a tagged progress dialog, loads a fullscreen interstitial when the ad manager calls
 * back, and routes back and Up to the main screen for activities opened from a notification. The
 * lifecycle ties these together: onCreate injects and registers with the link handler, and
 * onResume installs the ad callback. onStop drops the ad manager link. onDestroy unregisters, ends
 * Rx streams, destroys the ad and dismisses the dialog before the superclass runs.
 */
package ru.pelrorex.modules.core.ui.activities;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.snackbar.Snackbar;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.Locale;

import javax.inject.Inject;

import ru.pelrorex.modules.core.analytics.Analytics;
import ru.pelrorex.modules.core.applinks.AppLink;
import ru.pelrorex.modules.core.applinks.AppLinkHost;
import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.di.InjectorProvider;
import ru.pelrorex.modules.core.di.components.CoreComponent;
import ru.pelrorex.modules.core.events.EventManager;
import ru.pelrorex.modules.core.push.PushManager;
import ru.pelrorex.modules.core.tasks.TaskExecutor;
import ru.pelrorex.modules.core.ui.dialogs.ProgressDialogFragment;
import ru.pelrorex.modules.core.ui.util.InterstitialAdListener;
import ru.pelrorex.modules.core.user.AppPreferences;
import ru.pelrorex.modules.core.util.ads.AdsManager;
import ru.pelrorex.modules.core.util.ads.ShowAdHolder;
import ru.pelrorex.modules.core.util.localization.LocaleContextWrapper;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class BaseActivity extends AppCompatActivity {

	@Inject
	public Analytics analytics;
	@Inject
	protected ShowAdHolder showAd;
	@Inject
	protected AdsManager adsManager;
	@Inject
	protected TaskExecutor executor;
	@Inject
	protected AuthManager authManager;
	@Inject
	protected PushManager pushManager;
	@Inject
	protected ApplicationConfig appConfig;
	@Inject
	protected EventManager eventManager;
	@Inject
	protected AppPreferences preferences;
	@Inject
	protected IAppLinkHandler appLinkHandler;
	@Inject
	protected InputMethodManager inputMethodManager;

	protected DialogFragment progressDialog;
	private ActionMode actionMode;

	private MoPubInterstitial fullscreenAd;

	/**
	 * Starts false and receives true in onDestroy. A BehaviorSubject replays its latest value, so
	 * a stream wrapped by unsubscribeOnDestroy after destroy sees true at once and completes.
	 */
	protected final BehaviorSubject<Boolean> destroySubject = BehaviorSubject.create(false);

	/**
	 * Marks an intent so the opened activity treats back and Up as a return to the main activity;
	 * see shouldRecreateTask.
	 */
	protected static void setFromPush(Intent intent) {
		intent.putExtra("extra_open_from_notification", true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reattaches to a progress dialog that the fragment manager restored after recreation, so
		// dismissProgressDialog can still close it.
		progressDialog = getRunningProgressDialog();
		inject(getInjector());
		// This must follow inject, because appLinkHandler is null until injection runs.
		appLinkHandler.register(this);
		checkForGPSIssues();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adsManager.setCallback(this::loadAds);
	}

	private void loadAds() {
		if (!isSplashScreen()) {
			fullscreenAd = new MoPubInterstitial(this, preferences.getFullscrenAdId());
			fullscreenAd.setInterstitialAdListener(new InterstitialAdListener());
			fullscreenAd.load();
		}
	}

	private boolean isSplashScreen() {
		return this instanceof SplashActivity;
	}

	protected Injector getInjector(){
		// The Application must implement InjectorProvider, otherwise this cast throws
		// ClassCastException.
		return ((InjectorProvider) getApp()).getInjector();
	}

	private void checkForGPSIssues() {
		if (pushManager.hasGPSIssues()) {
			pushManager.getGPSFixDialog().show(getSupportFragmentManager(), "GPSFixDialogFragment");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// a successful result for request 165 is not passed on
		if (requestCode == 165 && resultCode == RESULT_OK) {
			return;
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	protected void showProgressDialog() {
		progressDialog = ProgressDialogFragment.show(getSupportFragmentManager(), "tag_progress_dialog", false);
	}

	protected DialogFragment getRunningProgressDialog() {
		return ((DialogFragment) getSupportFragmentManager().findFragmentByTag("tag_progress_dialog"));
	}

	/**
	 * Closes the held dialog if there is one, otherwise the one found by tag. The state-loss
	 * variant avoids the exception a dismiss after state saving would throw, which matters because
	 * this also runs from onDestroy.
	 */
	protected void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismissAllowingStateLoss();
			progressDialog = null;
		} else {
			final DialogFragment runningProgressDialog = getRunningProgressDialog();
			if (runningProgressDialog != null) {
				runningProgressDialog.dismissAllowingStateLoss();
			}
		}
	}

	protected void showSnack(int resId) {
		Snackbar.make(findViewById(android.R.id.content), resId, Snackbar.LENGTH_LONG).show();
	}

	public ActionMode getActionMode() {
		return actionMode;
	}

	public void setActionMode(ActionMode actionMode) {
		this.actionMode = actionMode;
	}

	@Override
	protected void attachBaseContext(Context context) {
		// Every subclass gets this fixed ru-RU locale on its base context, whatever the device
		// locale is.
		Locale locale = new Locale("ru", "RU");
		super.attachBaseContext(LocaleContextWrapper.wrap(context, locale));
	}

	protected void inject(Injector injector) {
		CoreComponent coreComponent = injector.component();
		coreComponent.inject(this);
	}

	public Application getApp() {
		return getApplication();
	}

	/**
	 * Apply with compose(). The upstream is cut off at the first true from destroySubject, which
	 * is emitted when onDestroy runs.
	 */
	protected <T> Observable.Transformer<T, T> unsubscribeOnDestroy() {
		return observable -> observable.takeUntil(destroySubject.filter(isDestroyed -> isDestroyed));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// With a notification-opened intent, Up goes to the main activity just as back does.
			// Otherwise Up simply finishes this activity, and any other item goes to the
			// superclass.
			if (shouldRecreateTask()) {
				navigateToMainActivity();
				return true;
			} else {
				finish();
				return true;
			}
		}
		return super.onOptionsItemSelected(item);
	}

	private void navigateToMainActivity() {
		final AppLink mainLink = new AppLink(AppLinkHost.MAIN_ACTIVITY, 0L);
		mainLink.withReoderToFrontFlag(true);
		appLinkHandler.handleAppLink(mainLink);
		finish();
	}

	@Override
	public void onBackPressed() {
		if (shouldRecreateTask()) {
			navigateToMainActivity();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * True only for intents marked by setFromPush, since the extra defaults to false.
	 */
	private boolean shouldRecreateTask() {
		return getIntent().getBooleanExtra("extra_open_from_notification", false);
	}

	@Override
	protected void onStop() {
		super.onStop();
		adsManager.destroyLink();
	}

	@Override
	protected void onDestroy() {
		appLinkHandler.unregister();
		destroySubject.onNext(true);
		destroyFullscreenAd();
		dismissProgressDialog();
		super.onDestroy();
	}

	private void destroyFullscreenAd() {
		if (fullscreenAd != null){
			fullscreenAd.destroy();
		}
	}
}
