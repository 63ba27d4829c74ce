/*
 * Cached video row whose equality uses only key and id, ignoring orderId and every other field.
 */
package ru.pelrorex.modules.storage.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Data
@EqualsAndHashCode(callSuper = false, of = {"key", "id"})
@NoArgsConstructor
public class IndexVideoCache extends BaseModel {

    // No setter exists for orderId, so it changes only by direct field writes such as the table
    // adapter's.
    @Setter(AccessLevel.NONE)
    long orderId;

    String key;

    long id;

    String name;

    String link;

    String imageThumb;

    int commentsCount;

    int rateTotal;

    boolean canVote;

    int docTypeId;

    long postedTime;

}
