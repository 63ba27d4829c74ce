package ru.pelrorex.modules.storage.model.table;

import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

import ru.pelrorex.modules.storage.SportsDatabase;
import ru.pelrorex.modules.utils.CollectionUtils;

/**
 * A cached tournament table. Equality uses only id and key. The rows (commands) are kept in
 * TableCommandCache, linked by tableCacheId.
 */
@lombok.ToString
@lombok.EqualsAndHashCode(of = {"id", "key"}, callSuper = false)
@lombok.Setter
@lombok.Getter
@Table(database = SportsDatabase.class, allFields = true)
public class TournamentTableCache extends BaseModel {
    // The table id from the server; saving a table with a stored id replaces that row.
    @PrimaryKey
    long id;

    String key;

    long categoryId;

    String name;

    // This is not a column of this table; the rows are stored in TableCommandCache.
    List<TableCommandCache> commands;

    /**
     * Loads the rows from the database by tableCacheId when none are set; an empty result is
     * queried again on the next call.
     */
    public List<TableCommandCache> getCommands() {
        // The query uses the current id, so id must be set before the first call or no rows match.
        if (CollectionUtils.emptyOrNull(commands)) {
            commands = new Select().from(TableCommandCache.class)
                    .where(TableCommandCache_Table.tableCacheId.eq(id))
                    .queryList();
        }
        return commands;
    }
}
