/*
 * Holds one cached tournament match per DBFlow row in the SportsDatabase, keyed by the match id.
 * Each row carries tournament, season, stage, month, time, attendance, state and status data,
 * playoff details and two parallel groups of team columns. Lombok generates public getters for
 * every field and public setters for all but three fields. Equality and hash code depend on the id
 * alone, so a copy with changed scores still equals the original.
 */
package ru.pelrorex.modules.storage.model.tournament;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;
import ru.pelrorex.modules.storage.SportsDatabase;

/**
 * Restricting equality to the primary key keeps equal objects consistent with the single database
 * row they map to.
 */
@Accessors(prefix = "")
@Table(database = SportsDatabase.class)
@Data
@EqualsAndHashCode(of = "id")
public class TournamentMatchCache extends BaseModel {

    @Column
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PUBLIC)
    long tournamentId;

    @Column
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PUBLIC)
    long seasonId;

    @Column
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PUBLIC)
    String stageName;

    @Column
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PUBLIC)
    int month;

    /**
     * This is the sole primary key; tournamentId and seasonId are ordinary columns, so many rows
     * may share them.
     */
    @Column
    @PrimaryKey
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PUBLIC)
    long id;

    @Column
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PUBLIC)
    int attendance;

    @Column
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PUBLIC)
    long time;

    @Column
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PUBLIC)
    String tournamentName;

    @Column
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PUBLIC)
    boolean onlyDate;

    @Column
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PUBLIC)
    int stateId;

    @Column
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PUBLIC)
    String state;

    @Column
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PUBLIC)
    int statusId;

    @Column
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PUBLIC)
    String statusName;

    @Column
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.NONE)
    int playoffPosition;

    @Column
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.NONE)
    int finalType;

    @Column
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.NONE)
    String otherMatches;

    /**
     * The team1 and team2 groups mirror each other column for column, so keep any change to one
     * side matched on the other.
     */
    @Column
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PUBLIC)
    String team1Name;

    @Column
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PUBLIC)
    String team1Logo;

    @Column
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PUBLIC)
    int team1Score;

    @Column
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PUBLIC)
    long team1TagId;

    @Column
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PUBLIC)
    boolean team1OtWin;

    @Column
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PUBLIC)
    boolean team1PenaltyWin;

    @Column
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PUBLIC)
    boolean team1SeriesWin;

    @Column
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PUBLIC)
    String team2Name;

    @Column
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PUBLIC)
    String team2Logo;

    @Column
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PUBLIC)
    int team2Score;

    @Column
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PUBLIC)
    long team2TagId;

    /**
     * Win flags are independent booleans for each team and each kind (overtime, penalty, series),
     * and each is stored as its own column.
     */
    @Column
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PUBLIC)
    boolean team2OtWin;

    @Column
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PUBLIC)
    boolean team2PenaltyWin;

    @Column
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PUBLIC)
    boolean team2SeriesWin;
}
