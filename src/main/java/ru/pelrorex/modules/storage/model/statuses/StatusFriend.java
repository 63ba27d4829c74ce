package ru.pelrorex.modules.storage.model.statuses;

import com.raizlabs.android.dbflow.structure.BaseModel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * A user the current user is subscribed to; the row holds only that user's id.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class StatusFriend extends BaseModel {

    /**
     * The followed user's id; it is also the table's only column and primary key.
     */
    long userId;
}
