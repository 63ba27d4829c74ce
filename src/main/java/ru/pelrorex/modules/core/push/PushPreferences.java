/*
 * Persists push state through PreferencesAdapter in a store named "push_preferences". It holds the
 * global and per-event toggles, the push token, the version code seen at registration, a Play
 * Services status code, and three pending-work flags that PushManager sets while offline. Boolean
 * toggles default to true through their typed getters but to false through the public get(key), so
 * initDefaults is what seeds configured start values. The pending flags use keys produced by
 * StringUtils.md5 from fixed strings.
 */
package ru.pelrorex.modules.core.push;

import android.content.Context;

import javax.inject.Inject;

import ru.pelrorex.modules.core.config.app.PushPrefConfigItem;
import ru.pelrorex.modules.core.config.app.PushPreferencesDefaultsConfig;
import ru.pelrorex.modules.core.user.PreferencesAdapter;
import ru.pelrorex.modules.utils.text.StringUtils;

public class PushPreferences {

    static final String KEY_NEED_SUBSCRIPTIONS_UPDATE = StringUtils.md5("key_need_subscriptions_update");
    static final String KEY_NEED_SETTINGS_UPDATE = StringUtils.md5("key_need_settings_update");
    static final String KEY_NEED_REGISTRATION = StringUtils.md5("key_need_registration");

    private static final String NAME = "push_preferences";
    private static final String KEY_BREAKING_NEWS = "breaking_news";
    private static final String KEY_PUSH_IS_ENABLED = "push_is_enabled";
    private static final String KEY_COMMENT_REPLY_ENABLED = "comment_reply_enabled";

    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_VERSION_CODE = "version_code";
    private static final String KEY_GPS_CAN_BE_FIXED = "gps_can_be_fixed";

    private final PreferencesAdapter adapter;
    private final PushPreferencesDefaultsConfig prefDefaultsConfig;

    @Inject
    public PushPreferences(Context context, PushPreferencesDefaultsConfig prefDefaultsConfig) {
        adapter = PreferencesAdapter.newInstance(context, NAME);
        this.prefDefaultsConfig = prefDefaultsConfig;
    }

    public boolean arePushesEnabled() {
        // Unset means enabled, so a fresh install reads true until the flag is written as false.
        return get(KEY_PUSH_IS_ENABLED, true);
    }

    public void setPushesEnabled(boolean enabled) {
        set(KEY_PUSH_IS_ENABLED, enabled);
    }

    public boolean areBreakingNewsEnabled() {
        return get(KEY_BREAKING_NEWS, true);
    }

    public void setBreakingNewsEnabled(boolean enabled) {
        set(KEY_BREAKING_NEWS, enabled);
    }

    public boolean isCommentReplyEnabled() {
        return get(KEY_COMMENT_REPLY_ENABLED, true);
    }

    public void setCommentReplyEnabled(boolean enabled) {
        set(KEY_COMMENT_REPLY_ENABLED, enabled);
    }

    public String getPushTokenId() {
        // PushManager reads this to decide whether registration is needed.
        return adapter.get(KEY_REGISTRATION_ID, "");
    }

    public void setRegistrationId(String registrationId) {
        adapter.put(KEY_REGISTRATION_ID, registrationId);
    }

    public int getVersionCode() {
        // -1 marks a version that was never stored, and any mismatch with the running version
        // triggers registration.
        return adapter.get(KEY_VERSION_CODE, -1);
    }

    public void setVersionCode(int versionCode) {
        adapter.put(KEY_VERSION_CODE, versionCode);
    }

    public int getGPSConnectionCode() {
        // -1 is the unset default. PushManager.hasGPSIssues treats any other value as an issue and
        // passes it to the error dialog.
        return adapter.get(KEY_GPS_CAN_BE_FIXED, -1);
    }

    /**
     * PushRequest.Builder calls this with PushEventType keys, and a key that was never written
     * reads as false.
     */
    public boolean get(String key) {
        return get(key, false);
    }

    private boolean get(String key, boolean defValue) {
        return adapter.get(key, defValue);
    }

    public void set(String key, boolean value) {
        adapter.put(key, value);
    }

    private void setIfNeed(String key, boolean value) {
        // Writes only keys with no stored value, so defaults never overwrite a user's choice and
        // repeated initDefaults calls change nothing.
        if (adapter.notSet(key)) {
            set(key, value);
        }
    }

    public void setNeedToUpdateSubscriptions(boolean need) {
        adapter.put(KEY_NEED_SUBSCRIPTIONS_UPDATE, need);
    }

    /**
     * Package-private like the other pending-work accessors, so only code in this package, such as
     * PushManager, can change these flags.
     */
    void setNeedToUpdateSettings(boolean need) {
        adapter.put(KEY_NEED_SETTINGS_UPDATE, need);
    }

    void setNeedToRegister(boolean need) {
        adapter.put(KEY_NEED_REGISTRATION, need);
    }

    boolean needToUpdateSubscriptions() {
        return adapter.get(KEY_NEED_SUBSCRIPTIONS_UPDATE, false);
    }

    boolean needToUpdateSettings() {
        return adapter.get(KEY_NEED_SETTINGS_UPDATE, false);
    }

    boolean needToRegister() {
        return adapter.get(KEY_NEED_REGISTRATION, false);
    }

    public void initDefaults() {
        for (PushPrefConfigItem prefDefault : prefDefaultsConfig.getPrefs()) {
            setIfNeed(prefDefault.getPreferenceName(), prefDefault.getPrefValue());
        }
    }

}
