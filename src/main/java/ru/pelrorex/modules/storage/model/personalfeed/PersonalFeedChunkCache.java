/*
 * Caches one chunk of a personal feed as a DBFlow model, recording the object it starts from and
 * its last item, each by id, type and timestamp. getMeta fills the element metadata list lazily by
 * querying PersonalFeedElementMeta rows whose parentChunkId equals this chunk's id.
 */
package ru.pelrorex.modules.storage.model.personalfeed;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import ru.pelrorex.modules.utils.CollectionUtils;

@Getter
@ToString
@EqualsAndHashCode
public class PersonalFeedChunkCache extends BaseModel {

    long id;
    String fromObjectId;
    String fromObjectType;
    long fromObjectTimestamp;
    String lastItemId;
    String lastItemType;
    long lastItemTimestamp;
    List<PersonalFeedElementMeta> meta;

    /**
     * Each setter returns this, so a chunk can be built in one chained expression.
     */
    public PersonalFeedChunkCache setFromObjectId(String fromObjectId) {
        this.fromObjectId = fromObjectId;
        return this;
    }

    public PersonalFeedChunkCache setFromObjectTimestamp(long fromObjectTimestamp) {
        this.fromObjectTimestamp = fromObjectTimestamp;
        return this;
    }

    public PersonalFeedChunkCache setFromObjectType(String fromObjectType) {
        this.fromObjectType = fromObjectType;
        return this;
    }

    public PersonalFeedChunkCache setLastItemId(String lastItemId) {
        this.lastItemId = lastItemId;
        return this;
    }

    public PersonalFeedChunkCache setLastItemTimestamp(long lastItemTimestamp) {
        this.lastItemTimestamp = lastItemTimestamp;
        return this;
    }

    public PersonalFeedChunkCache setLastItemType(String lastItemType) {
        this.lastItemType = lastItemType;
        return this;
    }

    public List<PersonalFeedElementMeta> getMeta() {
        // A null or empty list triggers a query, so a chunk with no stored elements queries again
        // on every call, while a non-empty list is reused as is.
        if (CollectionUtils.emptyOrNull(meta)) {
            // queryList runs synchronously on the calling thread, and its result replaces the meta
            // field.
            meta = new Select().from(PersonalFeedElementMeta.class).where(PersonalFeedElementMeta_Table.parentChunkId.eq(id)).queryList();
        }
        return meta;
    }
}
