/*
 * Maps a video gallery to its cache record and back, handing the list of videos to
 * IndexVideoCacheMapper. On the way in, the key is set on the gallery record and, through the
 * video mapper, on each of its videos. On the way back, only the videos are carried over, wrapped
 * in a new IndexVideoGallery.
 */
package ru.pelrorex.modules.feed.extended.db;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.feed.extended.api.model.IndexVideo;
import ru.pelrorex.modules.feed.extended.entities.IndexVideoGallery;
import ru.pelrorex.modules.storage.model.IndexVideoGalleryCache;
import ru.pelrorex.modules.utils.CollectionUtils;

public class IndexVideoGalleryCacheMapper {

    private IndexVideoCacheMapper videosMapper;

    @Inject
    public IndexVideoGalleryCacheMapper(IndexVideoCacheMapper videosMapper) {
        this.videosMapper = videosMapper;
    }

    public IndexVideoGalleryCache map(String key, IndexVideoGallery gallery) {
        IndexVideoGalleryCache cache = new IndexVideoGalleryCache();
        cache.setKey(key);
        // The same key is passed down, so a gallery record and its videos share one key.
        cache.setVideos(videosMapper.map(key, gallery.getVideos()));
        return cache;
    }

    /**
     * Only the cache-to-gallery direction has a list form. This method reference picks the
     * single-cache overload.
     */
    public List<IndexVideoGallery> map(List<IndexVideoGalleryCache> galleriesCache) {
        return CollectionUtils.convert(galleriesCache, this::map);
    }

    public IndexVideoGallery map(IndexVideoGalleryCache galleryCache) {
        List<IndexVideo> videos = videosMapper.map(galleryCache.getVideos());
        return new IndexVideoGallery(videos);
    }
}
