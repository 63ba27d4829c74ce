package ru.pelrorex.modules.storage.model.player;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false, of = {"orderId", "id", "key"})
public class PlayerCareerCache extends BaseModel {
    long orderId;
    long id;
    String key;
    int matches;
    int minutes;
    int goals;
    int penalty;
    int goalPasses;
    int goalAndPass;
    int yellowCards;
    int redCards;
    int plusminus;
    int shtrafTime;
    String savesPercent;
    int whitewashMatch;


    List<SeasonsPlayerCareerCache> seasons;


    // Loads the seasons from the database when none are held yet.
    public List<SeasonsPlayerCareerCache> getTournaments() {
        // An empty list is treated as unloaded, so a career with no seasons runs the query again
        // on every call.
        if (seasons == null || seasons.isEmpty()) {
            seasons = new Select().from(SeasonsPlayerCareerCache.class)
                    .where(SeasonsPlayerCareerCache_Table.id.eq(id)).queryList();
        }
        return seasons;
    }
}
