/*
 * Main settings screen. It picks one of two preference XML files by the subscription flag and
 * routes clicks on "$"-keyed entries to other screens, the Play Store or a share chooser. It also
 * writes the three push switches into PushPreferences and calls updatePushSettings in onStop only
 * if those flags differ from the values recorded at the start. Subscriptions keep the profile
 * entry in step with auth state and the favourite-team entry in step with changeTeamSubject.
 * onCreate must inject and fetch pushPrefs before super.onCreate, because super.onCreate triggers
 * onCreatePreferences, which reads them.
 */
package ru.pelrorex.modules.core.ui.fragments.preferences;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ShareCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.analytics.Analytics;
import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.di.InjectorProvider;
import ru.pelrorex.modules.core.di.components.CoreComponent;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.push.PushManager;
import ru.pelrorex.modules.core.push.PushPreferences;
import ru.pelrorex.modules.core.ui.activities.AboutAppActivity;
import ru.pelrorex.modules.core.ui.activities.TourTeamsActivity;
import ru.pelrorex.modules.core.ui.activities.auth.ProfileActivity;
import ru.pelrorex.modules.core.ui.activities.preferences.BuySubscriptionActivity;
import ru.pelrorex.modules.core.ui.activities.preferences.EtalonPushPreferencesActivity;
import ru.pelrorex.modules.core.ui.activities.preferences.OurAppsActivity;
import ru.pelrorex.modules.core.ui.activities.preferences.PushPreferencesActivity;
import ru.pelrorex.modules.core.ui.activities.preferences.UiPreferencesActivity;
import ru.pelrorex.modules.core.ui.preferences.FavTeamPreference;
import ru.pelrorex.modules.core.ui.preferences.ProfilePreference;
import ru.pelrorex.modules.core.user.AppPreferences;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.utils.IntentUtils;

import rx.Subscription;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class MainPreferencesFragment extends PreferenceFragmentCompat {

    @Inject Analytics analytics;
    @Inject AuthManager authManager;
    @Inject PushManager pushManager;
    @Inject FavoritesManager favManager;
    @Inject ApplicationConfig config;
    @Inject AppPreferences appPreferences;
    /**
     * A BehaviorSubject replays the last chosen team to each new subscriber, so both the onCreate
     * and onResume subscriptions receive the current team at once.
     */
    @Inject protected BehaviorSubject<Favorite> changeTeamSubject;

    private PushPreferences pushPrefs;

    private Subscription authStateSubscription;
    private Subscription teamChangeSubscription;

    /**
     * Push flags captured in onCreatePreferences and again after each onStop check; onStop
     * compares against them to decide whether to send settings.
     */
    private boolean pushEnabledOnStart;
    private boolean breakingNewsEnabledOnStart;
    private boolean commentReplyEnabledOnStart;

    private ProfilePreference profilePreference;
    private FavTeamPreference favteamPreference;

    /**
     * Dispatches by preference key. Keys not handled here return false, so the click falls through
     * to default handling.
     */
    private final Preference.OnPreferenceClickListener onClick = new Preference.OnPreferenceClickListener() {

        @Override
        public boolean onPreferenceClick(Preference preference) {
            FragmentActivity activity = getActivity();
            if (activity == null || preference == null) {
                return false;
            }

            String key = preference.getKey();

            if (key.equals("$account")) {
                ProfileActivity.start(activity);
                return true;
            }

            if (key.equals("$push_events")) {
                // Non-flagman configurations open the Etalon push screen; flagman opens the
                // general one.
                if (!ApplicationConfig.isFlagman(config)) {
                    IntentUtils.goTo(activity, EtalonPushPreferencesActivity.class);
                } else {
                    IntentUtils.goTo(activity, PushPreferencesActivity.class);
                }

                return true;
            }

            if (key.equals("$ui")) {
                IntentUtils.goTo(activity, UiPreferencesActivity.class);
                return true;
            }

            if (key.equals("$buy_ads_remove")) {
                IntentUtils.goTo(activity, BuySubscriptionActivity.class);
                return true;
            }

            if (key.equals("$rate_app")) {
                IntentUtils.openGooglePlay(activity, config.appId);
                return true;
            }

            if (key.equals("$share")) {
                share();
                return true;
            }

            if (key.equals("$our_apps")) {
                IntentUtils.goTo(activity, OurAppsActivity.class);
                return true;
            }

            if (key.equals("$about_app")) {
                IntentUtils.goTo(activity, AboutAppActivity.class);
                return true;
            }

            if (key.equals("$my_team")) {
                IntentUtils.goTo(activity, TourTeamsActivity.class);
                return true;
            }

            return false;
        }
    };

    /**
     * Returns true only for the three push switches, which lets the switch keep its new state. Any
     * other key returns false, so the change is rejected.
     */
    private Preference.OnPreferenceChangeListener onChange = (preference, newValue) -> {
        boolean changed = false;

        switch (preference.getKey()) {
            case "push_enabled":
                // Switch preferences deliver their new value as a Boolean.
                boolean enabled = (Boolean) newValue;
                pushPrefs.setPushesEnabled(enabled);

                // Turning pushes on also turns on breaking news and comment replies.
                if (enabled) {
                    pushPrefs.setBreakingNewsEnabled(true);
                    pushPrefs.setCommentReplyEnabled(true);
                    ((SwitchPreferenceCompat) findPreference("breaking_news")).setChecked(true);
                    ((SwitchPreferenceCompat) findPreference("comment_reply")).setChecked(true);
                }

                changed = true;

                break;

            case "breaking_news":
                pushPrefs.setBreakingNewsEnabled((Boolean) newValue);
                changed = true;

                break;

            case "comment_reply":
                pushPrefs.setCommentReplyEnabled((Boolean) newValue);
                changed = true;

                break;
        }

        return changed;
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((InjectorProvider) getActivity().getApplication()).getInjector().<CoreComponent>component().inject(this);
        // Refreshes the profile entry with current auth data on every auth state change.
        authStateSubscription = authManager.onAuthorizationStateChanged().subscribe(authState -> {
            profilePreference.setAuthData(authManager);
            profilePreference.refresh();
        });

        // Must be assigned before super.onCreate, since onCreatePreferences reads the push flags
        // from it.
        pushPrefs = pushManager.getPreferences();

        super.onCreate(savedInstanceState);

        // Subscribes after super.onCreate so the preference screen exists. Errors from the subject
        // are only logged.
        teamChangeSubscription = changeTeamSubject.subscribe(
                this::setMyTeam,
                Timber::d);
    }

    /**
     * Copies the team's name and logo into the favourite-team entry and redraws it.
     */
    private void setMyTeam(Favorite favorite) {
        favteamPreference.setSummary(favorite.getName());
        favteamPreference.setLogo(favorite.getImageUrl());
        favteamPreference.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics.trackScreen("\"settings\"", "\"settings\"");

        // Only tournament Etalon configurations re-subscribe. The field holds only the latest
        // subscription, which onPause cancels.
        if (ApplicationConfig.isTournamentEtalon(config)) {
            teamChangeSubscription = changeTeamSubject.subscribe(
                    this::setMyTeam,
                    Timber::e);
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Snapshots the push flags and mirrors them under the switch keys in AppPreferences
        // storage before the XML is inflated.
        pushEnabledOnStart = pushPrefs.arePushesEnabled();
        breakingNewsEnabledOnStart = pushPrefs.areBreakingNewsEnabled();
        commentReplyEnabledOnStart = pushPrefs.isCommentReplyEnabled();

        appPreferences.getAdapter().put("push_enabled", pushEnabledOnStart);
        appPreferences.getAdapter().put("breaking_news", breakingNewsEnabledOnStart);
        appPreferences.getAdapter().put("comment_reply", commentReplyEnabledOnStart);

        // Only the subscription variant is chosen when buySubscription is set. Click keys missing
        // from the chosen file are skipped, because registerClickListener ignores a null
        // preference.
        if (config.buySubscription)
            addPreferencesFromResource(R.xml.preferences_main);
        else
            addPreferencesFromResource(R.xml.preferences_main_no_subscription);
    }

    @Override
    protected void onBindPreferences() {
        // The account entry is a ProfilePreference, so it gets auth data before its listener is
        // attached.
        profilePreference = findPreference("$account");
        profilePreference.setAuthData(authManager);
        registerClickListener(profilePreference);

        favteamPreference = findPreference("$my_team");
        if (ApplicationConfig.isTournamentEtalon(config)) {
            favteamPreference.setVisible(true);

            // The team is shown only when at least one favourite exists.
            List<Favorite> favList = favManager.getFavorites(2);
            if (!favList.isEmpty()) {
                // Only the first favourite returned is shown as the team.
                setMyTeam(favList.get(0));
            }

            registerClickListener("$my_team");
        } else {
            favteamPreference.setVisible(false);
        }

        // These three keys are not null-checked, so both XML files must contain them.
        findPreference("push_enabled").setOnPreferenceChangeListener(onChange);
        findPreference("breaking_news").setOnPreferenceChangeListener(onChange);
        findPreference("comment_reply").setOnPreferenceChangeListener(onChange);

        registerClickListener("$ui");
        registerClickListener("$rate_app");
        registerClickListener("$share");
        registerClickListener("$our_apps");
        registerClickListener("$about_app");
        registerClickListener("$push_events");
        registerClickListener("$buy_ads_remove");

        // Zero height removes the dividers between entries.
        setDividerHeight(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (teamChangeSubscription != null) {
            teamChangeSubscription.unsubscribe();
        }
    }

    @Override
    public void onStop() {
        // Sends settings only on a net change. For example, turning breaking news off and back on
        // before leaving leaves all three flags equal to the snapshot, so no update call is made.
        boolean pushesChanged = pushPrefs.arePushesEnabled() != pushEnabledOnStart
                || pushPrefs.areBreakingNewsEnabled() != breakingNewsEnabledOnStart
                || pushPrefs.isCommentReplyEnabled() != commentReplyEnabledOnStart;

        if (pushesChanged) {
            pushManager.updatePushSettings(false);
        }

        // Re-snapshots so the next onStop compares against the state just handled.
        breakingNewsEnabledOnStart = pushPrefs.areBreakingNewsEnabled();
        pushEnabledOnStart = pushPrefs.arePushesEnabled();
        commentReplyEnabledOnStart = pushPrefs.isCommentReplyEnabled();

        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Cancels both subscriptions so neither subject keeps calling into a destroyed fragment.
        if (authStateSubscription != null) {
            authStateSubscription.unsubscribe();
        }

        if (teamChangeSubscription != null) {
            teamChangeSubscription.unsubscribe();
        }

        super.onDestroy();
    }

    private void registerClickListener(String key) {
        registerClickListener(findPreference(key));
    }

    /**
     * Accepts null so that keys absent from the inflated XML are skipped.
     */
    private void registerClickListener(Preference pref) {
        if (pref == null) {
            return;
        }

        pref.setOnPreferenceClickListener(onClick);
    }

    /**
     * Builds a chooser holding a subject, a plain-text body and an HTML body, opens it, then
     * records the settings screen again.
     */
    private void share() {
        String shareText = getString(R.string.share_app_text);
        String shareHtml = getString(R.string.share_app_html);

        ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(getActivity());
        builder.setType("text/plain");
        builder.setSubject(getString(R.string.share_app_subject));
        builder.setText(shareText);
        builder.setHtmlText(shareHtml);

        Intent shareIntent = builder.createChooserIntent();

        IntentUtils.goTo(getActivity(), shareIntent);
        analytics.trackScreen("\"settings\"", "\"settings\"");
    }
}
