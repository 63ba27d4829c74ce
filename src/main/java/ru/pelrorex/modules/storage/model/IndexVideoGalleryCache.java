/*
 * Holds a key and the cached videos that share it; getVideos fills the list on demand by selecting
 * IndexVideoCache rows whose key column equals this key, and equality covers only id and key.
 */
package ru.pelrorex.modules.storage.model;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.Setter;
import ru.pelrorex.modules.utils.CollectionUtils;

@Data
@EqualsAndHashCode(callSuper = false, of = {"id", "key"})
@NoArgsConstructor
public class IndexVideoGalleryCache extends BaseModel {

    @Setter(AccessLevel.NONE)
    long id;

    String key;

    List<IndexVideoCache> videos;

    // Loads the videos stored under this key when none are set yet
    public List<IndexVideoCache> getVideos() {
        // An empty list counts as unset, so when no rows match, every call runs the query again.
        if (CollectionUtils.emptyOrNull(videos)) {
            videos = new Select()
                    .from(IndexVideoCache.class)
                    .where(IndexVideoCache_Table.key.eq(key))
                    .queryList();
        }
        return videos;
    }
}
