package ru.pelrorex.modules.storage.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Text of a push notification kept under the notification id, so later pushes with the same id can
 * add to it.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class PushMessage extends BaseModel {

    /**
     * Same value as the notification id, not generated locally.
     */
    long id;

    String text;
}
