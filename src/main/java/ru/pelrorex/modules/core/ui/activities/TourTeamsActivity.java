package ru.pelrorex.modules.core.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

import javax.inject.Inject;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.config.IRunnerFactory;
import ru.pelrorex.modules.core.config.RouterAdapter;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.di.components.CoreComponent;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;

import timber.log.Timber;

/**
 * Lets the user choose the favourite team among the tournament's teams. The list itself belongs
 * to the tour module, which registers its runner under "tour_teams"; this screen hosts whatever
 * fragment that runner shows.
 */
public class TourTeamsActivity extends ToolbarActivity {

    static final String RUNNER_TOUR_TEAMS = "tour_teams";

    @Inject Map<String, IRunnerFactory> runnerFactories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar);
        setTitle(R.string.prefs_favourite_team);

        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            IRunnerFactory factory = runnerFactories.get(RUNNER_TOUR_TEAMS);
            // An app without the tour module has no team list to show.
            if (factory == null) {
                Timber.w("no runner %s registered", RUNNER_TOUR_TEAMS);
                finish();
                return;
            }
            factory.build().run(new RouterAdapter() {
                @Override
                public void showFragment(BaseFragment fragment) {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment_container, fragment, "tour_teams_fragment")
                            .commit();
                }

                @Override
                public void startActivity(Intent intent) {
                    TourTeamsActivity.this.startActivity(intent);
                }

                @Override
                public Context getContext() {
                    return TourTeamsActivity.this;
                }
            });
        }
    }

    @Override
    protected void inject(Injector injector) {
        ((CoreComponent) injector.component()).inject(this);
    }
}
