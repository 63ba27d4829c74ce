/*
 * Sets the four @Inject fields of DebugActivity (cookie manager, push preferences, app preferences
 * and Glide) from Providers passed to create. injectMembers calls each provider's get() and
 * assigns the result through a static setter for that field. It touches only fields declared in
 * DebugActivity, so the BaseActivity fields need their own injection, which DebugActivity.inject
 * requests by also calling super.inject.
 */
package ru.pelrorex.modules.core.ui.activities;

import com.bumptech.glide.Glide;

import dagger.MembersInjector;

import java.net.CookieManager;

import javax.inject.Provider;

import ru.pelrorex.modules.core.push.PushPreferences;
import ru.pelrorex.modules.core.user.AppPreferences;

public final class DebugActivity_MembersInjector implements MembersInjector<DebugActivity> {
  @Override
  public void injectMembers(DebugActivity instance) {
    injectCookieManager(instance, cookieManagerProvider.get());
    injectPushPrefs(instance, pushPrefsProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectGlide(instance, glideProvider.get());
  }

  public static MembersInjector<DebugActivity> create(Provider<CookieManager> cookieManagerProvider,
      Provider<PushPreferences> pushPrefsProvider, Provider<AppPreferences> prefsProvider,
      Provider<Glide> glideProvider) {
    return new DebugActivity_MembersInjector(cookieManagerProvider, pushPrefsProvider, prefsProvider, glideProvider);
  }

  /**
   * Each setter writes the field directly, which works because the fields are package-private and
   * this class is in the same package.
   */
  public static void injectCookieManager(DebugActivity instance, CookieManager cookieManager) {
    instance.cookieManager = cookieManager;
  }

  public static void injectPushPrefs(DebugActivity instance, PushPreferences pushPrefs) {
    instance.pushPrefs = pushPrefs;
  }

  public static void injectPrefs(DebugActivity instance, AppPreferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectGlide(DebugActivity instance, Glide glide) {
    instance.glide = glide;
  }

  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<PushPreferences> pushPrefsProvider;

  private final Provider<AppPreferences> prefsProvider;

  private final Provider<Glide> glideProvider;

  /**
   * The providers are stored once, and the asserts run only when Java assertions are enabled.
   */
  private DebugActivity_MembersInjector(Provider<CookieManager> cookieManagerProvider,
      Provider<PushPreferences> pushPrefsProvider, Provider<AppPreferences> prefsProvider,
      Provider<Glide> glideProvider) {
    assert cookieManagerProvider != null;
    this.cookieManagerProvider = cookieManagerProvider;
    assert pushPrefsProvider != null;
    this.pushPrefsProvider = pushPrefsProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert glideProvider != null;
    this.glideProvider = glideProvider;
  }
}
