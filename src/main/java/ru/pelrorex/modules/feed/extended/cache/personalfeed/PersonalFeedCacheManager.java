/*
 * Stores personal feed responses in the database as chunks keyed by the request offsets. Each
 * chunk owns element meta rows that point to feed or status rows saved under one namespace key.
 * cache writes a response: it skips non-OK states, clears everything when forced or when an
 * expired cache gets an empty-offset request, saves each feed or status row, then the chunk and
 * its meta, and finally records the fetch time in preferences. readFromCache rebuilds a response
 * from the chunk matching the offsets, and readElementFromCache finds one element through its
 * meta. expired compares the stored time against a one-minute window, and markAsExpired zeroes
 * that time.
 */
package ru.pelrorex.modules.feed.extended.cache.personalfeed;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.entities.DocTypable;
import ru.pelrorex.modules.core.user.PreferencesAdapter;
import ru.pelrorex.modules.feed.api.model.Feed;
import ru.pelrorex.modules.feed.db.FeedCacheMapper;
import ru.pelrorex.modules.feed.extended.api.model.personalfeed.PersonalFeedLastObjectInfo;
import ru.pelrorex.modules.feed.extended.api.model.personalfeed.PersonalFeedResponse;
import ru.pelrorex.modules.feed.extended.entities.personalfeed.PersonalFeedState;
import ru.pelrorex.modules.feed.util.FeedHelper;
import ru.pelrorex.modules.statuses.api.model.Status;
import ru.pelrorex.modules.statuses.db.StatusCacheMapper;
import ru.pelrorex.modules.storage.model.feed.FeedCache;
import ru.pelrorex.modules.storage.model.feed.FeedCache_Table;
import ru.pelrorex.modules.storage.model.personalfeed.PersonalFeedChunkCache;
import ru.pelrorex.modules.storage.model.personalfeed.PersonalFeedChunkCache_Table;
import ru.pelrorex.modules.storage.model.personalfeed.PersonalFeedElementMeta;
import ru.pelrorex.modules.storage.model.personalfeed.PersonalFeedElementMeta_Table;
import ru.pelrorex.modules.storage.model.statuses.StatusCache;
import ru.pelrorex.modules.storage.model.statuses.StatusCache_Table;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.text.StringUtils;

import rx.Observable;

public class PersonalFeedCacheManager {
    /**
     * Key column value that every feed and status row is saved and queried under, so clearCache
     * and the reads touch only these rows.
     */
    private static final String NAMESPACE = "personal_feed_cache";
    /**
     * Stored in preferences under the md5 of this string, the same way in cache, expired and
     * markAsExpired.
     */
    private static final String KEY_LAST_FETCH = "key_personal_feed_last_cache_time";

    @Inject
    public PersonalFeedCacheManager(Context context, FeedCacheMapper feedCacheMapper,
                                    StatusCacheMapper statusCacheMapper,
                                    PersonalFeedChunkCacheMapper chunkCacheMapper) {
        this.feedCacheMapper = feedCacheMapper;
        this.chunkCacheMapper = chunkCacheMapper;
        this.statusCacheMapper = statusCacheMapper;
        prefs = PreferencesAdapter.forDefault(context);
    }

    private FeedCacheMapper feedCacheMapper;
    private StatusCacheMapper statusCacheMapper;
    private PersonalFeedChunkCacheMapper chunkCacheMapper;
    private PreferencesAdapter prefs;

    public void cache(String fromObjectId, String fromObjectType, long fromObjectTimestamp,
                      PersonalFeedResponse response, boolean force) {
        // A non-OK response returns before anything is written, so the cache is not cleared and
        // the fetch time is not refreshed.
        PersonalFeedState.Status status = PersonalFeedState.Status.fromName(response.getState());
        if (status != PersonalFeedState.Status.OK) {
            return;
        }

        // Clearing needs force, or expiry together with all-empty offsets. Example: last fetch 90
        // s ago with offsets "", "", 0 clears everything. The same age with a nonzero timestamp
        // keeps the earlier chunks and only appends.
        if (force || (expired() && fromObjectId.equals("") && fromObjectType.equals("") && fromObjectTimestamp == 0)) {
            clearCache();
        }

        final List<PersonalFeedElementMeta> elements = new ArrayList<>();

        // MATERIAL, POLL and VIDEO docs are dropped, matching the filter in
        // PersonalFeedSource.createPersonalFeedInfo, so cached chunks hold the same kinds of item
        // the screen builds.
        for (DocTypable item : response.getDocs()) {
            if (item.getDocType() == DocType.MATERIAL
                    || item.getDocType() == DocType.POLL
                    || item.getDocType() == DocType.VIDEO) {
                continue;
            }
            if (item instanceof Feed) {
                final Feed feed = (Feed) item;
                // A feed counts as swipeable only when its content is non-empty, and statuses
                // never are; getAllCachedDataParams lists only swipeable elements.
                elements.add(new PersonalFeedElementMeta()
                        .setElementDocTypeId(feed.getDocTypeId())
                        .setPostId(feed.getPostId())
                        .setElementId(feed.getId())
                        .setSwipeable(StringUtils.notEmpty(feed.getContent()))
                );
                // Meta links to this row by element id and doc type id only, and
                // readDocTypableCache uses those two values to find it again.
                feedCacheMapper.map(NAMESPACE, feed).save();
            } else if (item instanceof Status) {
                final Status userStatus = (Status) item;
                elements.add(new PersonalFeedElementMeta()
                        .setElementDocTypeId(userStatus.getDocTypeId())
                        .setElementId(userStatus.getId())
                        .setSwipeable(false)
                );
                statusCacheMapper.map(NAMESPACE, userStatus).save();
            }
        }

        // The chunk is written after the element rows, and its meta rows are saved inside
        // addNewChunk once the chunk has an id.
        addNewChunk(fromObjectId, fromObjectType, fromObjectTimestamp, response, elements);

        // Reached only for OK responses, so expired measures from the last successful fetch.
        prefs.put(StringUtils.md5(KEY_LAST_FETCH), System.currentTimeMillis());
    }

    private void addNewChunk(String fromObjectId, String fromObjectType, long fromObjectTimestamp,
                             PersonalFeedResponse response, List<PersonalFeedElementMeta> metaList) {
        // create and save new chunk and update meta with its id

        final PersonalFeedChunkCache chunkCache = chunkCacheMapper.map(
                fromObjectId, fromObjectType, fromObjectTimestamp, response.getLast()
        );
        // Saved first so that getId below returns the id that every meta row stores as its parent.
        chunkCache.save();
        CollectionUtils.perform(metaList, meta -> {
            meta.setParentChunkId(chunkCache.getId());
            meta.save();
        });
    }

    public Observable<PersonalFeedResponse> readFromCache(String fromObjectId, String fromObjectType,
                                                          long fromObjectTimestamp) {
        // The query runs on subscription, not when this method is called. A miss emits null rather
        // than an error.
        return Observable.fromCallable(() -> {
            // find chunk cache for this offsets params
            final PersonalFeedChunkCache chunkCache = new Select().from(PersonalFeedChunkCache.class)
                    .where(PersonalFeedChunkCache_Table.fromObjectId.eq(fromObjectId))
                    .and(PersonalFeedChunkCache_Table.fromObjectType.eq(fromObjectType))
                    .and(PersonalFeedChunkCache_Table.fromObjectTimestamp.eq(fromObjectTimestamp))
                    .querySingle();
            // A miss on these exact offsets yields null. PersonalFeedSource maps it to a null
            // info, and loadPersonalFeed's first(info != null) then falls through to the API.
            if (chunkCache == null) {
                return null;
            }

            // read elements
            List<DocTypable> elements = new ArrayList<>();
            // Elements whose row is missing, or whose doc type is neither a text feed item nor a
            // status, are skipped. The rest keep the order getMeta returns.
            for (PersonalFeedElementMeta elementMeta : chunkCache.getMeta()) {
                final DocTypable element = readDocTypableCache(elementMeta);
                if (element != null) {
                    elements.add(element);
                }
            }

            // Rebuilds the last-object info stored with the chunk, so the cached response gives
            // the same next-page offsets as the original.
            final PersonalFeedLastObjectInfo lastInfo = chunkCacheMapper.map(chunkCache);

            // State is always OK, because cache stores only OK responses.
            return new PersonalFeedResponse(PersonalFeedState.Status.OK.name, elements, lastInfo);
        });
    }

    public Observable<List<PersonalFeedElementMeta>> readAllElementsMetaFromCache() {
        // Returns meta from every chunk, so an element stored in several chunks appears once per
        // chunk.
        return Observable.fromCallable(() -> new Select()
                .from(PersonalFeedElementMeta.class)
                .queryList());
    }

    public Observable<DocTypable> readElementFromCache(final DocType docType, final long id) {
        return Observable.fromCallable(() -> {
            // Matches on doc type id and element id. If several chunks hold the element,
            // querySingle returns just one of them.
            final PersonalFeedElementMeta meta = new Select()
                    .from(PersonalFeedElementMeta.class)
                    .where(PersonalFeedElementMeta_Table.elementDocTypeId.eq(docType.id))
                    .and(PersonalFeedElementMeta_Table.elementId.eq(id))
                    .querySingle();

            // No meta gives null. PersonalFeedSource.build then also returns null, because null is
            // not an instance of Feed or Status.
            return meta != null ? readDocTypableCache(meta) : null;
        });
    }

    private DocTypable readDocTypableCache(PersonalFeedElementMeta elementMeta) {
        final long elementId = elementMeta.getElementId();
        final DocType docType = DocType.byId(elementMeta.getElementDocTypeId());

        // Text feed doc types are read from the feed table, STATUS from the status table, and any
        // other type gives null.
        if (FeedHelper.isTextFeedItem(docType)) {
            return feedCacheMapper.map(readFeedCache(elementId));
        } else if (docType == DocType.STATUS) {
            return statusCacheMapper.map(readStatusCache(elementId));
        }

        return null;
    }

    /**
     * This no-argument version lists every feed row in the namespace and is used only by
     * clearCache.
     */
    private List<FeedCache> readFeedCache() {
        return new Select()
                .from(FeedCache.class)
                .where(FeedCache_Table.key.eq(NAMESPACE))
                .queryList();
    }

    private FeedCache readFeedCache(long id) {
        return new Select()
                .from(FeedCache.class)
                .where(FeedCache_Table.key.eq(NAMESPACE))
                .and(FeedCache_Table.id.eq(id))
                .querySingle();
    }

    private List<StatusCache> readStatusesCache() {
        return new Select()
                .from(StatusCache.class)
                .where(StatusCache_Table.key.eq(NAMESPACE))
                .queryList();
    }

    private StatusCache readStatusCache(long id) {
        return new Select()
                .from(StatusCache.class)
                .where(StatusCache_Table.key.eq(NAMESPACE))
                .and(StatusCache_Table.id.eq(id))
                .querySingle();
    }

    /**
     * Static, so it works without an injected instance. Storing 0 makes the next expired call
     * compare the current time against 0, which is always at least a minute.
     */
    public static void markAsExpired(Context context) {
        final PreferencesAdapter prefs = PreferencesAdapter.forDefault(context);
        prefs.put(StringUtils.md5(KEY_LAST_FETCH), 0L);
    }

    public boolean expired() {
        long lastFetch = prefs.get(StringUtils.md5(KEY_LAST_FETCH), 0L);
        // Window of 60,000 ms. Example: a fetch at 1,000,000 is still fresh at 1,059,999 and
        // expired at 1,060,000. A missing key defaults to 0 and counts as expired.
        return System.currentTimeMillis() - lastFetch >= 60 * 1000L;
    }

    /**
     * Deletes all chunk rows plus the namespaced feed and status rows. It leaves the fetch-time
     * preference alone; cache rewrites it after saving.
     */
    private void clearCache() {
        CollectionUtils.perform(new Select()
                .from(PersonalFeedChunkCache.class)
                .queryList(), BaseModel::delete);
        CollectionUtils.perform(readFeedCache(), BaseModel::delete);
        CollectionUtils.perform(readStatusesCache(), BaseModel::delete);
    }
}
