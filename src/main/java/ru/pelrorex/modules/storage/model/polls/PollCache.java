/*
 * Holds one cached poll row and attaches its answer variants on demand. The variants are fetched
 * by matching their pollId against this poll's id, not its orderId.
 */
package ru.pelrorex.modules.storage.model.polls;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Setter;
import ru.pelrorex.modules.utils.CollectionUtils;

@Data
@EqualsAndHashCode(of = {"key", "id"})
public class PollCache extends BaseModel {

    // Row id assigned on insert. It has no setter, so only the adapter in this package writes it.
    @Setter(AccessLevel.NONE) long orderId;
    String key;
    long id;
    int votes;
    String title;
    int docTypeId;
    int commentsCount;
    boolean completed;
    List<PollVariantCache> variants;

    // Loads the variants of this poll from the database when none are set yet.
    public List<PollVariantCache> getVariants() {
        // A null or empty list counts as unset, so a poll with no stored variants queries again on
        // each call, while a non-empty list set in memory is kept as is.
        if (CollectionUtils.emptyOrNull(variants)) {
            variants = new Select().from(PollVariantCache.class)
                    .where(PollVariantCache_Table.pollId.eq(id))
                    .queryList();
        }
        return variants;
    }
}
