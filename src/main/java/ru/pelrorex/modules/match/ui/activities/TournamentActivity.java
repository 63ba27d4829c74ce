/*
 * Opens the tournament screen from an id and hosts a TournamentTabFragment in it. The static start
 * and createIntent methods pack the id, tag flag, category, name and starting tab into the intent,
 * and onCreate reads them back under the same keys. onCreate sets the title, then adds the tab
 * fragment only when the fragment manager does not already hold one under the fixed tag. In both
 * cases it registers itself so the fragment can later replace the title through getTeamName. The
 * injected config supplies the fallback category when the intent carries none.
 */
package ru.pelrorex.modules.match.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import javax.inject.Inject;

import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.activities.ToolbarActivity;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.di.components.MatchComponent;
import ru.pelrorex.modules.match.ui.fragments.tournament.TournamentTabFragment;

/**
 * Tournament page: hosts the tournament's tabs (feed, table, calendar, stats) and shows the
 * tournament's name as its title.
 */
public class TournamentActivity extends ToolbarActivity implements TournamentTabFragment.CallbackTeamName {

    /**
     * The extra keys are shared by createIntent and onCreate, so renaming one side silently turns
     * the read into its default value.
     */
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_IS_TAG = "is_tag";
    private static final String EXTRA_CATEGORY_ID = "category_id";
    private static final String EXTRA_NAME = "name";
    private static final String EXTRA_TAB_ID = "tab_id";
    /**
     * Tag used to find an already added tab fragment, so a recreated activity reuses it instead of
     * adding a second one.
     */
    private static final String FRAGMENT_TAG = "tournament_tabs";

    /**
     * The config may be absent, so onCreate checks it for null and falls back to the football
     * category.
     */
    @Inject
    @Nullable
    TeamEtalonConfig teamEtalonConfig;

    /**
     * Passes category 0 and a null name, which onCreate turns into the fallback category and the
     * generic title.
     */
    public static void start(Context context, long tournamentId) {
        start(context, tournamentId, 0, null);
    }

    /**
     * Always a plain tournament id rather than a tag id, opening the first tab, not from a push.
     */
    public static void start(Context context, long tournamentId, long categoryId, String name) {
        context.startActivity(createIntent(context, tournamentId, false, categoryId, name, 0, false));
    }

    public static Intent createIntent(Context context, long tournamentId, long categoryId, String name) {
        return createIntent(context, tournamentId, false, categoryId, name, 0, false);
    }

    /**
     * isTag tells that id is the tournament's tag id (app links) rather than its id. tabId is the
     * index of the tab to open: 0 feed, 1 table, 2 calendar, 3 stats; -1 opens the first.
     */
    public static Intent createIntent(Context context, long id, boolean isTag, long categoryId, String name,
                                      int tabId, boolean fromPush) {
        Intent intent = new Intent(context, TournamentActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_IS_TAG, isTag);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        intent.putExtra(EXTRA_NAME, name);
        // Negative tab indexes are clamped, so -1 becomes 0 and opens the first tab, while 2 stays
        // 2.
        intent.putExtra(EXTRA_TAB_ID, Math.max(tabId, 0));
        // The push mark is added only when fromPush is true; otherwise the intent carries no such
        // mark.
        if (fromPush) setFromPush(intent);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);

        Intent intent = getIntent();
        String name = intent.getStringExtra(EXTRA_NAME);
        // Without a name the generic tournament string is shown until the fragment reports a name
        // through getTeamName.
        setTitle(name != null ? name : getString(R.string.tournament));

        // After recreation the fragment manager has already restored the fragment with its
        // original arguments, so the intent is not read again for it.
        TournamentTabFragment fragment = (TournamentTabFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            long categoryId = intent.getLongExtra(EXTRA_CATEGORY_ID, 0);
            // 0 is both the value start(context, id) passes and the default when the extra is
            // missing, so either case means no category was given.
            if (categoryId == 0) {
                categoryId = teamEtalonConfig != null ? teamEtalonConfig.getSportId() : Categories.FOOTBALL.id;
            }
            // The feed tab loads a tournament by its tag id only on a tag screen, so isTag decides
            // the tab fragment's "team activity" mode.
            fragment = TournamentTabFragment.newInstance(intent.getLongExtra(EXTRA_ID, -1), categoryId,
                    false, intent.getBooleanExtra(EXTRA_IS_TAG, false), intent.getIntExtra(EXTRA_TAB_ID, 0));
            // replace clears whatever the container holds, and the tag makes the fragment findable
            // on the next onCreate.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment, FRAGMENT_TAG)
                    .commit();
        }
        // Runs for both a new and a restored fragment, so the current activity instance always
        // receives the reported names.
        fragment.setCallbackTeamName(this);
    }

    /**
     * Overwrites the title taken from the intent with the name the fragment reports.
     */
    @Override
    public void getTeamName(String name) {
        setTitle(name);
    }

    /**
     * Fills teamEtalonConfig through the match module's component; the cast assumes the injector's
     * component is a MatchComponent.
     */
    @Override
    protected void inject(Injector injector) {
        ((MatchComponent) injector.component()).inject(this);
    }
}
