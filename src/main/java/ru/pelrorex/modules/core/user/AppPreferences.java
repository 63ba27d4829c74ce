/*
 * Wraps the default SharedPreferences of the given Context in a PreferencesAdapter and exposes
 * typed getters and setters for app state. That state covers version codes, VIP and subscription
 * flags, country code, the test-server switch, the blocked flag, update dialog texts, the minimum
 * SDK and cached ad unit ids. Every named key constant goes through StringUtils.md5 once when the
 * class loads, while the ad id keys are stored under literal names. Each getter supplies its own
 * default when a key is absent, so callers never need to check whether a value exists first.
 */
package ru.pelrorex.modules.core.user;

import android.content.Context;
import android.preference.PreferenceManager;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.model.AdsIds;
import ru.pelrorex.modules.utils.text.StringUtils;

/**
 * Вспомагательный класс для работы с SharedPreferences
 */
public class AppPreferences {

    /**
     * Keys are computed once at class initialization, so changing an input string here leaves any
     * values saved under the old key unreachable.
     */
    private static final String KEY_VIP = StringUtils.md5("vip_account");
    private static final String KEY_VERSION = StringUtils.md5("app_version_code");
    private static final String KEY_COUNTRY_CODE = StringUtils.md5("country_code");

    private static final String KEY_TEST_SERVER_ENABLED = StringUtils.md5("key_test_server");

    private static final String KEY_SUBSCRIPTION_NO_ADS = StringUtils.md5("subscription_no_ads");
    private static final String KEY_SUBSCRIPTION_CHECK_TIME = StringUtils.md5("subscription_check_time");

    private static final String KEY_IS_BLOCKED = StringUtils.md5("is_blocked");

    private static final String KEY_TITLE_UPDATE = StringUtils.md5("title_update");
    private static final String KEY_TEXT_UPDATE = StringUtils.md5("text_update");

    private static final String KEY_VERSION_LAST_SAVING = StringUtils.md5("version_last_saving");

    private static final String KEY_OLD_VERSION = StringUtils.md5("old_app_version_code");

    private static final String KEY_MINSDK_VERSION = StringUtils.md5("min_adk_version");

    /**
     * Shared by every accessor and exposed through getAdapter for callers that need keys not
     * wrapped here.
     */
    private PreferencesAdapter adapter;

    @Inject
    public AppPreferences(Context ctx) {
        adapter = new PreferencesAdapter(PreferenceManager.getDefaultSharedPreferences(ctx));
    }

    public PreferencesAdapter getAdapter() {
        return adapter;
    }

    public int getAppVersion() {
        // -1 means no version code has been stored yet.
        return adapter.get(KEY_VERSION, -1);
    }

    public void setAppVersion(int version) {
        adapter.put(KEY_VERSION, version);
    }

    public boolean isVip() {
        return adapter.get(KEY_VIP, false);
    }

    public void setCountryCode(String countryCode) {
        adapter.put(KEY_COUNTRY_CODE, countryCode);
    }

    public String getCountryCode() {
        // Returns the empty string when no country code was saved.
        return adapter.get(KEY_COUNTRY_CODE, "");
    }

    public boolean hasSubscription() {
        return adapter.get(KEY_SUBSCRIPTION_NO_ADS, false);
    }

    public long getSubscriptionCheckTime() {
        return adapter.get(KEY_SUBSCRIPTION_CHECK_TIME, 0L);
    }

    public void setHasSubscription(boolean hasSubscription) {
        adapter.put(KEY_SUBSCRIPTION_NO_ADS, hasSubscription);
        // The check time is written together with the flag, so getSubscriptionCheckTime reports
        // when the subscription state was last set, whether it was true or false.
        adapter.put(KEY_SUBSCRIPTION_CHECK_TIME, System.currentTimeMillis());
    }

    public void enableTestServer(boolean enabled) {
        adapter.put(KEY_TEST_SERVER_ENABLED, enabled);
    }

    public boolean isTestServerEnabled() {
        return adapter.get(KEY_TEST_SERVER_ENABLED, false);
    }

    public void saveAdsIds(AdsIds ids) {
        // The ad ids and the cache time are written only when the previous save is at least 24
        // hours old. On the very first call the stored time defaults to 0, so the block runs.
        if (!adsAlreadySavedToday()) {
            adapter.put("fullscreen_id", ids.getFullscreenId());
            adapter.put("native_ads_big_id", ids.getNativeAdsBigId());
            adapter.put("native_ads_mini_id", ids.getNativeAdsMiniId());
            adapter.put("fullscreen_tablet_id", ids.getFullscreenTabletId());
            adapter.put("format300x250_id", ids.getFormat300x250Id());
            adapter.put("key_ads_branding", ids.getBranding());
            adapter.put("ads_ids_cache_time", System.currentTimeMillis());
        }
    }

    private boolean adsAlreadySavedToday() {
        long lastSaved = adapter.get("ads_ids_cache_time", 0L);
        // The window is 24*60*60*1000 = 86,400,000 ms after the last save, a rolling day rather
        // than a calendar day. For example, after a save at 10:00, a call at 09:59 the next day is
        // skipped and one at 10:00 writes again.
        return System.currentTimeMillis() < lastSaved + 24 * 60 * 60 * 1000;
    }

    public String getFullscrenAdId() {
        return adapter.get("fullscreen_id", "");
    }

    public String getNativeAdsBigId() {
        return adapter.get("native_ads_big_id", "");
    }

    public String getNativeAdsMiniId() {
        return adapter.get("native_ads_mini_id", "");
    }

    public String getFormat300x250AdId() {
        return adapter.get("format300x250_id", "");
    }

    public String getBranding() {
        return adapter.get("key_ads_branding", "");
    }

    /**
     * The old version is kept as a String, unlike the int code handled by getAppVersion.
     */
    public String getOldAppVersion() {
        return adapter.get(KEY_OLD_VERSION, "");
    }

    public void saveOldAppVersion(String version) {
        adapter.put(KEY_OLD_VERSION, version);
    }

    public long getVersionLastTimeSaving() {
        return adapter.get(KEY_VERSION_LAST_SAVING, 0L);
    }

    public void saveVersionTimeSaving(long time) {
        adapter.put(KEY_VERSION_LAST_SAVING, time);
    }

    public String getTitleUpdate() {
        return adapter.get(KEY_TITLE_UPDATE, "");
    }

    public void saveTitleUpdate(String title) {
        adapter.put(KEY_TITLE_UPDATE, title);
    }

    public String getTextUpdate() {
        return adapter.get(KEY_TEXT_UPDATE, "");
    }

    public void saveTextUpdate(String text) {
        adapter.put(KEY_TEXT_UPDATE, text);
    }

    public boolean getBlocked() {
        return adapter.get(KEY_IS_BLOCKED, false);
    }

    public void setBlocked(boolean blocked) {
        adapter.put(KEY_IS_BLOCKED, blocked);
    }

    public void setMinsdkVersion(int minsdkVersion) {
        adapter.put(KEY_MINSDK_VERSION, minsdkVersion);
    }

    public int getMinSdk() {
        // Returns 0 when no minimum SDK has been stored.
        return adapter.get(KEY_MINSDK_VERSION, 0);
    }
}
