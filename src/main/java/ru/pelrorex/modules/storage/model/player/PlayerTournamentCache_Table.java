package ru.pelrorex.modules.storage.model.player;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * DBFlow adapter for PlayerTournamentCache; rows are keyed by the season's key, seasonId and id, so
 * the same tournament id may appear once per season of each key.
 */
public final class PlayerTournamentCache_Table extends ModelAdapter<PlayerTournamentCache> {
    public static final Property<String> key = new Property<String>(PlayerTournamentCache.class, "key");
    public static final Property<Long> seasonId = new Property<Long>(PlayerTournamentCache.class, "seasonId");
    public static final Property<Long> id = new Property<Long>(PlayerTournamentCache.class, "id");
    public static final Property<String> name = new Property<String>(PlayerTournamentCache.class, "name");
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{key, seasonId, id, name};

    public PlayerTournamentCache_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<PlayerTournamentCache> getModelClass() {
        return PlayerTournamentCache.class;
    }

    public final PlayerTournamentCache newInstance() {
        return new PlayerTournamentCache();
    }

    public final void bindToInsertStatement(DatabaseStatement databaseStatement, PlayerTournamentCache playerTournamentCache, int i) {
        // Insert binds start at offset i so a caller can place these four values after its own
        // leading parameters; the order must match the column list in getCompiledStatementQuery.
        databaseStatement.bindStringOrNull(i + 1, playerTournamentCache.key);
        databaseStatement.bindLong(i + 2, (long) playerTournamentCache.seasonId);
        databaseStatement.bindLong(i + 3, (long) playerTournamentCache.id);
        databaseStatement.bindStringOrNull(i + 4, playerTournamentCache.name);
    }

    /**
     * Parameters 1 to 4 fill the SET list and 5 to 7 fill the WHERE clause; the WHERE values come
     * from the same fields, so an update never moves a row to a new key.
     */
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, PlayerTournamentCache playerTournamentCache) {
        databaseStatement.bindStringOrNull(1, playerTournamentCache.key);
        databaseStatement.bindLong(2, (long) playerTournamentCache.seasonId);
        databaseStatement.bindLong(3, (long) playerTournamentCache.id);
        databaseStatement.bindStringOrNull(4, playerTournamentCache.name);
        databaseStatement.bindStringOrNull(5, playerTournamentCache.key);
        databaseStatement.bindLong(6, (long) playerTournamentCache.seasonId);
        databaseStatement.bindLong(7, (long) playerTournamentCache.id);
    }

    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, PlayerTournamentCache playerTournamentCache) {
        // Binding order must follow getDeleteStatementQuery: key, seasonId and then id.
        databaseStatement.bindStringOrNull(1, playerTournamentCache.key);
        databaseStatement.bindLong(2, (long) playerTournamentCache.seasonId);
        databaseStatement.bindLong(3, (long) playerTournamentCache.id);
    }

    public final void loadFromCursor(FlowCursor flowCursor, PlayerTournamentCache playerTournamentCache) {
        // Columns missing from the cursor or holding NULL fall back to the cursor's default
        // instead of throwing, so a partial projection still loads.
        playerTournamentCache.key = flowCursor.getStringOrDefault("key");
        playerTournamentCache.seasonId = flowCursor.getLongOrDefault("seasonId");
        playerTournamentCache.id = flowCursor.getLongOrDefault("id");
        playerTournamentCache.name = flowCursor.getStringOrDefault("name");
    }

    /**
     * Unlike the auto-increment table, there is no guard on key values here; a zero key is looked
     * up like any other.
     */
    public final boolean exists(PlayerTournamentCache playerTournamentCache, DatabaseWrapper databaseWrapper) {
        return SQLite.selectCountOf(new IProperty[0]).from(PlayerTournamentCache.class).where(getPrimaryConditionClause(playerTournamentCache)).hasData(databaseWrapper);
    }

    /**
     * The primary condition uses all key columns; matching on id alone would hit that tournament
     * in every season.
     */
    public final OperatorGroup getPrimaryConditionClause(PlayerTournamentCache playerTournamentCache) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(key.eq(playerTournamentCache.key));
        clause.and(seasonId.eq((Number) Long.valueOf(playerTournamentCache.seasonId)));
        clause.and(id.eq((Number) Long.valueOf(playerTournamentCache.id)));
        return clause;
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `PlayerTournamentCache`(`key`,`seasonId`,`id`,`name`) VALUES (?,?,?,?)";
    }

    public final String getCreationQuery() {
        // IF NOT EXISTS lets creation run against a database that already has the table without
        // failing.
        return "CREATE TABLE IF NOT EXISTS `PlayerTournamentCache`(`key` TEXT, `seasonId` INTEGER, `id` INTEGER, `name` TEXT, PRIMARY KEY(`key`, `seasonId`, `id`))";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `PlayerTournamentCache` WHERE `key`=? AND `seasonId`=? AND `id`=?";
    }

    public final String getTableName() {
        return "`PlayerTournamentCache`";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `PlayerTournamentCache` SET `key`=?,`seasonId`=?,`id`=?,`name`=? WHERE `key`=? AND `seasonId`=? AND `id`=?";
    }
}
