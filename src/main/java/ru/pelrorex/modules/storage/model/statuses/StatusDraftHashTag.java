package ru.pelrorex.modules.storage.model.statuses;

import com.raizlabs.android.dbflow.structure.BaseModel;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * A hash tag attached to the stored status draft, one row per tag id.
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = false)
public class StatusDraftHashTag extends BaseModel {

    /**
     * Setters return this (chain = true), so a tag can be built in one expression.
     */
    long tagId;

    String tagName;

    String sportName;
}
