/*
 * Maps CreatedStatusAttachmentCache objects to the SQLite table `CreatedStatusAttachmentCache` for
 * the DBFlow library. Static Property handles name the fifteen columns for typed queries. The bind
 * methods copy model fields by position into the statements whose SQL the query methods return,
 * and loadFromCursor copies a row back by column name. orderId is the autoincrement key: the plain
 * insert leaves it out, SQLite assigns it, and AutoIncrementModelSaver passes it back through
 * updateAutoIncrement so that update, delete and exists can find the row. Adding or reordering a
 * column means changing the creation query, every query string, every bind method and
 * loadFromCursor together.
 */
package ru.pelrorex.modules.storage.model.statuses;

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

public final class CreatedStatusAttachmentCache_Table extends ModelAdapter<CreatedStatusAttachmentCache> {
    /**
     * Handles for building typed where and order clauses on this table; only the name string ties
     * each one to its column, so it must match getCreationQuery.
     */
    public static final Property<Long> orderId;
    public static final Property<String> key;
    public static final Property<Long> insertionTimestamp;
    public static final Property<Long> attachId;
    public static final Property<Long> attachObjectId;
    public static final Property<String> attachTitle;
    public static final Property<String> attachDescription;
    public static final Property<String> attachType;
    public static final Property<String> attachUrl;
    public static final Property<String> attachApplink;
    public static final Property<String> attachSite;
    public static final Property<String> attachImageFull;
    public static final Property<String> attachImageThumb;
    public static final Property<Float> attachImageWidth;
    public static final Property<Float> attachImageHeight;
    public static final IProperty[] ALL_COLUMN_PROPERTIES;

    static {
        // All handles are created in one static block. ALL_COLUMN_PROPERTIES is filled last
        // because it reads the handles assigned above and would otherwise hold nulls.
        orderId = new Property<>(CreatedStatusAttachmentCache.class, "orderId");
        key = new Property<>(CreatedStatusAttachmentCache.class, "key");
        insertionTimestamp = new Property<>(CreatedStatusAttachmentCache.class, "insertionTimestamp");
        attachId = new Property<>(CreatedStatusAttachmentCache.class, "attachId");
        attachObjectId = new Property<>(CreatedStatusAttachmentCache.class, "attachObjectId");
        attachTitle = new Property<>(CreatedStatusAttachmentCache.class, "attachTitle");
        attachDescription = new Property<>(CreatedStatusAttachmentCache.class, "attachDescription");
        attachType = new Property<>(CreatedStatusAttachmentCache.class, "attachType");
        attachUrl = new Property<>(CreatedStatusAttachmentCache.class, "attachUrl");
        attachApplink = new Property<>(CreatedStatusAttachmentCache.class, "attachApplink");
        attachSite = new Property<>(CreatedStatusAttachmentCache.class, "attachSite");
        attachImageFull = new Property<>(CreatedStatusAttachmentCache.class, "attachImageFull");
        attachImageThumb = new Property<>(CreatedStatusAttachmentCache.class, "attachImageThumb");
        attachImageWidth = new Property<>(CreatedStatusAttachmentCache.class, "attachImageWidth");
        attachImageHeight = new Property<>(CreatedStatusAttachmentCache.class, "attachImageHeight");
        // All fifteen handles in table column order, the same order as getCreationQuery and
        // getCompiledStatementQuery.
        ALL_COLUMN_PROPERTIES = new IProperty[]{
                orderId,
                key,
                insertionTimestamp,
                attachId,
                attachObjectId,
                attachTitle,
                attachDescription,
                attachType,
                attachUrl,
                attachApplink,
                attachSite,
                attachImageFull,
                attachImageThumb,
                attachImageWidth,
                attachImageHeight
        };
    }

    public CreatedStatusAttachmentCache_Table(DatabaseDefinition dbFlowDatabase) {
        super(dbFlowDatabase);
    }

    @Override
    public final Class<CreatedStatusAttachmentCache> getModelClass() {
        return CreatedStatusAttachmentCache.class;
    }

    @Override
    public final CreatedStatusAttachmentCache newInstance() {
        return new CreatedStatusAttachmentCache();
    }

    /**
     * Receives the row id SQLite chose after an insert. The model has no setter for orderId, so
     * this direct field write is how the key reaches it.
     */
    @Override
    public final void updateAutoIncrement(CreatedStatusAttachmentCache model, Number id) {
        model.orderId = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(CreatedStatusAttachmentCache model) {
        return model.orderId;
    }

    /**
     * The autoincrement saver inserts with getInsertStatementQuery, which omits orderId, and then
     * hands the new id to updateAutoIncrement.
     */
    @Override
    public final ModelSaver<CreatedStatusAttachmentCache> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    /**
     * Binds fourteen values at start+1 through start+14 in the column order of
     * getInsertStatementQuery. With start 0 they fill its placeholders 1 to 14. bindToStatement
     * passes start 1, so key lands on 2 and attachImageHeight on 15, the last placeholder of the
     * compiled query.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement,
                                            CreatedStatusAttachmentCache model,
                                            int start) {
        String key;
        key = model.key;
        // Each string that is null takes bindNull, so the column stores SQL NULL; the same pattern
        // repeats for every text column below.
        if (key != null) {
            statement.bindString(start + 1, key);
        } else {
            statement.bindNull(start + 1);
        }
        // Primitive long fields always bind a number, so an unset one is stored as 0, not NULL.
        statement.bindLong(start + 2, model.insertionTimestamp);
        statement.bindLong(start + 3, model.attachId);
        statement.bindLong(start + 4, model.attachObjectId);
        String attachTitle;
        attachTitle = model.attachTitle;
        if (attachTitle != null) {
            statement.bindString(start + 5, attachTitle);
        } else {
            statement.bindNull(start + 5);
        }
        String attachDescription;
        attachDescription = model.attachDescription;
        if (attachDescription != null) {
            statement.bindString(start + 6, attachDescription);
        } else {
            statement.bindNull(start + 6);
        }
        String attachType;
        attachType = model.attachType;
        if (attachType != null) {
            statement.bindString(start + 7, attachType);
        } else {
            statement.bindNull(start + 7);
        }
        String attachUrl;
        attachUrl = model.attachUrl;
        if (attachUrl != null) {
            statement.bindString(start + 8, attachUrl);
        } else {
            statement.bindNull(start + 8);
        }
        String attachApplink;
        attachApplink = model.attachApplink;
        if (attachApplink != null) {
            statement.bindString(start + 9, attachApplink);
        } else {
            statement.bindNull(start + 9);
        }
        String attachSite;
        attachSite = model.attachSite;
        if (attachSite != null) {
            statement.bindString(start + 10, attachSite);
        } else {
            statement.bindNull(start + 10);
        }
        String attachImageFull;
        attachImageFull = model.attachImageFull;
        if (attachImageFull != null) {
            statement.bindString(start + 11, attachImageFull);
        } else {
            statement.bindNull(start + 11);
        }
        String attachImageThumb;
        attachImageThumb = model.attachImageThumb;
        if (attachImageThumb != null) {
            statement.bindString(start + 12, attachImageThumb);
        } else {
            statement.bindNull(start + 12);
        }
        // The float sizes widen to double for bindDouble into REAL columns, and loadFromCursor
        // narrows them back to float. A value therefore survives the round trip unchanged.
        statement.bindDouble(start + 13, model.attachImageWidth);
        statement.bindDouble(start + 14, model.attachImageHeight);
    }

    /**
     * Fills the fifteen placeholders of getCompiledStatementQuery: orderId at index 1, then the
     * remaining columns shifted by one through start 1.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement,
                                      CreatedStatusAttachmentCache model) {
        statement.bindLong(1, model.orderId);
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * Indexes 1 to 15 fill the SET list of getUpdateStatementQuery in column order, and index 16
     * fills its WHERE clause.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement,
                                            CreatedStatusAttachmentCache model) {
        // The SET writes orderId back with the model's own value, so the key is left unchanged.
        statement.bindLong(1, model.orderId);
        String key;
        key = model.key;
        if (key != null) {
            statement.bindString(2, key);
        } else {
            statement.bindNull(2);
        }
        // Primitive fields bind directly with no null branch, unlike the strings around them.
        statement.bindLong(3, model.insertionTimestamp);
        statement.bindLong(4, model.attachId);
        statement.bindLong(5, model.attachObjectId);
        String attachTitle;
        attachTitle = model.attachTitle;
        if (attachTitle != null) {
            statement.bindString(6, attachTitle);
        } else {
            statement.bindNull(6);
        }
        String attachDescription;
        attachDescription = model.attachDescription;
        if (attachDescription != null) {
            statement.bindString(7, attachDescription);
        } else {
            statement.bindNull(7);
        }
        String attachType;
        attachType = model.attachType;
        if (attachType != null) {
            statement.bindString(8, attachType);
        } else {
            statement.bindNull(8);
        }
        String attachUrl;
        attachUrl = model.attachUrl;
        if (attachUrl != null) {
            statement.bindString(9, attachUrl);
        } else {
            statement.bindNull(9);
        }
        String attachApplink;
        attachApplink = model.attachApplink;
        if (attachApplink != null) {
            statement.bindString(10, attachApplink);
        } else {
            statement.bindNull(10);
        }
        String attachSite;
        attachSite = model.attachSite;
        if (attachSite != null) {
            statement.bindString(11, attachSite);
        } else {
            statement.bindNull(11);
        }
        String attachImageFull;
        attachImageFull = model.attachImageFull;
        if (attachImageFull != null) {
            statement.bindString(12, attachImageFull);
        } else {
            statement.bindNull(12);
        }
        String attachImageThumb;
        attachImageThumb = model.attachImageThumb;
        if (attachImageThumb != null) {
            statement.bindString(13, attachImageThumb);
        } else {
            statement.bindNull(13);
        }
        // Widened from float for the REAL columns, as in bindToInsertStatement.
        statement.bindDouble(14, model.attachImageWidth);
        statement.bindDouble(15, model.attachImageHeight);
        // This is the WHERE key. For example, a model with orderId 7 rewrites only row 7, and one
        // still at 0 matches no autoincremented row.
        statement.bindLong(16, model.orderId);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement,
                                            CreatedStatusAttachmentCache model) {
        // Binds the sole placeholder of getDeleteStatementQuery; deletion depends only on orderId,
        // not on attachId.
        statement.bindLong(1, model.orderId);
    }

    /**
     * Reads by column name, so the cursor's column order does not matter. The OrDefault getters
     * return 0, 0f or null for an absent or NULL column instead of throwing.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, CreatedStatusAttachmentCache model) {
        model.orderId = cursor.getLongOrDefault("orderId");
        model.key = cursor.getStringOrDefault("key");
        model.insertionTimestamp = cursor.getLongOrDefault("insertionTimestamp");
        model.attachId = cursor.getLongOrDefault("attachId");
        model.attachObjectId = cursor.getLongOrDefault("attachObjectId");
        model.attachTitle = cursor.getStringOrDefault("attachTitle");
        model.attachDescription = cursor.getStringOrDefault("attachDescription");
        model.attachType = cursor.getStringOrDefault("attachType");
        model.attachUrl = cursor.getStringOrDefault("attachUrl");
        model.attachApplink = cursor.getStringOrDefault("attachApplink");
        model.attachSite = cursor.getStringOrDefault("attachSite");
        model.attachImageFull = cursor.getStringOrDefault("attachImageFull");
        model.attachImageThumb = cursor.getStringOrDefault("attachImageThumb");
        // Narrows the stored REAL back to the float field.
        model.attachImageWidth = cursor.getFloatOrDefault("attachImageWidth");
        model.attachImageHeight = cursor.getFloatOrDefault("attachImageHeight");
    }

    @Override
    public final boolean exists(CreatedStatusAttachmentCache model, DatabaseWrapper wrapper) {
        // An unsaved model keeps orderId 0, which AUTOINCREMENT does not assign, so the count
        // query is skipped and false is returned. Otherwise it asks whether any row carries that
        // orderId.
        return model.orderId > 0
                && SQLite.selectCountOf()
                .from(CreatedStatusAttachmentCache.class)
                .where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(CreatedStatusAttachmentCache model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Row identity here is orderId alone, whereas the model's equals and hashCode use
        // attachId, so two equal models can occupy separate rows.
        clause.and(orderId.eq(model.orderId));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Full-row insert including orderId, bound by bindToStatement for a model whose key is
        // already set.
        return "INSERT INTO `CreatedStatusAttachmentCache`(`orderId`,`key`,"
                + "`insertionTimestamp`,`attachId`,`attachObjectId`,`attachTitle`,"
                + "`attachDescription`,`attachType`,`attachUrl`,`attachApplink`,"
                + "`attachSite`,`attachImageFull`,`attachImageThumb`,`attachImageWidth`,"
                + "`attachImageHeight`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run against an existing table without error; it does not alter
        // the columns of a table that already exists.
        return "CREATE TABLE IF NOT EXISTS `CreatedStatusAttachmentCache`(`orderId` "
                + "INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT, `insertionTimestamp` "
                + "INTEGER, `attachId` INTEGER, `attachObjectId` INTEGER, `attachTitle` "
                + "TEXT, `attachDescription` TEXT, `attachType` TEXT, `attachUrl` TEXT, "
                + "`attachApplink` TEXT, `attachSite` TEXT, `attachImageFull` TEXT, "
                + "`attachImageThumb` TEXT, `attachImageWidth` REAL, `attachImageHeight` "
                + "REAL)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // One placeholder, bound by bindToDeleteStatement with orderId.
        return "DELETE FROM `CreatedStatusAttachmentCache` WHERE `orderId`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Omits orderId so SQLite assigns it; bindToInsertStatement fills its fourteen
        // placeholders with start 0.
        return "INSERT INTO `CreatedStatusAttachmentCache`(`key`,`insertionTimestamp`,"
                + "`attachId`,`attachObjectId`,`attachTitle`,`attachDescription`,"
                + "`attachType`,`attachUrl`,`attachApplink`,`attachSite`,`attachImageFull`,"
                + "`attachImageThumb`,`attachImageWidth`,`attachImageHeight`) VALUES "
                + "(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        // Uses the same backtick quoting as every query string in this adapter.
        return "`CreatedStatusAttachmentCache`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Sixteen placeholders, fifteen SET values plus the WHERE key, matching
        // bindToUpdateStatement index for index.
        return "UPDATE `CreatedStatusAttachmentCache` SET `orderId`=?,`key`=?,"
                + "`insertionTimestamp`=?,`attachId`=?,`attachObjectId`=?,`attachTitle`=?,"
                + "`attachDescription`=?,`attachType`=?,`attachUrl`=?,`attachApplink`=?,"
                + "`attachSite`=?,`attachImageFull`=?,`attachImageThumb`=?,"
                + "`attachImageWidth`=?,`attachImageHeight`=? WHERE `orderId`=?";
    }
}
