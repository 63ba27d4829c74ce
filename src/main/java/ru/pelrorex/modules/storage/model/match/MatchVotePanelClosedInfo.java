/*
 * Records, for each match, whether its vote panel is closed and when; it is mapped by
 * MatchVotePanelClosedInfo_Table.
 */
package ru.pelrorex.modules.storage.model.match;

import com.raizlabs.android.dbflow.structure.BaseModel;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString
@Data
@EqualsAndHashCode(callSuper = false)
public class MatchVotePanelClosedInfo extends BaseModel {
    long matchId;

    boolean isClosed;

    long timeStamp;
}
