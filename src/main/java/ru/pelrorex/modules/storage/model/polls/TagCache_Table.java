/*
 * Maps TagCache objects to the SQLite table `TagCache` for the DBFlow library. Static Property
 * handles name the six columns for building queries, the bind methods copy model fields by
 * position into the prepared statements whose SQL the query methods return, and loadFromCursor
 * copies a row back by column name. The key is orderId, an autoincrement column that the plain
 * insert leaves out, so SQLite picks it and AutoIncrementModelSaver writes it back through
 * updateAutoIncrement. Binding is by position, so the placeholder order in each query string must
 * match the indexes in its bind method.
 */
package ru.pelrorex.modules.storage.model.polls;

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

public final class TagCache_Table extends ModelAdapter<TagCache> {

    /**
     * Column handles for typed where clauses; only the name string ties each one to its column, so
     * it must match getCreationQuery.
     */
    public static final Property<Long> orderId =
            new Property<Long>(TagCache.class, "orderId");
    public static final Property<Long> pollId =
            new Property<Long>(TagCache.class, "pollId");
    public static final Property<Long> pollVariantId =
            new Property<Long>(TagCache.class, "pollVariantId");
    public static final Property<Long> id =
            new Property<Long>(TagCache.class, "id");
    public static final Property<String> img =
            new Property<String>(TagCache.class, "img");
    public static final Property<String> name =
            new Property<String>(TagCache.class, "name");
    /**
     * Columns in table order, the same order as in the creation and compiled insert queries.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES =
            {orderId, pollId, pollVariantId, id, img, name};

    public TagCache_Table(DatabaseDefinition dbFlowDatabase) {
        super(dbFlowDatabase);
    }

    @Override
    public final Class<TagCache> getModelClass() {
        return TagCache.class;
    }

    @Override
    public final TagCache newInstance() {
        return new TagCache();
    }

    /**
     * Receives the row id SQLite assigned after an insert, so the in-memory model carries the key
     * later used by update, delete and exists.
     */
    @Override
    public final void updateAutoIncrement(TagCache model, Number id) {
        model.orderId = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(TagCache model) {
        return model.orderId;
    }

    /**
     * The autoincrement saver inserts without orderId and then passes the new row id to
     * updateAutoIncrement.
     */
    @Override
    public final ModelSaver<TagCache> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    /**
     * Binds five values at start+1 through start+5 in the column order of getInsertStatementQuery.
     * With start 0 they fill its placeholders 1 to 5; with start 1 they fill 2 to 6 of the
     * compiled query. orderId is not bound here, so the database can assign it.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement,
                                            TagCache model,
                                            int start) {
        statement.bindLong(start + 1, model.pollId);
        statement.bindLong(start + 2, model.pollVariantId);
        statement.bindLong(start + 3, model.id);
        String img;
        img = model.img;
        // Null strings go through bindNull, so the column stores SQL NULL rather than text.
        if (img != null) {
            statement.bindString(start + 4, img);
        } else {
            statement.bindNull(start + 4);
        }
        String name;
        name = model.name;
        if (name != null) {
            statement.bindString(start + 5, name);
        } else {
            statement.bindNull(start + 5);
        }
    }

    /**
     * Fills the six placeholders of getCompiledStatementQuery: orderId at index 1, then the insert
     * columns shifted by one through start 1.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement,
                                      TagCache model) {
        statement.bindLong(1, model.orderId);
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * Indexes 1 to 6 fill the SET list of getUpdateStatementQuery and index 7 fills its WHERE
     * clause.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement,
                                            TagCache model) {
        statement.bindLong(1, model.orderId);
        statement.bindLong(2, model.pollId);
        statement.bindLong(3, model.pollVariantId);
        statement.bindLong(4, model.id);
        String img;
        img = model.img;
        if (img != null) {
            statement.bindString(5, img);
        } else {
            statement.bindNull(5);
        }
        String name;
        name = model.name;
        if (name != null) {
            statement.bindString(6, name);
        } else {
            statement.bindNull(6);
        }
        // This is the WHERE key. For example, orderId 42 updates only row 42 and sets its orderId
        // to the same 42, so the key does not change.
        statement.bindLong(7, model.orderId);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement,
                                            TagCache model) {
        // Binds the single placeholder of getDeleteStatementQuery.
        statement.bindLong(1, model.orderId);
    }

    /**
     * Reads by column name, so the cursor's column order does not matter. The OrDefault getters
     * give 0 or null for an absent or NULL column instead of throwing.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, TagCache model) {
        model.orderId = cursor.getLongOrDefault("orderId");
        model.pollId = cursor.getLongOrDefault("pollId");
        model.pollVariantId = cursor.getLongOrDefault("pollVariantId");
        model.id = cursor.getLongOrDefault("id");
        model.img = cursor.getStringOrDefault("img");
        model.name = cursor.getStringOrDefault("name");
    }

    @Override
    public final boolean exists(TagCache model, DatabaseWrapper wrapper) {
        // A model that was never inserted still holds orderId 0, which AUTOINCREMENT does not
        // assign. The count query is then skipped and false is returned.
        return model.orderId > 0
                && SQLite.selectCountOf()
                .from(TagCache.class)
                .where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(TagCache model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Only orderId identifies a row; pollId, id and the other columns play no part here.
        clause.and(orderId.eq(model.orderId));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Full-row insert including orderId, paired with bindToStatement, which binds orderId at
        // index 1.
        return "INSERT INTO `TagCache`(`orderId`,`pollId`,`pollVariantId`,"
                + "`id`,`img`,`name`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // INTEGER PRIMARY KEY AUTOINCREMENT makes orderId the SQLite rowid alias; IF NOT EXISTS
        // makes repeated creation harmless.
        return "CREATE TABLE IF NOT EXISTS `TagCache`(`orderId` INTEGER PRIMARY "
                + "KEY AUTOINCREMENT, `pollId` INTEGER, `pollVariantId` INTEGER, "
                + "`id` INTEGER, `img` TEXT, `name` TEXT)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `TagCache` WHERE `orderId`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves out orderId so the database assigns it; bindToInsertStatement fills it with start
        // 0.
        return "INSERT INTO `TagCache`(`pollId`,`pollVariantId`,`id`,`img`,"
                + "`name`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        // Backtick-quoted, matching the quoting used in every query string.
        return "`TagCache`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `TagCache` SET `orderId`=?,`pollId`=?,`pollVariantId`=?,"
                + "`id`=?,`img`=?,`name`=? WHERE `orderId`=?";
    }
}
