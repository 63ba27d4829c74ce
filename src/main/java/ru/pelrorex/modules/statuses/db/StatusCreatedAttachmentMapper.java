/*
 * Copies fields one by one in both directions, so a field added to StatusShareInfo must be added
 * to both map methods and to the cache row to survive a round trip. On reading, the image check
 * looks at the full image URL alone.
 */
package ru.pelrorex.modules.statuses.db;

import javax.inject.Inject;

import ru.pelrorex.modules.statuses.api.model.StatusShareInfo;
import ru.pelrorex.modules.storage.model.statuses.CreatedStatusAttachmentCache;

/**
 * Converts between an attachment the server created for a new status and its cache row. Image and
 * meta are rebuilt on reading only when the row holds an image.
 */
public class StatusCreatedAttachmentMapper {

    /**
     * An empty constructor marked for injection, so the mapper can be obtained through the
     * injector.
     */
    @Inject
    StatusCreatedAttachmentMapper() {

    }

    public StatusShareInfo map(CreatedStatusAttachmentCache cache) {
        StatusShareInfo shareInfo = new StatusShareInfo();
        shareInfo.setId(cache.getAttachId());
        shareInfo.setObjectId(cache.getAttachObjectId());
        shareInfo.setTitle(cache.getAttachTitle());
        shareInfo.setDescription(cache.getAttachDescription());
        shareInfo.setType(cache.getAttachType());
        shareInfo.setUrl(cache.getAttachUrl());
        shareInfo.setApplink(cache.getAttachApplink());
        shareInfo.setSite(cache.getAttachSite());
        // A row whose full image is null gets neither image nor meta back, even if a thumbnail or
        // dimensions were stored.
        if (cache.getAttachImageFull() != null) {
            StatusShareInfo.Image image = new StatusShareInfo.Image();
            image.setFull(cache.getAttachImageFull());
            image.setThumb(cache.getAttachImageThumb());
            shareInfo.setImage(image);
            StatusShareInfo.Meta meta = new StatusShareInfo.Meta();
            meta.setOriginalWidth(cache.getAttachImageWidth());
            meta.setOriginalHeight(cache.getAttachImageHeight());
            shareInfo.setMeta(meta);
        }
        return shareInfo;
    }

    /**
     * The row is stamped with the time of writing, which the 30-minute expiry of the attachment
     * manager reads.
     */
    public CreatedStatusAttachmentCache map(String key, StatusShareInfo shareInfo) {
        CreatedStatusAttachmentCache cache = new CreatedStatusAttachmentCache();
        cache.setKey(key);
        cache.setInsertionTimestamp(System.currentTimeMillis());
        cache.setAttachId(shareInfo.getId());
        cache.setAttachObjectId(shareInfo.getObjectId());
        cache.setAttachTitle(shareInfo.getTitle());
        cache.setAttachDescription(shareInfo.getDescription());
        cache.setAttachType(shareInfo.getType());
        cache.setAttachUrl(shareInfo.getUrl());
        cache.setAttachApplink(shareInfo.getApplink());
        cache.setAttachSite(shareInfo.getSite());
        // Image fields stay unset when the share info has no image. Meta is copied under its own
        // check, though reading rebuilds meta only alongside a full image.
        if (shareInfo.getImage() != null) {
            cache.setAttachImageFull(shareInfo.getImage().getFull());
            cache.setAttachImageThumb(shareInfo.getImage().getThumb());
        }
        if (shareInfo.getMeta() != null) {
            cache.setAttachImageWidth(shareInfo.getMeta().getOriginalWidth());
            cache.setAttachImageHeight(shareInfo.getMeta().getOriginalHeight());
        }
        return cache;
    }
}
