/*
 * Caches one answer option of a poll, linked to the poll by pollId. It carries a tag row tied to
 * it through the tag's pollVariantId.
 */
package ru.pelrorex.modules.storage.model.polls;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Setter;

@Data
@EqualsAndHashCode(of = {"pollId", "id"})
public class PollVariantCache extends BaseModel{

    @Setter(AccessLevel.NONE)
    long orderId;
    long pollId;
    long id;
    int votes;
    String title;
    int votesPercent;
    boolean selected;
    @Setter(AccessLevel.NONE) String imageUrl;
    TagCache tag;

    // Reloads the tag bound to this variant from the database.
    public TagCache getTagCache() {
            // Runs a query on every call and replaces the field, giving null when no tag row has
            // pollVariantId equal to id.
            tag = new Select().from(TagCache.class).where(TagCache_Table.pollVariantId.eq(id)).querySingle();
        return tag;
    }

    @Override
    public boolean save() {
        if (tag != null) {
            // The tag is linked by this variant's id, not its orderId, before it is written.
            tag.setPollVariantId(id);
            tag.save();
        }
        return super.save();
    }

    @Override
    public boolean delete() {
        // Reloads the tag from the table, so a stored tag is deleted even when the field was never
        // filled.
        if (getTagCache() != null){
            tag.delete();
        }
        return super.delete();
    }
}
