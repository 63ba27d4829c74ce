package ru.pelrorex.modules.storage.model.match;

import com.raizlabs.android.dbflow.structure.BaseModel;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok generates getters, setters, toString and equality over all fields; callSuper = false keeps
 * BaseModel state out of equals and hashCode.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = false)
public class MatchMvpVote extends BaseModel {
    long matchId;

    long bestPlayerId;
    String bestPlayerName;

    long worstPlayerId;
    String worstPlayerName;

    long timestamp;
}
