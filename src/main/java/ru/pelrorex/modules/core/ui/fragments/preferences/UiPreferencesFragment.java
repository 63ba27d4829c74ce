/*
 * UI settings screen that inflates preferences_ui and gives its three font entries one click
 * listener. Each click opens FontPreferencesActivity for the text family that
 * TextSizeFamily.byFragmentKey maps from the clicked entry's key.
 */
package ru.pelrorex.modules.core.ui.fragments.preferences;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.ui.activities.preferences.FontPreferencesActivity;
import ru.pelrorex.modules.core.user.TextSizeFamily;

public class UiPreferencesFragment extends PreferenceFragmentCompat {

    /**
     * Shared by all three entries. It returns false without a host activity, so nothing opens.
     */
    private final Preference.OnPreferenceClickListener onClick = preference -> {
        FragmentActivity activity = getActivity();

        if (activity == null || preference == null) {
            return false;
        }

        String key = preference.getKey();

        // The preference key selects the text family passed to the font screen.
        FontPreferencesActivity.start(activity, TextSizeFamily.byFragmentKey(key));

        return true;
    };

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preferences_ui);
    }

    @Override
    protected void onBindPreferences() {
        registerClickListener("$fonts_title");
        registerClickListener("$fonts_content");
        registerClickListener("$fonts_comments");

        setDividerHeight(0);
    }

    private void registerClickListener(String key) {
        // The key is not null-checked, so each registered key must exist in preferences_ui.
        findPreference(key).setOnPreferenceClickListener(onClick);
    }
}
