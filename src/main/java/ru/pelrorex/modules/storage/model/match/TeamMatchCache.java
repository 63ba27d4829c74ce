/*
 * Cached match row for DBFlow: time, state, status, tournament, and each team's score, name, tag
 * id, logo and penalty value. Equality and hash code use only id and key, matching the table's
 * composite primary key.
 */
package ru.pelrorex.modules.storage.model.match;

import com.raizlabs.android.dbflow.structure.BaseModel;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(of = {"id", "key"})
public class TeamMatchCache extends BaseModel {

        int id;

        String key;

        long time;

        int stateId;

        String state;

        int seasonId;

        int statusId;

        String result;

        int categoryId;

        String statusName;

        int tournamentId;

        String tournamentName;

        int team1Score;

        String team1Name;

        int team1TagId;

        String team1Logo;

        int team1PenaltyWin;

        int team2Score;

        String team2Name;

        int team2TagId;

        String team2Logo;

        int team2PenaltyWin;

    }
