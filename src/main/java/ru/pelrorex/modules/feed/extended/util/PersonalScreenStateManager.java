/*
 * Tracks which personal feed screen to show as an int state: 0 hides it, 1 selects
 * PersonalFeedFragment and 2 selects PersonalFeedTagSearchFragment. The state is seeded from the
 * auth status in the constructor and by updateAuthState, and setState can force it.
 * hasStateChanged compares a shown fragment against the state, so callers know when
 * getPersonalFragment must build a new one.
 */
package ru.pelrorex.modules.feed.extended.util;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.feed.extended.ui.fragments.index.PersonalFeedFragment;
import ru.pelrorex.modules.feed.extended.ui.fragments.index.PersonalFeedTagSearchFragment;
import ru.pelrorex.modules.utils.DevUtils;

public class PersonalScreenStateManager {
    private int currentState;
    @Inject
    AuthManager authManager;

    @Inject
    public PersonalScreenStateManager(AuthManager authManager) {
        this.authManager = authManager;
        // Seeding here means a new manager already reflects whether the user is logged in.
        updateAuthState();
    }

    public void updateAuthState() {
        // Authorization only yields 1 or 0; state 2 comes only from setState.
        if (authManager.isUserAuthorized()) {
            currentState = 1;
        } else {
            currentState = 0;
        }
    }

    public void setState(int state) {
        currentState = state;
    }

    public boolean isNeedToShowPersonalScreen() {
        return currentState != 0;
    }

    // если Фрагмент требует обновления, возвращаем true иначе false
    public boolean hasStateChanged(Object fragment) {
        // For example, state 2 with a PersonalFeedFragment shown returns true, so that fragment
        // needs replacing; any unrelated object also returns true.
        if (fragment instanceof PersonalFeedFragment && currentState == 1) {
            return false;
        } else if (fragment instanceof PersonalFeedTagSearchFragment && currentState == 2) {
            return false;
        }
        return true;
    }

    public Fragment getPersonalFragment() {
        switch (currentState) {
            case 1:
                return PersonalFeedFragment.newInstance();
            case 2:
                return PersonalFeedTagSearchFragment.newInstance();
            default:
                // Reached for state 0 or any unknown value; after the error report the method
                // returns null.
                DevUtils.errorHere("Should never happen");
        }
        return null;
    }
}
