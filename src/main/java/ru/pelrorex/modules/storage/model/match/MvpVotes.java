package ru.pelrorex.modules.storage.model.match;

import com.raizlabs.android.dbflow.structure.BaseModel;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The user's MVP picks for one match; a player id of 0 means no pick yet.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class MvpVotes extends BaseModel {

    long matchId;

    /**
     * Set independently of worsePlayerId; either may be 0 while the other is set.
     */
    long bestPlayerId;

    long worsePlayerId;
}
