/*
 * Opened through start with a TextSizeFamily extra, it shows a FontPreferencesFragment for that
 * family under a toolbar; without the extra it closes at once.
 */
package ru.pelrorex.modules.core.ui.activities.preferences;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.ui.activities.ToolbarActivity;
import ru.pelrorex.modules.core.ui.fragments.preferences.FontPreferencesFragment;
import ru.pelrorex.modules.core.user.TextSizeFamily;

/**
 * Text size of one family of texts (titles, contents or comments), with a preview.
 */
public class FontPreferencesActivity extends ToolbarActivity {

    private static final String EXTRA_SIZE_KIND = "extra_size_kind";

    /**
     * The family goes in as a Serializable extra under EXTRA_SIZE_KIND, the same key onCreate uses
     * to read it back.
     */
    public static void start(Activity activity, TextSizeFamily kind) {
        Intent intent = new Intent(activity, FontPreferencesActivity.class);
        intent.putExtra(EXTRA_SIZE_KIND, kind);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar);
        setTitle(R.string.prefs_fonts);

        TextSizeFamily kind = (TextSizeFamily) getIntent().getSerializableExtra(EXTRA_SIZE_KIND);
        // Without a family there is nothing to set.
        if (kind == null) {
            finish();
            return;
        }

        // Adding the fragment only when there is no saved state keeps a restored fragment from
        // being doubled after recreation.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, FontPreferencesFragment.create(kind), "font_preferences")
                    .commit();
        }
    }
}
