/*
 * Converts index videos to and from their cache records, field by field. The list overloads apply
 * the single-item overloads through CollectionUtils.convert. Going to the cache, each record is
 * stamped with the caller's key, and the key is not copied back to IndexVideo. Both directions
 * copy the same nine fields, so a field added to only one direction is lost on a round trip.
 */
package ru.pelrorex.modules.feed.extended.db;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.feed.extended.api.model.IndexVideo;
import ru.pelrorex.modules.storage.model.IndexVideoCache;
import ru.pelrorex.modules.utils.CollectionUtils;

public class IndexVideoCacheMapper {

    @Inject
    public IndexVideoCacheMapper() {}

    public List<IndexVideoCache> map(String key, List<IndexVideo> videos) {
        // A lambda is needed here because the key-taking overload has two parameters and cannot be
        // used as a one-argument method reference. The same key goes on every video in the list.
        return CollectionUtils.convert(videos, el -> map(key, el));
    }

    public IndexVideoCache map(String key, IndexVideo video) {
        IndexVideoCache cache = new IndexVideoCache();
        cache.setKey(key);
        cache.setId(video.getId());
        cache.setName(video.getName());
        cache.setLink(video.getLink());
        cache.setImageThumb(video.getImageThumb());
        cache.setCommentsCount(video.getCommentsCount());
        cache.setRateTotal(video.getRateTotal());
        cache.setCanVote(video.isCanVote());
        cache.setDocTypeId(video.getDocTypeId());
        cache.setPostedTime(video.getPostedTime());
        return cache;
    }

    public List<IndexVideo> map(List<IndexVideoCache> videoCacheList) {
        // this::map resolves to the one-argument overload taking an IndexVideoCache.
        return CollectionUtils.convert(videoCacheList, this::map);
    }

    public IndexVideo map(IndexVideoCache cache) {
        IndexVideo video = new IndexVideo();
        video.setId(cache.getId());
        video.setName(cache.getName());
        video.setLink(cache.getLink());
        video.setImageThumb(cache.getImageThumb());
        video.setCommentsCount(cache.getCommentsCount());
        video.setRateTotal(cache.getRateTotal());
        video.setCanVote(cache.isCanVote());
        video.setDocTypeId(cache.getDocTypeId());
        video.setPostedTime(cache.getPostedTime());
        return video;
    }
}
