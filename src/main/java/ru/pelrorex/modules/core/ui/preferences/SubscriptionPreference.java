/*
 * A preference row for one favourite match. When the row's layout has an icon, a tap on it goes to
 * Callbacks.onDelete with this preference, and removing the subscription is left to the owner.
 */
package ru.pelrorex.modules.core.ui.preferences;

import android.content.Context;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import ru.pelrorex.modules.storage.model.match.Favorite;

/**
 * A match the user gets pushes about; tapping its icon unsubscribes.
 */
public class SubscriptionPreference extends Preference {

    public interface Callbacks {
        void onDelete(SubscriptionPreference pref);
    }

    public final Favorite favoriteMatch;
    private final Callbacks callbacks;

    public SubscriptionPreference(Context context, Favorite favoriteMatch, Callbacks callbacks) {
        super(context);
        this.favoriteMatch = favoriteMatch;
        this.callbacks = callbacks;
        // Not persistent, so the row never reads or writes a value in SharedPreferences.
        setPersistent(false);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View icon = holder.findViewById(android.R.id.icon);
        if (icon != null) {
            icon.setOnClickListener(v -> {
                // With no callbacks, a tap on the icon does nothing.
                if (callbacks != null) {
                    callbacks.onDelete(this);
                }
            });
        }
    }
}
