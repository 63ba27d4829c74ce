/*
 * Holds one match's show flag and timestamp as a DBFlow row, with Lombok generating accessors.
 */
package ru.pelrorex.modules.storage.model.match;

import com.raizlabs.android.dbflow.structure.BaseModel;

import lombok.Data;

@Data
public class ShowChatNewMessages extends BaseModel {

    long matchId;

    boolean show;

    long timestamp;


}
