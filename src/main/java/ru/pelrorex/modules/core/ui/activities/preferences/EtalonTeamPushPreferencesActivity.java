/*
 * Same single-page push settings as its parent, with a title built from the injected team config's
 * team name.
 */
package ru.pelrorex.modules.core.ui.activities.preferences;

import javax.inject.Inject;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.di.components.CoreComponent;

/**
 * Push settings of a team's app, titled with the team's name.
 */
public class EtalonTeamPushPreferencesActivity extends EtalonPushPreferencesActivity {

    @Inject TeamEtalonConfig teamConfig;

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.prefs_push_events_team, teamConfig.getTeamName());
    }

    /**
     * Java picks the inject overload by the static type of this, so overriding here makes the
     * component's method for this class run, and that fills teamConfig.
     */
    @Override
    protected void inject(Injector injector) {
        ((CoreComponent) injector.component()).inject(this);
    }
}
