/*
 * Binds a video gallery item into a ViewPager, with a row of slider dots that follows the selected
 * page. The constructor binds the views, creates one pager adapter per holder and attaches it
 * once. bindData resizes the dots and swaps in a fresh page listener, then hands the gallery to
 * that same adapter. The listener writes each selected index back into the item, so the dots
 * reopen on that index when the item is bound again.
 */
package ru.pelrorex.modules.feed.extended.ui.holders;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.user.UIPreferences;
import ru.pelrorex.modules.feed.extended.R;
import ru.pelrorex.modules.feed.extended.ui.adapters.pagers.IndexVideoGalleryItemPagerAdapter;
import ru.pelrorex.modules.feed.extended.ui.items.index.matches.IndexVideoGalleryItem;
import ru.pelrorex.modules.feed.ui.view.SliderDotsContainer;

public class IndexVidegalleryHolder extends BaseItemHolder<IndexVideoGalleryItem> {
    ViewPager pager;
    SliderDotsContainer dots;
    private IndexVideoGalleryItemPagerAdapter adapter;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public IndexVidegalleryHolder(View itemView, UIPreferences uiPreferences,
            IndexVideoGalleryItemPagerAdapter.OnVideoGalleryClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        adapter = new IndexVideoGalleryItemPagerAdapter(uiPreferences, listener);
        pager.setAdapter(adapter);
        // Negating the margin dimension makes neighbouring pages overlap by that many pixels
        // instead of being spaced apart.
        pager.setPageMargin(- (int) itemView.getResources().getDimension(R.dimen.view_pager_gallery_margin));
    }

    @Override
    public void bindData(IndexVideoGalleryItem item) {
        // With an empty gallery nothing is touched, so the dots, listener and adapter keep
        // whatever a previous item left in them.
        if (item.getVideogallery().getSize() > 0) {

            dots.withDotsCount(item.getVideogallery().getSize());
            dots.select(item.getSelectedVideo());

            // The holder is reused for other items, so the old listener must go first; otherwise
            // it would keep writing page selections into an item no longer shown.
            if (pageChangeListener != null) {
                pager.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (dots != null) {
                        dots.select(position);
                    }
                    item.setSelectedVideo(position);
                }
            };
            pager.addOnPageChangeListener(pageChangeListener);

            // Integer half of the gallery size: 5 videos keep 2 pages alive on each side; 1 video
            // gives 0, which ViewPager raises to its minimum of 1.
            pager.setOffscreenPageLimit(item.getVideogallery().getSize() / 2);

            adapter.setVideoGallery(item.getVideogallery());
            adapter.notifyDataSetChanged();
        }
    }

}
