/*
 * Shows one statuses list under a toolbar. Callers build the launch intent with one of the two
 * createIntent factories, which store the type and, for a hashtag, the tag id and name as extras.
 * onCreate reads them back, sets the title from the tag name or from the type, and puts the
 * matching StatusesListFragment into the fragment container on first creation only.
 */
package ru.pelrorex.modules.statuses.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ru.pelrorex.modules.core.ui.activities.ToolbarActivity;
import ru.pelrorex.modules.statuses.R;
import ru.pelrorex.modules.statuses.analytics.Screens;
import ru.pelrorex.modules.statuses.ui.fragments.StatusesListFragment;

/**
 * One statuses list on its own screen: by type (1 newest, 2 top, 3 the user's and friends', 4
 * popular) or, for a hashtag, the newest statuses with that tag.
 */
public class StatusesListActivity extends ToolbarActivity {

    private static final String EXTRA_TYPE = "extra_type";
    private static final String EXTRA_TAG_ID = "extra_tag_id";
    private static final String EXTRA_TAG_NAME = "extra_tag_name";

    public static Intent createIntent(Context context, int type) {
        Intent intent = new Intent(context, StatusesListActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    public static Intent createIntent(Context context, long tagId, String tagName) {
        Intent intent = new Intent(context, StatusesListActivity.class);
        // A tag list always uses type 1, the newest statuses with that tag.
        intent.putExtra(EXTRA_TYPE, 1);
        intent.putExtra(EXTRA_TAG_ID, tagId);
        intent.putExtra(EXTRA_TAG_NAME, tagName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_coordinator);

        // Missing extras fall back to type 1 and tag id -1. Any tag id above 0 selects the tag
        // path, so an id of 0 opens the list for the type, e.g. type 3 titled as the user's feed.
        int type = getIntent().getIntExtra(EXTRA_TYPE, 1);
        long tagId = getIntent().getLongExtra(EXTRA_TAG_ID, -1L);
        if (tagId > 0) {
            setTitle(getIntent().getStringExtra(EXTRA_TAG_NAME));
        } else {
            setTitle(getTitleRes(type));
        }

        // On recreation savedInstanceState is non-null and the fragment manager brings back the
        // existing fragment; replacing it again would reset its list.
        if (savedInstanceState == null) {
            StatusesListFragment fragment = tagId > 0
                    ? StatusesListFragment.newInstance(tagId, type, Screens.getTagStatusesListScreenName(tagId))
                    : StatusesListFragment.newInstance(type, Screens.getStatusesListScreenName(type));
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    /**
     * Type 3 gets its own title, 2 and 4 share the popular title, and 1 or any unknown value gets
     * the latest title.
     */
    private static int getTitleRes(int type) {
        switch (type) {
            case 3:
                return R.string.title_statuses_my_feed;
            case 2:
            case 4:
                return R.string.title_statuses_popular;
            default:
                return R.string.title_statuses_latest;
        }
    }
}
