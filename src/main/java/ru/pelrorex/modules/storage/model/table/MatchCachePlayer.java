/*
 * Holds one cached match as a DBFlow row in SportsDatabase: two sides with name, flag, country,
 * goals and id, plus tournament, link and minute fields; Lombok adds accessors, toString and
 * equality.
 */
package ru.pelrorex.modules.storage.model.table;

import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import ru.pelrorex.modules.storage.SportsDatabase;

@lombok.ToString
@lombok.EqualsAndHashCode(of = {"id", "date"}, callSuper = false)
@lombok.Setter
@lombok.Getter
@Table(database = SportsDatabase.class, allFields = true)
public class MatchCachePlayer extends BaseModel {
    @PrimaryKey(autoincrement = true)
    long id;

    long date;
    
    String firstTeamName;

    int firstTeamFlagId;

    String firstTeamFlagCountry;

    int firstTeamGoal;

    long firstTeamId;

    String secondTeamName;

    int secondTeamFlagId;

    String secondTeamFlagCountry;

    int secondTeamGoal;

    long secondTeamId;

    String baseUrl;

    long tournamentTagId;

    String tournamentName;

    int minuteStarted;

    int minuteFinished;

    @Override
    public boolean save() {
        // Updates when a row with this positive id already exists, otherwise inserts so the
        // database assigns the id.
        return exists() ? update() : super.save();
    }
}
