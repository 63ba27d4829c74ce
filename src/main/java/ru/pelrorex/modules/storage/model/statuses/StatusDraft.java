/*
 * DBFlow model for a status draft whose Lombok-made accessors chain, with id readable but not
 * settable; its hashtags load lazily from the database.
 */
package ru.pelrorex.modules.storage.model.statuses;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Setter;
import lombok.experimental.Accessors;
import ru.pelrorex.modules.utils.CollectionUtils;

@Data
@Accessors(chain = true)
public class StatusDraft extends BaseModel {
    @Setter(AccessLevel.NONE)
    long id;
    String text;
    String attachedWebUrl;
    String attachedFileUri;
    List<StatusDraftHashTag> attachedHashTags;

    /**
     * An empty or null list is replaced by every stored StatusDraftHashTag row, unfiltered, and
     * cached in the field.
     */
    public List<StatusDraftHashTag> getAttachedHashTags() {
        if (CollectionUtils.emptyOrNull(attachedHashTags)) {
            attachedHashTags = new Select().from(StatusDraftHashTag.class).queryList();
        }
        return attachedHashTags;
    }
}
