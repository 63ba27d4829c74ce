/*
 * Converts between a stored chunk row and the last-object info of a personal feed response. The
 * first map builds an unsaved chunk from the request offsets and the last doc's id, type and time.
 * The second map rebuilds the last-object info from such a chunk, so a response read from cache
 * reports the same last object as the one fetched.
 */
package ru.pelrorex.modules.feed.extended.cache.personalfeed;

import javax.inject.Inject;

import ru.pelrorex.modules.feed.extended.api.model.personalfeed.PersonalFeedDoc;
import ru.pelrorex.modules.feed.extended.api.model.personalfeed.PersonalFeedLastObjectInfo;
import ru.pelrorex.modules.storage.model.personalfeed.PersonalFeedChunkCache;

public class PersonalFeedChunkCacheMapper {
    @Inject
    public PersonalFeedChunkCacheMapper() {

    }

    /**
     * Both last and last.getDoc() must be non-null. The returned chunk is not saved;
     * PersonalFeedCacheManager.addNewChunk saves it.
     */
    public PersonalFeedChunkCache map(String fromObjectId, String fromObjectType,
                                      long fromObjectTimestamp, PersonalFeedLastObjectInfo last) {
        return new PersonalFeedChunkCache()
                .setFromObjectId(fromObjectId)
                .setFromObjectType(fromObjectType)
                .setFromObjectTimestamp(fromObjectTimestamp)
                .setLastItemId(last.getDoc().getId())
                .setLastItemTimestamp(last.getTime())
                .setLastItemType(last.getDoc().getType());
    }

    /**
     * Only the last-item fields are carried over; the chunk's own offsets are not part of the
     * result.
     */
    public PersonalFeedLastObjectInfo map(PersonalFeedChunkCache chunkCache) {
        PersonalFeedDoc doc = new PersonalFeedDoc();
        doc.setId(chunkCache.getLastItemId());
        doc.setType(chunkCache.getLastItemType());
        PersonalFeedLastObjectInfo last = new PersonalFeedLastObjectInfo();
        last.setDoc(doc);
        last.setTime(chunkCache.getLastItemTimestamp());
        return last;
    }
}
