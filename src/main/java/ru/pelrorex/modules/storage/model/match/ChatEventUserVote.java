/*
 * Stores one chat event vote per event: matchId, the boolean result and a timestamp, persisted
 * through the chat_event_vote table.
 */
package ru.pelrorex.modules.storage.model.match;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import lombok.Data;
import ru.pelrorex.modules.storage.SportsDatabase;

@Data
@Table(database = SportsDatabase.class, name = "chat_event_vote")
public class ChatEventUserVote extends BaseModel {
    /**
     * The only primary key, so the table holds at most one vote row for each eventId.
     */
    @PrimaryKey
    @Column
    long eventId;

    @Column
    long matchId;

    @Column
    boolean result;

    @Column
    long timestamp;
}
