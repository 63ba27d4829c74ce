package ru.pelrorex.modules.storage.model.tournament;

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
 * Adapter mapping DisabledMonthsCache rows to SQLite; the column order here must match the CREATE,
 * INSERT and UPDATE strings below, because binding is by position.
 */
public final class DisabledMonthsCache_Table extends ModelAdapter<DisabledMonthsCache> {
    /**
     * The primary key class reference
     */
    public static final Property<Long> seasonId = new Property<>(DisabledMonthsCache.class, "seasonId");

    /**
     * The row column class reference
     */
    public static final Property<String> disabledMonths = new Property<>(DisabledMonthsCache.class, "disabledMonths");

    /**
     * The array of all {@link Property}
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {seasonId, disabledMonths};

    public DisabledMonthsCache_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<DisabledMonthsCache> getModelClass() {
        return DisabledMonthsCache.class;
    }

    @Override
    public final DisabledMonthsCache newInstance() {
        return new DisabledMonthsCache();
    }

    /**
     * Binds the {@link DisabledMonthsCache} to the specified {@link DatabaseStatement}
     *
     * @param statement the sql statement we bind to
     * @param model     the model we bind from.
     * @param startId   the start id of the primary keys
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, DisabledMonthsCache model, int startId) {
        // startId shifts the positions so the same binding can fill a statement whose first
        // placeholders are already used; with startId 0, seasonId goes to ?1 and disabledMonths to
        // ?2.
        statement.bindLong(1 + startId, model.seasonId);
        // A null disabledMonths is stored as SQL NULL rather than rejected.
        statement.bindStringOrNull(2 + startId, model.disabledMonths);
    }

    /**
     * Binds the {@link DisabledMonthsCache} to the specified {@link DatabaseStatement}
     *
     * @param statement the sql statement we bind to
     * @param model     the model we bind from.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, DisabledMonthsCache model) {
        statement.bindLong(1, model.seasonId);
        statement.bindStringOrNull(2, model.disabledMonths);

        // The third placeholder is the WHERE seasonId, so the row is found by its current key;
        // binding seasonId again in SET keeps the key unchanged.
        statement.bindLong(3, model.seasonId);
    }

    /**
     * Binds the {@link DisabledMonthsCache} to the specified {@link DatabaseStatement}
     *
     * @param statement the sql statement we bind to
     * @param model     the model we bind from.
     */
    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, DisabledMonthsCache model) {
        statement.bindLong(1, model.seasonId);
    }

    /**
     * Loads a {@link DisabledMonthsCache} from an existing {@link FlowCursor}, reusing the given object.
     *
     * @param cursor the cursor to load from.
     * @param model  the model we bind to.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, DisabledMonthsCache model) {
        // The cursor's default-on-null getters are used, so a NULL column does not throw on read.
        model.seasonId = cursor.getLongOrDefault("seasonId");
        model.disabledMonths = cursor.getStringOrDefault("disabledMonths");
    }

    /**
     * Uses {@link #getPrimaryConditionClause(DisabledMonthsCache)} of the model.
     *
     * @param model the model to query from
     * @return A simple boolean of whether this model exists in the DB.
     */
    @Override
    public final boolean exists(DisabledMonthsCache model, DatabaseWrapper wrapper) {
        // Existence is a count query on the primary key alone; two models with the same seasonId
        // count as the same row, just as equals does.
        return SQLite.selectCountOf()
                .from(DisabledMonthsCache.class).where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }

    /**
     * Returns the {@link OperatorGroup} that describes the condition that the primary key of the table has.
     *
     * @param model the table to retrieve the condition from
     * @return the primary condition for this {@link DisabledMonthsCache}
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(DisabledMonthsCache model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The only primary key column is seasonId, so this single equality picks out exactly one
        // row.
        clause.and(seasonId.eq(model.seasonId));
        return clause;
    }

    /**
     * Returns the name of the {@link DisabledMonthsCache} table in the DB.
     *
     * @return the name of the table in the DB.
     */

    @Override
    public final String getTableName() {
        // Backquotes are part of the returned name so it can be inserted into SQL text as is.
        return "`DisabledMonthsCache`";
    }

    /**
     * Return the table creation SQL CompiledStatement query
     *
     * @return the query CREATE TABLE for this table.
     */

    @Override
    public final String getCreationQuery() {
        // UNIQUE ON CONFLICT REPLACE on seasonId makes a second insert for the same season replace
        // the old row instead of failing, so there is at most one row per season.
        return "CREATE TABLE IF NOT EXISTS `DisabledMonthsCache`(`seasonId` INTEGER UNIQUE ON CONFLICT REPLACE, `disabledMonths` TEXT, PRIMARY KEY(`seasonId`))";
    }

    /**
     * Returns the insertion query for {@link DisabledMonthsCache}.
     *
     * @return the insertion query for {@link DisabledMonthsCache}.
     */

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `DisabledMonthsCache`(`seasonId`,`disabledMonths`) VALUES (?,?)";
    }

    /**
     * Return the new CompiledStatement Update SQL CompiledStatement query
     *
     * @return the update SQL CompiledStatement
     */
    @Override
    public final String getUpdateStatementQuery() {
        // Parameter order is SET seasonId, SET disabledMonths, WHERE seasonId, matching
        // bindToUpdateStatement.
        return "UPDATE `DisabledMonthsCache` SET `seasonId`=?,`disabledMonths`=? WHERE `seasonId`=?";
    }

    /**
     * Return the SQLite CompiledStatement delete CompiledStatement query
     *
     * @return the delete SQL CompiledStatement.
     */
    @Override
    public final String getDeleteStatementQuery() {
        // The single placeholder is seasonId, bound by bindToDeleteStatement.
        return "DELETE FROM `DisabledMonthsCache` WHERE `seasonId`=?";
    }
}
