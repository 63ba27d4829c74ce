package ru.pelrorex.modules.storage.model.feed;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality uses only id and key, so two caches of the same team with different details or matches
 * still compare equal.
 */
@Data
@EqualsAndHashCode(of = {"id", "key"})
public class TeamInfoCache extends BaseModel {

    long id;
    String key;
    String trainerName;
    long tagId;
    long sportId;
    String name;
    int flagId;
    String flagCountry;
    String bigLogo;
    String bgImage;

    List<TeamInfoMatchesCache> matches;

    // Saves each match before the team row. A null matches list saves only the team row.
    @Override
    public boolean save() {
        if (matches != null) {
            for (TeamInfoMatchesCache match : matches) {
                if (match.exists()) {
                    match.update();
                } else {
                    match.save();
                }
            }
        }
        return super.save();
    }

    // Loads the team's matches from the database when none are held in memory.
    public List<TeamInfoMatchesCache> getMatches() {
        // An empty list also triggers the query, so a list left empty on purpose is replaced by
        // whatever rows are stored for this id.
        if (matches == null || matches.isEmpty()) {
            Select select = new Select();
            select.distinct();
            matches = select.from(TeamInfoMatchesCache.class).where(TeamInfoMatchesCache_Table.teamInfoId.eq(id)).queryList();
        }

        return matches;
    }
}
