/*
 * Converts statuses in both directions between the API model Status and the flat StatusCache row.
 * Nested text, author, time, rating, attachment and reposted-original objects are spread into
 * separate columns on the way in and rebuilt from them on the way out. Boolean columns map to and
 * from the API's int flags. Writing tags each row with a caller-given key and the time of mapping.
 * Reading rebuilds the attachment and the original only when their id column is nonzero, and a
 * round trip keeps only the original's id and author name.
 */
package ru.pelrorex.modules.statuses.db;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.statuses.api.model.Status;
import ru.pelrorex.modules.statuses.api.model.StatusShareInfo;
import ru.pelrorex.modules.storage.model.statuses.StatusCache;
import ru.pelrorex.modules.utils.CollectionUtils;

public class StatusCacheMapper {

    @Inject
    StatusCacheMapper() {

    }

    /**
     * Maps each row with map(StatusCache), keeping the list order.
     */
    public List<Status> map(List<StatusCache> cache) {
        return CollectionUtils.convert(cache, this::map);
    }

    public Status map(StatusCache cache) {
        Status status = new Status();
        status.setId(cache.getId());
        status.setState(cache.getState());
        status.setStateName(cache.getStateName());
        status.setTags(cache.getTags());
        status.setRepostCount(cache.getRepostsCount());
        status.setCommentsCount(cache.getCommentsCount());
        status.setLink(cache.getLink());
        // Boolean columns turn back into int flags: true becomes 1 and false becomes 0, matching
        // how map(String, Status) reads them.
        status.setCanShare(cache.isCanShare() ? 1 : 0);
        status.setText(new Status.Text(cache.getFull(), cache.getTitle(), cache.getBrief(), cache.isTruncated() ? 1 : 0));
        status.setAuthor(new Status.Author(cache.getUserId(), cache.getUserName(),
                cache.getUserAvatar(), cache.getUserSex(), cache.getUserProfileLink(), cache.getUserBalls()));
        status.setCreateTime(new Status.Time(cache.getTimestamp()));
        status.setRateInfo(new Status.RateInfo(cache.getRate()));
        // An attachment id of 0 means no attachment was stored, so shareInfo stays unset.
        // Otherwise image and meta objects are always created, even when their columns were never
        // written because the source had no image or meta.
        if(cache.getAttachId() != 0) {
            StatusShareInfo shareInfo = new StatusShareInfo();
            shareInfo.setId(cache.getAttachId());
            shareInfo.setType(cache.getAttachType());
            shareInfo.setObjectId(cache.getAttachObjectId());
            shareInfo.setUrl(cache.getAttachUrl());
            shareInfo.setApplink(cache.getAttachApplink());
            shareInfo.setSite(cache.getAttachSite());
            shareInfo.setTitle(cache.getAttachTitle());
            shareInfo.setDescription(cache.getAttachDescription());
            StatusShareInfo.Image image = new StatusShareInfo.Image();
            image.setFull(cache.getAttachImageFull());
            image.setThumb(cache.getAttachImageThumb());
            shareInfo.setImage(image);
            StatusShareInfo.Meta meta = new StatusShareInfo.Meta();
            meta.setOriginalHeight(cache.getAttachImageHeight());
            meta.setOriginalWidth(cache.getAttachImageWidth());
            shareInfo.setMeta(meta);
            status.setShareInfo(shareInfo);
        }
        // Only the reposted original's id and author name were stored, so every other field of
        // originalStatus keeps its default.
        if(cache.getOriginalId() != 0) {
            Status originalStatus = new Status();
            originalStatus.setId(cache.getOriginalId());
            Status.Author author = new Status.Author();
            author.setName(cache.getOriginalUserName());
            originalStatus.setAuthor(author);
            status.setOriginalInfo(originalStatus);
        }
        return status;
    }

    /**
     * Create time, rate info, text and author are read without null checks, so a Status missing
     * any of them throws here.
     */
    public StatusCache map(String key, Status status) {
        StatusCache cache = new StatusCache();
        cache.setKey(key);
        cache.setId(status.getId());
        cache.setState(status.getState());
        cache.setStateName(status.getStateName());
        cache.setTimestamp(status.getCreateTime().getTimestamp());
        cache.setRepostsCount(status.getRepostCount());
        cache.setCommentsCount(status.getCommentsCount());
        cache.setRate(status.getRateInfo().getTotal());
        cache.setLink(status.getLink());
        // Only a flag of exactly 1 is stored as true; for example, 2 becomes false.
        cache.setCanShare(status.getCanShare() == 1);
        cache.setTags(status.getTags());
        cache.setBrief(status.getText().getBrief());
        cache.setFull(status.getText().getFull());
        cache.setTitle(status.getText().getTitle());
        cache.setTruncated(status.getText().isTruncated());
        cache.setUserId(status.getAuthor().getId());
        cache.setUserName(status.getAuthor().getName());
        cache.setUserAvatar(status.getAuthor().getAvatar());
        cache.setUserProfileLink(status.getAuthor().getLink());
        cache.setUserSex(status.getAuthor().getSex());
        cache.setUserBalls(status.getAuthor().getBalls());
        if(status.getShareInfo() != null) {
            cache.setAttachId(status.getShareInfo().getId());
            cache.setAttachTitle(status.getShareInfo().getTitle());
            cache.setAttachDescription(status.getShareInfo().getDescription());
            cache.setAttachType(status.getShareInfo().getType());
            cache.setAttachUrl(status.getShareInfo().getUrl());
            cache.setAttachApplink(status.getShareInfo().getApplink());
            cache.setAttachSite(status.getShareInfo().getSite());
            cache.setAttachObjectId(status.getShareInfo().getObjectId());
            // Image columns are written only when an image exists, and size columns only when both
            // image and meta exist; a meta without an image is dropped.
            if(status.getShareInfo().getImage() != null) {
                cache.setAttachImageFull(status.getShareInfo().getImage().getFull());
                cache.setAttachImageThumb(status.getShareInfo().getImage().getThumb());
                if(status.getShareInfo().getMeta() != null) {
                    cache.setAttachImageWidth(status.getShareInfo().getMeta().getOriginalWidth());
                    cache.setAttachImageHeight(status.getShareInfo().getMeta().getOriginalHeight());
                }
            }
        }
        // Assumes the original carries an author, since its name is read directly.
        if(status.getOriginalInfo() != null) {
            cache.setOriginalId(status.getOriginalInfo().getId());
            cache.setOriginalUserName(status.getOriginalInfo().getAuthor().getName());
        }
        // Records when the row was built, in milliseconds since the epoch, separately from the
        // status's own creation timestamp.
        cache.setInsertionTimestamp(System.currentTimeMillis());
        return cache;
    }

}
