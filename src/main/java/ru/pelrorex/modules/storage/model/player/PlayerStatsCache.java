/*
 * Holds one cached row of a player's statistics, keyed by an auto-incremented orderId, with the
 * player's match rows attached lazily. The companion adapter fills the columns from a cursor and
 * then calls getTournaments, so loading a row also queries MatchCachePlayer rows whose id equals
 * this row's id.
 */
package ru.pelrorex.modules.storage.model.player;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import ru.pelrorex.modules.storage.model.table.MatchCachePlayer;
import ru.pelrorex.modules.storage.model.table.MatchCachePlayer_Table;

/**
 * Equality and hash code use only orderId, id and key, so rows differing only in counters compare
 * equal.
 */
@Data
@EqualsAndHashCode(of = {"orderId", "id", "key"})
public class PlayerStatsCache extends BaseModel {

    @PrimaryKey(autoincrement = true)
    long orderId;
    @Column
    long id;
    @Column
    String key;
    @Column
    int matches;
    @Column
    int minutesPlace;
    @Column
    int goalsPlace;
    @Column
    int goalPassesPlace;
    @Column
    int goalAndPassPlace;
    @Column
    int plusminusPlace;
    @Column
    int shtrafTimePla;
    @Column
    int minutes;
    @Column
    int seconds;
    @Column
    int goals;
    @Column
    int penalty;
    @Column
    int goalPasses;
    @Column
    int goalAndPass;
    @Column
    int yellowCards;
    @Column
    int redCards;
    @Column
    int plusminus;
    @Column
    int shtrafTime;
    List<MatchCachePlayer> match;

    // Loads the player's matches from the database when they are not cached yet
    public List<MatchCachePlayer> getTournaments() {
        // An empty list counts as not loaded, so a player with no matches re-runs the query on
        // every call.
        if (match == null || match.isEmpty()) {
            match = new Select().from(MatchCachePlayer.class).where(MatchCachePlayer_Table.id.eq(id)).queryList();
        }
        return match;
    }
}
