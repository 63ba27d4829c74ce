/*
 * Cached tag row for a poll variant, joined by pollVariantId, which PollVariantCache.save sets
 * from the variant's id. Equality uses id only.
 */
package ru.pelrorex.modules.storage.model.polls;

import com.raizlabs.android.dbflow.structure.BaseModel;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Setter;

@Data
@EqualsAndHashCode(of = "id")
public class TagCache extends BaseModel {

    @Setter(AccessLevel.NONE) long orderId;
    @Setter(AccessLevel.NONE) long pollId;
    long pollVariantId;
    long id;
    String img;
    String name;
}
