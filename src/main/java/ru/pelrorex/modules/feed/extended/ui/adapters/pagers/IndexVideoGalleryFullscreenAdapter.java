/*
 * Pages through a video gallery full screen, giving each video its own page fragment. Because it
 * is a state pager adapter, pages that leave the screen can be dropped and rebuilt from their
 * saved state.
 */
package ru.pelrorex.modules.feed.extended.ui.adapters.pagers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ru.pelrorex.modules.feed.extended.entities.IndexVideoGallery;
import ru.pelrorex.modules.feed.extended.ui.fragments.IndexVideoGalleryPageFragment;

public class IndexVideoGalleryFullscreenAdapter extends FragmentStatePagerAdapter {

    private IndexVideoGallery videoGallery;

    public IndexVideoGalleryFullscreenAdapter(FragmentManager fm, IndexVideoGallery videoGallery) {
        super(fm);
        this.videoGallery = videoGallery;
    }

    @Override
    public Fragment getItem(int position) {
        // The position indexes the gallery's video list directly, so getSize must match that
        // list's length.
        return IndexVideoGalleryPageFragment.newInstance(videoGallery.getVideos().get(position));
    }

    @Override
    public int getCount() {
        return videoGallery.getSize();
    }
}
