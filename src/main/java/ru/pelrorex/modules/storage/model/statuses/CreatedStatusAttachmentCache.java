/*
 * Model for one cached attachment row, persisted by CreatedStatusAttachmentCache_Table, which
 * writes its package-private fields directly. Lombok generates the accessors, and equals and
 * hashCode depend on attachId alone.
 */
package ru.pelrorex.modules.storage.model.statuses;

import com.raizlabs.android.dbflow.structure.BaseModel;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = false, of = "attachId")
public class CreatedStatusAttachmentCache extends BaseModel {

    /**
     * No setter is generated; the table adapter assigns it from the inserted row id.
     */
    @Setter(AccessLevel.NONE)
    long orderId;

    String key;

    long insertionTimestamp;

    long attachId;

    long attachObjectId;

    String attachTitle;

    String attachDescription;

    String attachType;

    String attachUrl;

    String attachApplink;

    String attachSite;

    String attachImageFull;

    String attachImageThumb;

    float attachImageWidth;

    float attachImageHeight;
}
