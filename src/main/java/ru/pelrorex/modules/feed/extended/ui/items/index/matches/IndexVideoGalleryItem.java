/*
 * Pairs an IndexVideoGallery with the index of the selected video as one item with a fixed view
 * type. The selection can change after the item is built, while the gallery reference stays fixed.
 */
package ru.pelrorex.modules.feed.extended.ui.items.index.matches;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.feed.extended.R;
import ru.pelrorex.modules.feed.extended.entities.IndexVideoGallery;

public class IndexVideoGalleryItem extends Item {
    public static final int VIEW_TYPE = R.layout.item_index_videogallery;
    private IndexVideoGallery videogallery;
    /**
     * Index of the selected video within the gallery; no bounds check is made here.
     */
    private int selectedVideo;

    public IndexVideoGallery getVideogallery() {
        return videogallery;
    }

    public int getSelectedVideo() {
        return selectedVideo;
    }

    public void setSelectedVideo(int selectedVideo) {
        this.selectedVideo = selectedVideo;
    }

    public IndexVideoGalleryItem(IndexVideoGallery videogallery, int selectedVideo) {
        this.videogallery = videogallery;
        this.selectedVideo = selectedVideo;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
