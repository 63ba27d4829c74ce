/*
 * Shows a parcelled gallery in a full-screen ViewPager. start packs the gallery and the tapped
 * index into the Intent. onCreate reads them back, finishes when there is nothing to show, then
 * builds the pager. A page listener keeps the toolbar title in step with the selected page.
 */
package ru.pelrorex.modules.feed.extended.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import ru.pelrorex.modules.core.ui.activities.ToolbarActivity;
import ru.pelrorex.modules.feed.extended.R;
import ru.pelrorex.modules.feed.extended.entities.IndexVideoGallery;
import ru.pelrorex.modules.feed.extended.ui.adapters.pagers.IndexVideoGalleryFullscreenAdapter;

/**
 * The index page video gallery on a whole screen, one page per video, opened at the tapped video.
 * The toolbar shows the position as "n out of total".
 */
public class IndexVideoGalleryActivity extends ToolbarActivity {

    public static void start(Activity activity, IndexVideoGallery gallery, int position) {
        Intent intent = new Intent(activity, IndexVideoGalleryActivity.class);
        intent.putExtra("extra_gallery", gallery);
        intent.putExtra("extra_position", position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_video_gallery);

        IndexVideoGallery gallery = getIntent().getParcelableExtra("extra_gallery");
        // With an empty gallery the clamp below would give -1, so the screen closes before
        // building anything.
        if (gallery == null || gallery.isEmpty()) {
            finish();
            return;
        }

        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new IndexVideoGalleryFullscreenAdapter(getSupportFragmentManager(), gallery));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position, gallery.getSize());
            }
        });

        // The requested index is clamped to the gallery. With 5 videos, 7 becomes 4 and -2 becomes
        // 0. The empty case was already handled, so size - 1 is never below 0.
        int position = Math.min(Math.max(getIntent().getIntExtra("extra_position", 0), 0), gallery.getSize() - 1);
        // On recreation the pager restores its own page.
        if (savedInstanceState == null) {
            pager.setCurrentItem(position, false);
        }
        // This reads the pager rather than position, so after recreation the title matches the
        // page the pager restored.
        showPosition(pager.getCurrentItem(), gallery.getSize());
    }

    private void showPosition(int position, int count) {
        // Positions are zero-based, so page 0 of 5 passes the numbers 1 and 5 to the format
        // string.
        setTitle(getString(R.string.d_out_of_d, position + 1, count));
    }
}
