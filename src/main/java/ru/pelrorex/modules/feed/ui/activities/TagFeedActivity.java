/*
 * Shows one tag's feed as a toolbar screen. createIntent packs the tag id, the tag name and the
 * push flag into an Intent. onCreate reads them back and sets the capitalized tag name as the
 * title. Only on first creation does it put a TagFeedFragment for that tag id into the fragment
 * container.
 */
package ru.pelrorex.modules.feed.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.feed.ui.fragments.TagFeedFragment;
import ru.pelrorex.modules.core.ui.activities.ToolbarActivity;
import ru.pelrorex.modules.utils.text.StringUtils;

/**
 * The feed of one tag as its own screen, titled with the tag name.
 */
public class TagFeedActivity extends ToolbarActivity {

    /**
     * The extra keys must match those read in onCreate. When fromPush is false, the intent is left
     * unmarked.
     */
    public static Intent createIntent(Context context, long tagId, String tagName, boolean fromPush) {
        Intent intent = new Intent(context, TagFeedActivity.class);
        intent.putExtra("extra_tag_id", tagId);
        intent.putExtra("extra_tag_name", tagName);
        if (fromPush) {
            setFromPush(intent);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_coordinator);

        String tagName = getIntent().getStringExtra("extra_tag_name");
        if (StringUtils.notEmpty(tagName)) {
            setTitle(StringUtils.capitalize(tagName));
        }

        // The retained fragment comes back by itself after recreation.
        if (savedInstanceState == null) {
            // A missing tag id reaches the fragment as -1.
            long tagId = getIntent().getLongExtra("extra_tag_id", -1);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, TagFeedFragment.newInstance(tagId), "tag_feed_fragment")
                    .commit();
        }
    }
}
