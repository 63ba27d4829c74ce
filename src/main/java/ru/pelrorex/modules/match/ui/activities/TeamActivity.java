/*
 * Builds intents that carry a team's tag id, category id, optional name and tab index, and on
 * first creation turns them into a TeamTabFragment put into the container under a fixed tag. When
 * the activity is recreated, that fragment is found again by the tag rather than created anew. The
 * title starts as the passed name, or a generic team title if none was passed, and is replaced by
 * the name the fragment reports through getTeamName.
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
import ru.pelrorex.modules.match.ui.fragments.team.TeamTabFragment;

/**
 * Team page: hosts the team's tabs (feed, line-up, matches, stats) and shows the team's name as
 * its title.
 */
public class TeamActivity extends ToolbarActivity implements TeamTabFragment.CallbackTeamName {

    private static final String EXTRA_TAG_ID = "tag_id";
    private static final String EXTRA_CATEGORY_ID = "category_id";
    private static final String EXTRA_NAME = "name";
    private static final String EXTRA_TAB_ID = "tab_id";
    private static final String FRAGMENT_TAG = "team_tabs";

    @Inject
    @Nullable
    TeamEtalonConfig teamEtalonConfig;

    public static void start(Context context, long tagId, long categoryId) {
        // A null name leaves the title as the generic team string.
        start(context, tagId, categoryId, null);
    }

    public static void start(Context context, long tagId, String name) {
        // Category 0 is resolved in onCreate to the configured sport or football.
        start(context, tagId, 0, name);
    }

    public static void start(Context context, long tagId, long categoryId, String name) {
        // Every start opens the first tab and is not marked as coming from a push.
        context.startActivity(createIntent(context, tagId, categoryId, name, 0, false));
    }

    public static Intent createIntent(Context context, long tagId) {
        // With no name, category 0 and the first tab, this is the minimal way to open a team by
        // tag id.
        return createIntent(context, tagId, 0, null, 0, false);
    }

    public static Intent createIntent(Context context, long tagId, long categoryId, String name, boolean fromPush) {
        return createIntent(context, tagId, categoryId, name, 0, fromPush);
    }

    /**
     * tabId is the index of the tab to open: 0 feed, 1 line-up, 2 matches, 3 stats. A category of
     * 0 means unknown; the app's sport is used then.
     */
    public static Intent createIntent(Context context, long tagId, long categoryId, String name, int tabId, boolean fromPush) {
        Intent intent = new Intent(context, TeamActivity.class);
        intent.putExtra(EXTRA_TAG_ID, tagId);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        intent.putExtra(EXTRA_NAME, name);
        // Unlike PlayerActivity, the tab index is stored as given and not clamped to 0 or more.
        intent.putExtra(EXTRA_TAB_ID, tabId);
        if (fromPush) setFromPush(intent);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);

        Intent intent = getIntent();
        String name = intent.getStringExtra(EXTRA_NAME);
        // The title from the intent is shown at once, before the fragment has loaded anything.
        setTitle(name != null ? name : getString(R.string.team));

        // After recreation the fragment manager already holds the fragment under this tag;
        // creating a new one would add a duplicate.
        TeamTabFragment fragment = (TeamTabFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            long categoryId = intent.getLongExtra(EXTRA_CATEGORY_ID, 0);
            if (categoryId == 0) {
                // The config is an optional injection; without it the category falls back to
                // football.
                categoryId = teamEtalonConfig != null ? teamEtalonConfig.getSportId() : Categories.FOOTBALL.id;
            }
            // A missing tag id extra reaches the fragment as -1.
            fragment = TeamTabFragment.newInstance(intent.getLongExtra(EXTRA_TAG_ID, -1), categoryId,
                    false, 0, true, intent.getIntExtra(EXTRA_TAB_ID, 0), false);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment, FRAGMENT_TAG)
                    .commit();
        }
        // Set on both branches so that a fragment found again after recreation also reports the
        // name to this activity.
        fragment.setCallbackTeamName(this);
    }

    @Override
    public void getTeamName(String teamName) {
        // The reported name replaces both the passed name and the generic title.
        setTitle(teamName);
    }

    /**
     * Fills teamEtalonConfig from the match component.
     */
    @Override
    protected void inject(Injector injector) {
        ((MatchComponent) injector.component()).inject(this);
    }
}
