/*
 * Builds intents that carry a player's tag id, category id and tab index, and on first creation
 * turns them into a PlayerTabFragment put into the container under a fixed tag. When the activity
 * is recreated, that fragment is found again by the tag instead of being created anew. Either way
 * the activity registers itself as the fragment's name callback, and the name it receives replaces
 * the default title.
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
import ru.pelrorex.modules.match.ui.fragments.player.PlayerTabFragment;

/**
 * Player page: hosts the player's tabs (feed, stats, career) and shows the player's name as its
 * title once the player is loaded.
 */
public class PlayerActivity extends ToolbarActivity implements PlayerTabFragment.CallbackPlayerName {

    private static final String EXTRA_TAG_ID = "tag_id";
    private static final String EXTRA_CATEGORY_ID = "category_id";
    private static final String EXTRA_TAB_ID = "tab_id";
    private static final String FRAGMENT_TAG = "player_tabs";

    @Inject
    @Nullable
    TeamEtalonConfig teamEtalonConfig;

    public static void start(Context context, long tagId) {
        // Category 0 is resolved later in onCreate to the configured sport or football.
        start(context, tagId, 0);
    }

    public static void start(Context context, long tagId, long categoryId) {
        // Every start opens the first tab and is not marked as coming from a push.
        context.startActivity(createIntent(context, tagId, categoryId, 0, false));
    }

    public static Intent createIntent(Context context, long tagId, long categoryId, boolean fromPush) {
        return createIntent(context, tagId, categoryId, 0, fromPush);
    }

    /**
     * tabId is the index of the tab to open: 0 feed, 1 stats, 2 career; -1 opens the first. A
     * category of 0 means unknown; the app's sport is used then.
     */
    public static Intent createIntent(Context context, long tagId, long categoryId, int tabId, boolean fromPush) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra(EXTRA_TAG_ID, tagId);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        // Math.max turns -1 or any other negative tab into 0, the first tab.
        intent.putExtra(EXTRA_TAB_ID, Math.max(tabId, 0));
        if (fromPush) setFromPush(intent);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);
        // This generic title stays until the fragment reports the player's name.
        setTitle(R.string.player);

        // After recreation the fragment manager already holds the fragment under this tag; adding
        // another would put a second one in the container.
        PlayerTabFragment fragment = (PlayerTabFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            Intent intent = getIntent();
            long categoryId = intent.getLongExtra(EXTRA_CATEGORY_ID, 0);
            if (categoryId == 0) {
                // The config is an optional injection; without it the category falls back to
                // football.
                categoryId = teamEtalonConfig != null ? teamEtalonConfig.getSportId() : Categories.FOOTBALL.id;
            }
            // A missing tag id extra reaches the fragment as -1.
            fragment = PlayerTabFragment.newInstance(intent.getLongExtra(EXTRA_TAG_ID, -1), categoryId,
                    false, true, intent.getIntExtra(EXTRA_TAB_ID, 0));
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment, FRAGMENT_TAG)
                    .commit();
        }
        // This runs on both branches so that a fragment found again after recreation also reports
        // the name to this activity.
        fragment.setCallbackTeamName(this);
    }

    @Override
    public void getPlayerName(String name) {
        // Despite its name, this receives the loaded name and shows it as the title.
        setTitle(name);
    }

    /**
     * Fills teamEtalonConfig from the match component.
     */
    @Override
    protected void inject(Injector injector) {
        ((MatchComponent) injector.component()).inject(this);
    }
}
