/*
 * Caches a single chat message per match, with sender, time, text and a team tag, in the
 * chat_last_message table, keyed by matchId.
 */
package ru.pelrorex.modules.storage.model.match;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import lombok.Data;
import ru.pelrorex.modules.storage.SportsDatabase;
import lombok.EqualsAndHashCode;

@Table(database = SportsDatabase.class, name = "chat_last_message")
@Data
@EqualsAndHashCode(exclude = {"userName", "content", "teamTagId"})
public class ChatLastMessage extends BaseModel {
    @PrimaryKey
    @Column
    long matchId;
    @Column
    long chatId;
    @Column
    long userId;
    @Column
    String userName;
    @Column
    long postedTime;
    @Column
    String content;
    @Column
    long teamTagId;
}
