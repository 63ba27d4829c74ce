package ru.pelrorex.modules.storage.model;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality uses only key and id; name and tournaments are ignored.
 */
@Data
@EqualsAndHashCode(callSuper = false, of = {"key", "id"})
public class TeamSeasonCache extends BaseModel {

    String key;
    long id;
    String name;
    List<TeamSeasonTournamentCache> tournaments;

    // Loads the tournaments with a matching key and seasonId on first access. An empty list
    // triggers a reload on every call, and a list that was set is returned as is.
    public List<TeamSeasonTournamentCache> getTournaments() {
        if (tournaments == null || tournaments.isEmpty()) {
            tournaments = new Select().from(TeamSeasonTournamentCache.class)
                    .where(TeamSeasonTournamentCache_Table.key.eq(this.key))
                    .and(TeamSeasonTournamentCache_Table.seasonId.eq(this.id)).queryList();
        }
        return tournaments;
    }
}
