/*
 * Binds SectionButtonCache objects to the SectionButtonCache SQLite table for DBFlow, where id is
 * an AUTOINCREMENT primary key that SQLite generates. Two INSERT forms are kept. One leaves out id
 * and is bound by bindToInsertStatement; the other includes id and is bound by bindToStatement,
 * which puts id first and reuses the insert binding shifted by one slot. The saver from
 * createSingleModelSaver goes with updateAutoIncrement and getAutoIncrementingId, which read and
 * write the generated key on the model.
 */
package ru.pelrorex.modules.storage.model;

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

public final class SectionButtonCache_Table extends ModelAdapter<SectionButtonCache> {
    /**
     * Primary key for this table.
     */
    public static final Property<Long> id = new Property<Long>(SectionButtonCache.class, "id");

    public static final Property<String> key = new Property<String>(SectionButtonCache.class, "key");

    public static final Property<String> buttonTitle = new Property<String>(SectionButtonCache.class, "buttonTitle");

    public static final Property<Integer> positionInList = new Property<Integer>(SectionButtonCache.class, "positionInList");

    public static final Property<String> buttonParamsBase64 = new Property<String>(SectionButtonCache.class, "buttonParamsBase64");

    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, key, buttonTitle, positionInList, buttonParamsBase64};

    public SectionButtonCache_Table(DatabaseDefinition database_definition) {
        super(database_definition);
    }

    @Override
    public final Class<SectionButtonCache> getModelClass() {
        return SectionButtonCache.class;
    }

    @Override
    public final String getTableName() {
        return "`SectionButtonCache`";
    }

    @Override
    public final SectionButtonCache newInstance() {
        return new SectionButtonCache();
    }

    /**
     * Stores the key SQLite generated for an insert on the model, so later updates and deletes,
     * which match on id, find that row.
     */
    @Override
    public final void updateAutoIncrement(SectionButtonCache model, Number id) {
        model.id = id.longValue();
    }

    /**
     * SQLite AUTOINCREMENT keys start at 1, so an id of 0 on a new model marks it as not yet
     * inserted. exists() applies the same test.
     */
    @Override
    public final Number getAutoIncrementingId(SectionButtonCache model) {
        return model.id;
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement,
                                            SectionButtonCache model, int start) {
        // Slots start + 1 to start + 4 hold key, buttonTitle, positionInList and
        // buttonParamsBase64. With start 0 they fill the four placeholders of
        // getInsertStatementQuery and leave id to SQLite.
        databaseStatement.bindStringOrNull(start + 1, model.key);
        databaseStatement.bindStringOrNull(start + 2, model.buttonTitle);
        databaseStatement.bindLong(start + 3, model.positionInList);
        databaseStatement.bindStringOrNull(start + 4, model.buttonParamsBase64);
    }

    @Override
    public final void bindToStatement(DatabaseStatement databaseStatement,
                                      SectionButtonCache model) {
        // id takes slot 1, and passing start 1 shifts the other four values to slots 2 to 5,
        // matching the five placeholders of getCompiledStatementQuery. With start 0, key would
        // overwrite id in slot 1.
        databaseStatement.bindLong(1, model.id);
        bindToInsertStatement(databaseStatement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
                                            SectionButtonCache model) {
        databaseStatement.bindLong(1, model.id);
        databaseStatement.bindStringOrNull(2, model.key);
        databaseStatement.bindStringOrNull(3, model.buttonTitle);
        databaseStatement.bindLong(4, model.positionInList);
        databaseStatement.bindStringOrNull(5, model.buttonParamsBase64);
        // Slot 6 is the WHERE id=? of getUpdateStatementQuery; slots 1 to 5 follow its SET order.
        databaseStatement.bindLong(6, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
                                            SectionButtonCache model) {
        databaseStatement.bindLong(1, model.id);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, SectionButtonCache model) {
        model.id = cursor.getLongOrDefault("id");
        model.key = cursor.getStringOrDefault("key");
        model.buttonTitle = cursor.getStringOrDefault("buttonTitle");
        model.positionInList = cursor.getIntOrDefault("positionInList");
        model.buttonParamsBase64 = cursor.getStringOrDefault("buttonParamsBase64");
    }

    @Override
    public final boolean exists(SectionButtonCache model,
                                DatabaseWrapper wrapper) {
        // Short-circuits when id is 0 or less: an unsaved model still holding the default id of 0
        // is reported absent without running a query.
        return model.id > 0 && SQLite.selectCountOf().from(SectionButtonCache.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(
            SectionButtonCache model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final String getCreationQuery() {
        // AUTOINCREMENT keeps SQLite from reusing the key of a deleted row, so ids keep rising.
        return "CREATE TABLE IF NOT EXISTS `SectionButtonCache`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT, `buttonTitle` TEXT, `positionInList` INTEGER, `buttonParamsBase64` TEXT)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `SectionButtonCache` SET `id`=?,`key`=?,`buttonTitle`=?,`positionInList`=?,`buttonParamsBase64`=? WHERE `id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Four placeholders and no id column, so SQLite assigns the key; paired with
        // bindToInsertStatement at start 0.
        return "INSERT INTO `SectionButtonCache`(`key`,`buttonTitle`,`positionInList`,`buttonParamsBase64`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Five placeholders including id, paired with bindToStatement, which supplies id itself.
        return "INSERT INTO `SectionButtonCache`(`id`,`key`,`buttonTitle`,`positionInList`,`buttonParamsBase64`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `SectionButtonCache` WHERE `id`=?";
    }

    @Override
    public final ModelSaver<SectionButtonCache> createSingleModelSaver() {
        // Returns DBFlow's auto-increment saver in place of the default one; it is the counterpart
        // of the updateAutoIncrement and getAutoIncrementingId overrides above.
        return new AutoIncrementModelSaver<SectionButtonCache>();
    }
}
