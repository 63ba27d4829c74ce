/*
 * Hosts a single NewStatusFragment under a fixed tag and passes it the screen name from the start
 * intent. Back and the toolbar home button both go through one exit path, which waits for the
 * fragment's draft prompt before finishing.
 */
package ru.pelrorex.modules.statuses.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import ru.pelrorex.modules.core.ui.activities.ToolbarActivity;
import ru.pelrorex.modules.statuses.R;
import ru.pelrorex.modules.statuses.ui.fragments.NewStatusFragment;

/**
 * Writing a new status. Leaving the screen by back or up first offers to keep the text as a
 * draft.
 */
public class NewStatusActivity extends ToolbarActivity {

    private static final String EXTRA_SCREEN = "extra_screen";
    private static final String TAG_FRAGMENT = "new_status_fragment";

    public static void startForAdd(Context context, String fromScreen) {
        Intent intent = new Intent(context, NewStatusActivity.class);
        intent.putExtra(EXTRA_SCREEN, fromScreen);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_coordinator);
        setTitle(R.string.title_new_status);

        // This runs only on first creation; after recreation the fragment manager restores the
        // tagged fragment, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, NewStatusFragment.newInstance(getIntent().getStringExtra(EXTRA_SCREEN)), TAG_FRAGMENT)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            exit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    private void exit() {
        NewStatusFragment fragment = (NewStatusFragment) getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT);
        // Without the fragment there is no text to keep, so the screen closes at once.
        if (fragment == null) {
            finish();
            return;
        }
        // finish runs only when the prompt emits; if it emits nothing the screen stays, and the
        // subscription is dropped when the activity is destroyed.
        fragment.proposeToSaveDraftAndExit()
                .compose(unsubscribeOnDestroy())
                .subscribe(exit -> finish());
    }
}
