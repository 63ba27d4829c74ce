/*
 * Records which team a user supports in a given match, with a flag showing whether that choice has
 * reached the server and a timestamp.
 */
package ru.pelrorex.modules.storage.model.match;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import lombok.Data;
import ru.pelrorex.modules.storage.SportsDatabase;

@Data
@Table(database = SportsDatabase.class, name = "chat_support_team")
public class ChatSupportTeam extends BaseModel {
    @PrimaryKey
    @Column
    long matchId;

    /**
     * Together with matchId this forms a composite key: one row per user per match, so a user can
     * pick a team in many matches.
     */
    @PrimaryKey
    @Column
    long userId;

    @Column
    long teamTagId;

    @Column
    boolean sentToServer;

    @Column
    long timestamp;
}
