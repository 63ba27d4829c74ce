/*
 * A cached block of matches. id, key and buttonTitle are stored columns, while the match list is
 * loaded on demand from MatchCache rows that share the block's key.
 */
package ru.pelrorex.modules.storage.model.match;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import ru.pelrorex.modules.utils.CollectionUtils;

@Getter
@ToString
@EqualsAndHashCode(callSuper = false, of = {"id", "key"})
public class MatchesBlockCache extends BaseModel {
    long id;
    @Setter
    String key;
    @Setter
    String buttonTitle;
    @Setter
    List<MatchCache> matches;

    // When the list is null or empty, this queries MatchCache rows whose key equals this block's
    // key. An empty result is therefore queried again on every call.
    public List<MatchCache> getMatches() {
        if (CollectionUtils.emptyOrNull(matches)) {
            matches = new Select().from(MatchCache.class)
                    .where(MatchCache_Table.key.eq(key))
                    .queryList();
        }
        return matches;
    }
}
