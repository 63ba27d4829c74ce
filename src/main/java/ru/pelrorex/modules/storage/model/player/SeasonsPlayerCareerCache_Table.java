/*
 * Maps SeasonsPlayerCareerCache to a SQLite table whose id is an AUTOINCREMENT primary key, and
 * gives DBFlow the SQL text, the statement binders and the cursor reader for it. Each binder fills
 * placeholders by position, so its order must match the column list of the query it serves. The
 * insert query leaves id out, while the compiled query and the update both include it. The
 * auto-increment hooks let the saver write the generated id back into the model, and the id-based
 * exists check and primary condition then rely on that id.
 */
package ru.pelrorex.modules.storage.model.player;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class SeasonsPlayerCareerCache_Table extends ModelAdapter<SeasonsPlayerCareerCache> {
    /**
     * Typed column references for building queries; each name must equal the column name used in
     * the SQL strings below.
     */
    public static final Property<Long> id = new Property<Long>(SeasonsPlayerCareerCache.class, "id");
    public static final Property<Integer> matches = new Property<Integer>(SeasonsPlayerCareerCache.class, "matches");
    public static final Property<Integer> goals = new Property<Integer>(SeasonsPlayerCareerCache.class, "goals");
    public static final Property<Integer> penalty = new Property<Integer>(SeasonsPlayerCareerCache.class, "penalty");
    public static final Property<Integer> goalPasses = new Property<Integer>(SeasonsPlayerCareerCache.class, "goalPasses");
    public static final Property<Integer> goalAndPass = new Property<Integer>(SeasonsPlayerCareerCache.class, "goalAndPass");
    public static final Property<Integer> yellowCards = new Property<Integer>(SeasonsPlayerCareerCache.class, "yellowCards");
    public static final Property<Integer> redCards = new Property<Integer>(SeasonsPlayerCareerCache.class, "redCards");
    public static final Property<Integer> plusminus = new Property<Integer>(SeasonsPlayerCareerCache.class, "plusminus");
    public static final Property<Integer> shtrafTime = new Property<Integer>(SeasonsPlayerCareerCache.class, "shtrafTime");
    public static final Property<String> savesPercent = new Property<String>(SeasonsPlayerCareerCache.class, "savesPercent");
    public static final Property<Integer> whitewashMatch = new Property<Integer>(SeasonsPlayerCareerCache.class, "whitewashMatch");
    public static final Property<String> teamLogo = new Property<String>(SeasonsPlayerCareerCache.class, "teamLogo");
    /**
     * Columns are kept in table order, with id first.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, matches, goals, penalty, goalPasses, goalAndPass, yellowCards, redCards, plusminus, shtrafTime, savesPercent, whitewashMatch, teamLogo};

    public SeasonsPlayerCareerCache_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<SeasonsPlayerCareerCache> getModelClass() {
        return SeasonsPlayerCareerCache.class;
    }

    public final SeasonsPlayerCareerCache newInstance() {
        return new SeasonsPlayerCareerCache();
    }

    /**
     * Stores the key that SQLite generated for an insert in the model, narrowing whatever Number
     * type arrives to a long.
     */
    public final void updateAutoIncrement(SeasonsPlayerCareerCache seasonsPlayerCareerCache, Number number) {
        seasonsPlayerCareerCache.id = number.longValue();
    }

    public final Number getAutoIncrementingId(SeasonsPlayerCareerCache seasonsPlayerCareerCache) {
        return Long.valueOf(seasonsPlayerCareerCache.id);
    }

    /**
     * This saver works together with the two auto-increment hooks above.
     */
    public final ModelSaver<SeasonsPlayerCareerCache> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    /**
     * Binds the twelve stat values at i+1 to i+12 and never binds id. With i = 0 they fill
     * getInsertStatementQuery, whose column list omits id so that SQLite picks the key.
     */
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, SeasonsPlayerCareerCache seasonsPlayerCareerCache, int i) {
        databaseStatement.bindLong(i + 1, (long) seasonsPlayerCareerCache.matches);
        databaseStatement.bindLong(i + 2, (long) seasonsPlayerCareerCache.goals);
        databaseStatement.bindLong(i + 3, (long) seasonsPlayerCareerCache.penalty);
        databaseStatement.bindLong(i + 4, (long) seasonsPlayerCareerCache.goalPasses);
        databaseStatement.bindLong(i + 5, (long) seasonsPlayerCareerCache.goalAndPass);
        databaseStatement.bindLong(i + 6, (long) seasonsPlayerCareerCache.yellowCards);
        databaseStatement.bindLong(i + 7, (long) seasonsPlayerCareerCache.redCards);
        databaseStatement.bindLong(i + 8, (long) seasonsPlayerCareerCache.plusminus);
        databaseStatement.bindLong(i + 9, (long) seasonsPlayerCareerCache.shtrafTime);
        databaseStatement.bindStringOrNull(i + 10, seasonsPlayerCareerCache.savesPercent);
        databaseStatement.bindLong(i + 11, (long) seasonsPlayerCareerCache.whitewashMatch);
        databaseStatement.bindStringOrNull(i + 12, seasonsPlayerCareerCache.teamLogo);
    }

    /**
     * Puts id at position 1 and then calls the insert binder with offset 1, so matches lands on 2
     * and teamLogo on 13. Together they cover all thirteen placeholders of
     * getCompiledStatementQuery.
     */
    public final void bindToStatement(DatabaseStatement databaseStatement, SeasonsPlayerCareerCache seasonsPlayerCareerCache) {
        databaseStatement.bindLong(1, seasonsPlayerCareerCache.id);
        bindToInsertStatement(databaseStatement, seasonsPlayerCareerCache, 1);
    }

    /**
     * Positions 1 to 13 fill the SET list in table order and position 14 fills the WHERE clause.
     * Both id values come from the same field, so an update rewrites the stats but never moves the
     * row to another id.
     */
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, SeasonsPlayerCareerCache seasonsPlayerCareerCache) {
        databaseStatement.bindLong(1, seasonsPlayerCareerCache.id);
        databaseStatement.bindLong(2, (long) seasonsPlayerCareerCache.matches);
        databaseStatement.bindLong(3, (long) seasonsPlayerCareerCache.goals);
        databaseStatement.bindLong(4, (long) seasonsPlayerCareerCache.penalty);
        databaseStatement.bindLong(5, (long) seasonsPlayerCareerCache.goalPasses);
        databaseStatement.bindLong(6, (long) seasonsPlayerCareerCache.goalAndPass);
        databaseStatement.bindLong(7, (long) seasonsPlayerCareerCache.yellowCards);
        databaseStatement.bindLong(8, (long) seasonsPlayerCareerCache.redCards);
        databaseStatement.bindLong(9, (long) seasonsPlayerCareerCache.plusminus);
        databaseStatement.bindLong(10, (long) seasonsPlayerCareerCache.shtrafTime);
        databaseStatement.bindStringOrNull(11, seasonsPlayerCareerCache.savesPercent);
        databaseStatement.bindLong(12, (long) seasonsPlayerCareerCache.whitewashMatch);
        databaseStatement.bindStringOrNull(13, seasonsPlayerCareerCache.teamLogo);
        databaseStatement.bindLong(14, seasonsPlayerCareerCache.id);
    }

    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, SeasonsPlayerCareerCache seasonsPlayerCareerCache) {
        // Only id is bound, matching the single placeholder in getDeleteStatementQuery.
        databaseStatement.bindLong(1, seasonsPlayerCareerCache.id);
    }

    /**
     * Columns are looked up by their text names, so renaming a column means changing it here, in
     * the Property fields and in every query string together. The OrDefault reads return a default
     * value instead of failing when a column holds NULL.
     */
    public final void loadFromCursor(FlowCursor flowCursor, SeasonsPlayerCareerCache seasonsPlayerCareerCache) {
        seasonsPlayerCareerCache.id = flowCursor.getLongOrDefault("id");
        seasonsPlayerCareerCache.matches = flowCursor.getIntOrDefault("matches");
        seasonsPlayerCareerCache.goals = flowCursor.getIntOrDefault("goals");
        seasonsPlayerCareerCache.penalty = flowCursor.getIntOrDefault("penalty");
        seasonsPlayerCareerCache.goalPasses = flowCursor.getIntOrDefault("goalPasses");
        seasonsPlayerCareerCache.goalAndPass = flowCursor.getIntOrDefault("goalAndPass");
        seasonsPlayerCareerCache.yellowCards = flowCursor.getIntOrDefault("yellowCards");
        seasonsPlayerCareerCache.redCards = flowCursor.getIntOrDefault("redCards");
        seasonsPlayerCareerCache.plusminus = flowCursor.getIntOrDefault("plusminus");
        seasonsPlayerCareerCache.shtrafTime = flowCursor.getIntOrDefault("shtrafTime");
        seasonsPlayerCareerCache.savesPercent = flowCursor.getStringOrDefault("savesPercent");
        seasonsPlayerCareerCache.whitewashMatch = flowCursor.getIntOrDefault("whitewashMatch");
        seasonsPlayerCareerCache.teamLogo = flowCursor.getStringOrDefault("teamLogo");
    }

    public final boolean exists(SeasonsPlayerCareerCache seasonsPlayerCareerCache, DatabaseWrapper databaseWrapper) {
        // An id of 0 or below counts as not stored without running any query, so a fresh model
        // goes straight to insert; for any other id, a count query on that id decides.
        return seasonsPlayerCareerCache.id > 0 && SQLite.selectCountOf(new IProperty[0]).from(SeasonsPlayerCareerCache.class).where(getPrimaryConditionClause(seasonsPlayerCareerCache)).hasData(databaseWrapper);
    }

    public final OperatorGroup getPrimaryConditionClause(SeasonsPlayerCareerCache seasonsPlayerCareerCache) {
        OperatorGroup clause = OperatorGroup.clause();
        // The primary key is id alone, so this clause matches at most one row.
        clause.and(id.eq((Number) Long.valueOf(seasonsPlayerCareerCache.id)));
        return clause;
    }

    public final String getCompiledStatementQuery() {
        // Unlike getInsertStatementQuery, this statement lists id, and bindToStatement fills its
        // thirteen placeholders.
        return "INSERT INTO `SeasonsPlayerCareerCache`(`id`,`matches`,`goals`,`penalty`,`goalPasses`,`goalAndPass`,`yellowCards`,`redCards`,`plusminus`,`shtrafTime`,`savesPercent`,`whitewashMatch`,`teamLogo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final String getCreationQuery() {
        // Only id carries a constraint; the stat columns accept NULL, and loadFromCursor reads
        // such values back through its OrDefault calls.
        return "CREATE TABLE IF NOT EXISTS `SeasonsPlayerCareerCache`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `matches` INTEGER, `goals` INTEGER, `penalty` INTEGER, `goalPasses` INTEGER, `goalAndPass` INTEGER, `yellowCards` INTEGER, `redCards` INTEGER, `plusminus` INTEGER, `shtrafTime` INTEGER, `savesPercent` TEXT, `whitewashMatch` INTEGER, `teamLogo` TEXT)";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `SeasonsPlayerCareerCache` WHERE `id`=?";
    }

    public final String getInsertStatementQuery() {
        // id is left out so that SQLite assigns the next key; bindToInsertStatement with offset 0
        // fills these twelve placeholders.
        return "INSERT INTO `SeasonsPlayerCareerCache`(`matches`,`goals`,`penalty`,`goalPasses`,`goalAndPass`,`yellowCards`,`redCards`,`plusminus`,`shtrafTime`,`savesPercent`,`whitewashMatch`,`teamLogo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public final String getTableName() {
        // The backticks are part of the returned name, just as in the SQL strings above.
        return "`SeasonsPlayerCareerCache`";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `SeasonsPlayerCareerCache` SET `id`=?,`matches`=?,`goals`=?,`penalty`=?,`goalPasses`=?,`goalAndPass`=?,`yellowCards`=?,`redCards`=?,`plusminus`=?,`shtrafTime`=?,`savesPercent`=?,`whitewashMatch`=?,`teamLogo`=? WHERE `id`=?";
    }
}
