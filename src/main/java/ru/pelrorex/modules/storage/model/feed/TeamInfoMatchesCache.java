/*
 * Cached match row linked to a team, persisted through DBFlow. Equality and hash use only id and
 * key, so rows that differ in orderId or other columns compare equal.
 */
package ru.pelrorex.modules.storage.model.feed;

import com.raizlabs.android.dbflow.structure.BaseModel;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Setter;

@Data
@EqualsAndHashCode(of = {"id", "key"}, callSuper = false)
public class TeamInfoMatchesCache extends BaseModel {
    // auto-incremented row id, assigned by the table adapter
    @Setter(AccessLevel.NONE)
    long orderId;
    long teamInfoId;

    long id;
    String key;
    long tournamentId;
    String tournamentName;
    String state;
    int stateId;
    String statusName;
    int statusId;
    String result;
    @Setter(AccessLevel.NONE)
    long categoryId;
    long time;

    // Each team is saved first when this row is saved.
    CommandCache homeTeam;
    CommandCache guestTeam;
}
