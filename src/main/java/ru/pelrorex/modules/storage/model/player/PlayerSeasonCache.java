package ru.pelrorex.modules.storage.model.player;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality and hash use only the composite key of key and id, matching the table's primary key.
 */
@Data
@EqualsAndHashCode(callSuper = false, of = {"key", "id"})
public class PlayerSeasonCache extends BaseModel {
    String key;
    long id;
    String name;


    List<PlayerTournamentCache> tournaments;

    // Loads the tournaments from the database when none are held yet.
    public List<PlayerTournamentCache> getTournaments() {
        // An empty list counts as not loaded, so a season with no tournaments queries again on
        // each call. Tournaments are matched by key and by seasonId against this id.
        if (tournaments == null || tournaments.isEmpty()) {
            tournaments = new Select().from(PlayerTournamentCache.class)
                    .where(PlayerTournamentCache_Table.key.eq(key))
                    .and(PlayerTournamentCache_Table.seasonId.eq(id)).queryList();
        }
        return tournaments;
    }
}
