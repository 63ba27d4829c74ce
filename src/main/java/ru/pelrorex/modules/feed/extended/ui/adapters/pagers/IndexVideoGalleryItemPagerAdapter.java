/*
 * Builds the pages of a horizontal video-gallery strip by inflating one view per video in
 * instantiateItem. Each page shows a thumbnail, the title and an "n of total" label, and reports
 * taps to the listener. The gallery is supplied later through setVideoGallery; until then getCount
 * is 0 and no page is built. getItemPosition always answers POSITION_NONE, so calling
 * notifyDataSetChanged after setting a new gallery rebuilds every page.
 */
package ru.pelrorex.modules.feed.extended.ui.adapters.pagers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ru.pelrorex.modules.core.user.UIPreferences;
import ru.pelrorex.modules.feed.extended.R;
import ru.pelrorex.modules.feed.extended.R2;
import ru.pelrorex.modules.feed.extended.api.model.IndexVideo;
import ru.pelrorex.modules.feed.extended.entities.IndexVideoGallery;

public class IndexVideoGalleryItemPagerAdapter extends PagerAdapter {

    /**
     * These views are bound to the adapter itself, so on each instantiateItem they point at the
     * page just inflated, and they are used only within that call.
     */
    @BindView(R2.id.thumb) ImageView thumb;
    @BindView(R2.id.videoTitle) TextView videoTitle;
    @BindView(R2.id.positionInList) TextView positionInList;

    private IndexVideoGallery videoGallery;

    private final UIPreferences uiPrefs;
    private final OnVideoGalleryClickListener onVideoClick;

    public void setVideoGallery(IndexVideoGallery videoGallery) {
        this.videoGallery = videoGallery;
    }

    public IndexVideoGalleryItemPagerAdapter(UIPreferences uiPrefs, OnVideoGalleryClickListener onVideoClick) {
        this.uiPrefs = uiPrefs;
        this.onVideoClick = onVideoClick;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, final int position) {
        Context context = collection.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_videogallery_video, collection, false);
        ButterKnife.bind(this, view);

        IndexVideo video = videoGallery.getVideos().get(position);

        videoTitle.setText(video.getName());
        // The label takes a 1-based position and the total; for example, the third of ten videos
        // passes 3 and 10.
        positionInList.setText(context.getString(R.string.d_out_of_d, position+1, getCount()));
        // When image loading is turned off in the UI preferences, the placeholder is shown and no
        // network request is made.
        if (uiPrefs.showImages()) {
            DrawableRequestBuilder<String> builder = Glide.with(context).load(video.getImageThumb());
            builder.placeholder(R.drawable.img_placeholder);
            builder.error(R.drawable.img_placeholder);
            builder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            builder.into(thumb);
        } else {
            thumb.setImageResource(R.drawable.img_placeholder);
        }
        // The lambda captures the page's position and checks for a listener at tap time, so a null
        // listener makes taps do nothing.
        view.setOnClickListener(v -> {
            if (onVideoClick != null) {
                onVideoClick.handle(videoGallery, position);
            }
        });
        collection.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return videoGallery != null ? videoGallery.getSize() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager discard and rebuild every page on notifyDataSetChanged,
        // which is what makes a gallery replaced through setVideoGallery appear.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }

    public interface OnVideoGalleryClickListener {
        void handle(IndexVideoGallery gallery, int position);
    }
}
