/*
 * Turns uploaded images and web links into status attachments, keeping each server reply in a
 * local table for 30 minutes so that a repeated request for the same URI or URL can skip the
 * network. The create methods read that cache first and fall back to the API. The API reply is
 * unwrapped, stored under the key and built into a StatusAttachment. The class also passes through
 * hashtag search and the image-restriction lookup.
 */
package ru.pelrorex.modules.statuses.managers;

import android.net.Uri;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.MultipartBody;

import ru.pelrorex.modules.core.api.model.TagSearchResult;
import ru.pelrorex.modules.core.api.services.CoreApi;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.statuses.api.model.AttachedImageRestrictions;
import ru.pelrorex.modules.statuses.api.model.CreatedStatusShareInfo;
import ru.pelrorex.modules.statuses.api.model.StatusShareInfo;
import ru.pelrorex.modules.statuses.api.services.StatusApi;
import ru.pelrorex.modules.statuses.api.util.exceptions.AddAttachmentException;
import ru.pelrorex.modules.statuses.db.StatusCreatedAttachmentMapper;
import ru.pelrorex.modules.statuses.entities.StatusAttachment;
import ru.pelrorex.modules.statuses.ui.builder.StatusAttachmentBuilder;
import ru.pelrorex.modules.storage.model.statuses.CreatedStatusAttachmentCache;
import ru.pelrorex.modules.storage.model.statuses.CreatedStatusAttachmentCache_Table;
import ru.pelrorex.modules.utils.CollectionUtils;

import rx.Observable;

public class StatusAttachmentManager {

    /**
     * An error reply becomes an AddAttachmentException, which ends the stream with that error;
     * otherwise the wrapped share info is passed on, and callers check it for null before caching.
     */
    private Observable.Transformer<CreatedStatusShareInfo, StatusShareInfo> unwrapper = observable -> observable
            .map(shareInfo -> {
                if (shareInfo.isError()) {
                    throw new AddAttachmentException(shareInfo.getMessage());
                }
                return shareInfo;
            })
            .map(CreatedStatusShareInfo::getShareInfo);

    private CoreApi coreApi;
    private StatusApi statusApi;
    private StatusCreatedAttachmentMapper mapper;
    private StatusAttachmentBuilder attachmentBuilder;

    @Inject
    public StatusAttachmentManager(CoreApi coreApi,
            StatusApi statusApi,
            StatusCreatedAttachmentMapper mapper,
            StatusAttachmentBuilder attachmentBuilder) {
        this.mapper = mapper;
        this.coreApi = coreApi;

        this.statusApi = statusApi;
        this.attachmentBuilder = attachmentBuilder;
    }

    public Observable<List<TagSearchResult>> getHashTagSuggestions(String q) {
        // Asks for at most 20 tags, and any failure is replaced by an empty list, so suggestion
        // subscribers never receive an error from this stream.
        return coreApi.searchTags(q, 20)
                .compose(RxUtils.applySchedulers())
                .onErrorResumeNext(Observable.just(CollectionUtils.emptyList()));
    }

    public Observable<TagSearchResult> getHashTagForTeam(String teamTag) {
        // Only the top match is requested and taken; an empty result list makes get(0) throw, and
        // the subscriber receives that as an error.
        return coreApi.searchTags(teamTag, 1)
                .compose(RxUtils.applySchedulers())
                .map(tagSearchResults -> tagSearchResults.get(0));
    }

    public Observable<AttachedImageRestrictions> getAttachedImageRestrictions() {
        return statusApi.getAttachedImageRestrictions();
    }

    public Observable<StatusAttachment> createImageAttachment(MultipartBody.Part file, Uri fileUri) {
        String key = getCacheKey(fileUri.toString());
        // The cache read comes first, and concat subscribes to the upload only if first() has not
        // already taken a non-null cached value, so a fresh hit sends no request. The cache read
        // has no scheduler applied, so it runs on the subscribing thread. If neither source yields
        // a non-null value, first() fails with NoSuchElementException.
        return Observable.concat(
                Observable.fromCallable(() -> readFromDb(key)),
                statusApi.addImageAttachment(file)
                        .compose(RxUtils.applySchedulers())
                        .compose(unwrapper)
                        .doOnNext(shareInfo -> {
                            // Only real replies are stored; a null would be skipped by first()
                            // anyway.
                            if (shareInfo != null) {
                                saveToDb(key, shareInfo);
                            }
                        }))
                .first(shareInfo -> shareInfo != null)
                .map(attachmentBuilder::build);
    }

    public Observable<StatusAttachment> createWebUrlAttachment(String url) {
        String key = getCacheKey(url);
        // Uses the same cache-then-network order as the image case, keyed by the URL text.
        return Observable.concat(
                Observable.fromCallable(() -> readFromDb(key)),
                statusApi.addWebUrlAttachment(url)
                        .compose(RxUtils.applySchedulers())
                        .compose(unwrapper)
                        .doOnNext(shareInfo -> {
                            if (shareInfo != null) {
                                saveToDb(key, shareInfo);
                            }
                        }))
                .first(shareInfo -> shareInfo != null)
                .map(attachmentBuilder::build);
    }

    public Observable<StatusAttachment> readImageAttachmentFromDb(Uri fileUri) {
        String key = getCacheKey(fileUri.toString());
        return Observable.fromCallable(() -> readFromDb(key))
                .flatMap(shareInfo -> {
                    // Unlike the create methods, this never falls back to the network: a missing
                    // or expired entry ends the stream with an error.
                    if (shareInfo == null) {
                        return Observable.error(new IllegalStateException("No saved attachment in DB"));
                    }
                    return Observable.just(shareInfo);
                })
                .map(attachmentBuilder::build);
    }

    private StatusShareInfo readFromDb(String key) {
        CreatedStatusAttachmentCache result = new Select()
                .from(CreatedStatusAttachmentCache.class)
                .where(CreatedStatusAttachmentCache_Table.key.eq(key))
                .querySingle();
        if (result == null) {
            return null;
        }
        // Entries expire after 30 minutes. One inserted at minute 0 and read at minute 29 is
        // returned. Read at minute 30, its timestamp equals the cutoff, so the row is deleted and
        // null is returned.
        long timestamp = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(30);
        if (result.getInsertionTimestamp() <= timestamp) {
            result.delete();
            return null;
        }
        return mapper.map(result);
    }

    private void saveToDb(String key, StatusShareInfo statusShareInfo) {
        // The whole table is cleared before the insert, so only the newest saved entry stays
        // cached and a new reply evicts any earlier key.
        new Delete().from(CreatedStatusAttachmentCache.class).execute();

        mapper.map(key, statusShareInfo).save();
    }

    private String getCacheKey(String uri) {
        // Prefixes the URI or URL, so a link is stored as created_attachment_ followed by the link
        // text.
        return String.format("created_attachment_%s", uri);
    }
}
