/*
 * Maps the StatusCache model onto the SQLite table status_cache for DBFlow's ModelAdapter
 * machinery. The static Property fields name each column for typed queries, and the SQL strings
 * supply the statements. The bind methods fill those statements' placeholders from a model in
 * exactly the column order the strings list, and loadFromCursor does the reverse by column name.
 * Rows are keyed by the auto-incrementing orderId, which the auto-increment saver reads and writes
 * back through getAutoIncrementingId and updateAutoIncrement. The long[] tags field is the only
 * one that passes through a converter, and it is stored as TEXT.
 */
package ru.pelrorex.modules.storage.model.statuses;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import ru.pelrorex.modules.storage.LongArrayConverter;

public final class StatusCache_Table extends ModelAdapter<StatusCache> {
    /**
     * Each Property names one column of status_cache for building typed conditions, as
     * getPrimaryConditionClause does with orderId.eq(...). The Java type parameter must agree with
     * how the bind and load methods treat the column; for example, Boolean columns are stored as
     * INTEGER 0 or 1.
     */
    public static final Property<Long> orderId = new Property<>(StatusCache.class, "orderId");

    public static final Property<String> key = new Property<>(StatusCache.class, "key");

    public static final Property<Long> insertionTimestamp = new Property<>(StatusCache.class, "insertionTimestamp");

    public static final Property<Long> id = new Property<>(StatusCache.class, "id");

    public static final Property<Integer> state = new Property<>(StatusCache.class, "state");

    public static final Property<String> stateName = new Property<>(StatusCache.class, "stateName");

    public static final Property<Long> timestamp = new Property<>(StatusCache.class, "timestamp");

    public static final Property<Integer> repostsCount = new Property<>(StatusCache.class, "repostsCount");

    public static final Property<Integer> commentsCount = new Property<>(StatusCache.class, "commentsCount");

    public static final Property<Integer> rate = new Property<>(StatusCache.class, "rate");

    public static final Property<String> link = new Property<>(StatusCache.class, "link");

    public static final Property<Boolean> canShare = new Property<>(StatusCache.class, "canShare");

    /**
     * tags is declared against the String column type and the long[] model type, so queries on it
     * go through LongArrayConverter. The getter looks the adapter up through FlowManager for the
     * model class and casts it to StatusCache_Table, because the converter lives in an instance
     * field rather than a static one.
     */
    public static final TypeConvertedProperty<String, long[]> tags = new TypeConvertedProperty<>(StatusCache.class, "tags", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((StatusCache_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterLongArrayConverter;
      }
    });

    public static final Property<String> brief = new Property<>(StatusCache.class, "brief");

    public static final Property<String> full = new Property<>(StatusCache.class, "full");

    public static final Property<String> title = new Property<>(StatusCache.class, "title");

    public static final Property<Boolean> truncated = new Property<>(StatusCache.class, "truncated");

    public static final Property<Long> userId = new Property<>(StatusCache.class, "userId");

    public static final Property<String> userName = new Property<>(StatusCache.class, "userName");

    public static final Property<String> userAvatar = new Property<>(StatusCache.class, "userAvatar");

    public static final Property<String> userProfileLink = new Property<>(StatusCache.class, "userProfileLink");

    public static final Property<String> userSex = new Property<>(StatusCache.class, "userSex");

    public static final Property<Integer> userBalls = new Property<>(StatusCache.class, "userBalls");

    public static final Property<Long> attachId = new Property<>(StatusCache.class, "attachId");

    public static final Property<Long> attachObjectId = new Property<>(StatusCache.class, "attachObjectId");

    public static final Property<String> attachTitle = new Property<>(StatusCache.class, "attachTitle");

    public static final Property<String> attachDescription = new Property<>(StatusCache.class, "attachDescription");

    public static final Property<String> attachType = new Property<>(StatusCache.class, "attachType");

    public static final Property<String> attachUrl = new Property<>(StatusCache.class, "attachUrl");

    public static final Property<String> attachApplink = new Property<>(StatusCache.class, "attachApplink");

    public static final Property<String> attachSite = new Property<>(StatusCache.class, "attachSite");

    public static final Property<String> attachImageFull = new Property<>(StatusCache.class, "attachImageFull");

    public static final Property<String> attachImageThumb = new Property<>(StatusCache.class, "attachImageThumb");

    public static final Property<Float> attachImageWidth = new Property<>(StatusCache.class, "attachImageWidth");

    public static final Property<Float> attachImageHeight = new Property<>(StatusCache.class, "attachImageHeight");

    public static final Property<Long> originalId = new Property<>(StatusCache.class, "originalId");

    public static final Property<String> originalUserName = new Property<>(StatusCache.class, "originalUserName");

    /**
     * Lists all 37 columns in the same order as getCompiledStatementQuery and getCreationQuery.
     * Adding a column means updating this array, the SQL strings, every bind method and
     * loadFromCursor together.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {orderId,key,insertionTimestamp,id,state,stateName,timestamp,repostsCount,commentsCount,rate,link,canShare,tags,brief,full,title,truncated,userId,userName,userAvatar,userProfileLink,userSex,userBalls,attachId,attachObjectId,attachTitle,attachDescription,attachType,attachUrl,attachApplink,attachSite,attachImageFull,attachImageThumb,attachImageWidth,attachImageHeight,originalId,originalUserName};

    /**
     * One converter instance per adapter, shared by the tags Property getter, the bind methods and
     * loadFromCursor.
     */
    private final LongArrayConverter typeConverterLongArrayConverter = new LongArrayConverter();

    public StatusCache_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<StatusCache> getModelClass() {
        return StatusCache.class;
    }

    @Override
    public final StatusCache newInstance() {
        return new StatusCache();
    }

    /**
     * Called by the auto-increment saver after an insert with the row id SQLite assigned, so the
     * in-memory model gets the same orderId as the stored row. Without it, later update, delete
     * and exists calls, which all key on orderId, would not find the row.
     */
    @Override
    public final void updateAutoIncrement(StatusCache model, Number id) {
        model.orderId = id.longValue();
    }

    /**
     * Exposes the same orderId that updateAutoIncrement writes, boxed as a Number.
     */
    @Override
    public final Number getAutoIncrementingId(StatusCache model) {
        return model.orderId;
    }

    /**
     * Saves go through DBFlow's AutoIncrementModelSaver, which relies on the two methods above to
     * read and store orderId.
     */
    @Override
    public final ModelSaver<StatusCache> createSingleModelSaver() {
        return new AutoIncrementModelSaver<StatusCache>();
    }

    /**
     * Fills the 36 non-key placeholders starting after the offset passed in as id: each ++id
     * advances before binding. An offset of 0 binds key at 1 and originalUserName at 36, matching
     * getInsertStatementQuery, while the offset of 1 from bindToStatement binds them at 2 and 37.
     * The bind order must match the column list of the SQL strings exactly, or values land in the
     * wrong columns without any error.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, StatusCache model,
            int id) {
        databaseStatement.bindStringOrNull(++id, model.key);
        databaseStatement.bindLong(++id, model.insertionTimestamp);
        databaseStatement.bindLong(++id, model.id);
        databaseStatement.bindLong(++id, model.state);
        databaseStatement.bindStringOrNull(++id, model.stateName);
        databaseStatement.bindLong(++id, model.timestamp);
        databaseStatement.bindLong(++id, model.repostsCount);
        databaseStatement.bindLong(++id, model.commentsCount);
        databaseStatement.bindLong(++id, model.rate);
        databaseStatement.bindStringOrNull(++id, model.link);
        // Booleans are written as 1 or 0 to match the INTEGER column; loadFromCursor reads them
        // back with getBoolean.
        databaseStatement.bindLong(++id, model.canShare ? 1L : 0L);
        long[] refTags = model.tags;
        // A null tags array is stored as SQL NULL without calling the converter; otherwise the
        // converter's String form is stored in the TEXT column.
        databaseStatement.bindStringOrNull(++id, refTags != null ? typeConverterLongArrayConverter.getDBValue(refTags) : null);
        databaseStatement.bindStringOrNull(++id, model.brief);
        databaseStatement.bindStringOrNull(++id, model.full);
        databaseStatement.bindStringOrNull(++id, model.title);
        databaseStatement.bindLong(++id, model.truncated ? 1L : 0L);
        databaseStatement.bindLong(++id, model.userId);
        databaseStatement.bindStringOrNull(++id, model.userName);
        databaseStatement.bindStringOrNull(++id, model.userAvatar);
        databaseStatement.bindStringOrNull(++id, model.userProfileLink);
        databaseStatement.bindStringOrNull(++id, model.userSex);
        databaseStatement.bindLong(++id, model.userBalls);
        databaseStatement.bindLong(++id, model.attachId);
        databaseStatement.bindLong(++id, model.attachObjectId);
        databaseStatement.bindStringOrNull(++id, model.attachTitle);
        databaseStatement.bindStringOrNull(++id, model.attachDescription);
        databaseStatement.bindStringOrNull(++id, model.attachType);
        databaseStatement.bindStringOrNull(++id, model.attachUrl);
        databaseStatement.bindStringOrNull(++id, model.attachApplink);
        databaseStatement.bindStringOrNull(++id, model.attachSite);
        databaseStatement.bindStringOrNull(++id, model.attachImageFull);
        databaseStatement.bindStringOrNull(++id, model.attachImageThumb);
        // The float width and height are widened to double for binding into the REAL columns and
        // are read back as float in loadFromCursor.
        databaseStatement.bindDouble(++id, model.attachImageWidth);
        databaseStatement.bindDouble(++id, model.attachImageHeight);
        databaseStatement.bindLong(++id, model.originalId);
        databaseStatement.bindStringOrNull(++id, model.originalUserName);
    }

    /**
     * Binds the full 37-column getCompiledStatementQuery: orderId takes placeholder 1, and the
     * shared insert binding then fills 2 through 37 by passing offset 1.
     */
    @Override
    public final void bindToStatement(DatabaseStatement databaseStatement, StatusCache model) {
        databaseStatement.bindLong(1, model.orderId);
        bindToInsertStatement(databaseStatement, model, 1);
    }

    /**
     * Placeholders 1 to 37 follow the SET list of getUpdateStatementQuery and 38 is the WHERE key,
     * so orderId is bound twice: it is written back with its own value and it also selects the
     * row. Unlike the insert path, positions here are written out as constants, so column changes
     * must be mirrored by hand.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, StatusCache model) {
        databaseStatement.bindLong(1, model.orderId);
        databaseStatement.bindStringOrNull(2, model.key);
        databaseStatement.bindLong(3, model.insertionTimestamp);
        databaseStatement.bindLong(4, model.id);
        databaseStatement.bindLong(5, model.state);
        databaseStatement.bindStringOrNull(6, model.stateName);
        databaseStatement.bindLong(7, model.timestamp);
        databaseStatement.bindLong(8, model.repostsCount);
        databaseStatement.bindLong(9, model.commentsCount);
        databaseStatement.bindLong(10, model.rate);
        databaseStatement.bindStringOrNull(11, model.link);
        databaseStatement.bindLong(12, model.canShare ? 1L : 0L);
        long[] refTags = model.tags;
        databaseStatement.bindStringOrNull(13, refTags != null ? typeConverterLongArrayConverter.getDBValue(refTags) : null);
        databaseStatement.bindStringOrNull(14, model.brief);
        databaseStatement.bindStringOrNull(15, model.full);
        databaseStatement.bindStringOrNull(16, model.title);
        databaseStatement.bindLong(17, model.truncated ? 1L : 0L);
        databaseStatement.bindLong(18, model.userId);
        databaseStatement.bindStringOrNull(19, model.userName);
        databaseStatement.bindStringOrNull(20, model.userAvatar);
        databaseStatement.bindStringOrNull(21, model.userProfileLink);
        databaseStatement.bindStringOrNull(22, model.userSex);
        databaseStatement.bindLong(23, model.userBalls);
        databaseStatement.bindLong(24, model.attachId);
        databaseStatement.bindLong(25, model.attachObjectId);
        databaseStatement.bindStringOrNull(26, model.attachTitle);
        databaseStatement.bindStringOrNull(27, model.attachDescription);
        databaseStatement.bindStringOrNull(28, model.attachType);
        databaseStatement.bindStringOrNull(29, model.attachUrl);
        databaseStatement.bindStringOrNull(30, model.attachApplink);
        databaseStatement.bindStringOrNull(31, model.attachSite);
        databaseStatement.bindStringOrNull(32, model.attachImageFull);
        databaseStatement.bindStringOrNull(33, model.attachImageThumb);
        databaseStatement.bindDouble(34, model.attachImageWidth);
        databaseStatement.bindDouble(35, model.attachImageHeight);
        databaseStatement.bindLong(36, model.originalId);
        databaseStatement.bindStringOrNull(37, model.originalUserName);
        // The same orderId again, filling the WHERE orderId=? placeholder that picks the row to
        // update.
        databaseStatement.bindLong(38, model.orderId);
    }

    /**
     * The only placeholder of getDeleteStatementQuery is orderId.
     */
    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, StatusCache model) {
        databaseStatement.bindLong(1, model.orderId);
    }

    /**
     * Reads each field by column name rather than position, so the cursor may hold columns in any
     * order or only some of them. The OrDefault getters cover an absent or NULL value with the
     * type default (0, null, 0f), while booleans and tags are handled by hand below.
     */
    @Override
    public final void loadFromCursor(FlowCursor flowCursor, StatusCache model) {
        model.orderId = flowCursor.getLongOrDefault("orderId");
        model.key = flowCursor.getStringOrDefault("key");
        model.insertionTimestamp = flowCursor.getLongOrDefault("insertionTimestamp");
        model.id = flowCursor.getLongOrDefault("id");
        model.state = flowCursor.getIntOrDefault("state");
        model.stateName = flowCursor.getStringOrDefault("stateName");
        model.timestamp = flowCursor.getLongOrDefault("timestamp");
        model.repostsCount = flowCursor.getIntOrDefault("repostsCount");
        model.commentsCount = flowCursor.getIntOrDefault("commentsCount");
        model.rate = flowCursor.getIntOrDefault("rate");
        model.link = flowCursor.getStringOrDefault("link");
        int index_canShare = flowCursor.getColumnIndex("canShare");
        // getColumnIndex gives -1 when the cursor lacks the column; both a missing column and a
        // NULL value leave canShare false, the same as a model saved with false.
        if(index_canShare != -1 && !flowCursor.isNull(index_canShare)) {
            model.canShare = flowCursor.getBoolean(index_canShare);
        } else {
            model.canShare = false;
        }
        int index_tags = flowCursor.getColumnIndex("tags");
        // A missing or NULL tags column still goes through the converter with null, so whatever
        // the converter returns for null becomes the model's tags.
        if(index_tags != -1 && !flowCursor.isNull(index_tags)) {
            model.tags = typeConverterLongArrayConverter.getModelValue(flowCursor.getString(index_tags));
        } else {
            model.tags = typeConverterLongArrayConverter.getModelValue(null);
        }
        model.brief = flowCursor.getStringOrDefault("brief");
        model.full = flowCursor.getStringOrDefault("full");
        model.title = flowCursor.getStringOrDefault("title");
        int index_truncated = flowCursor.getColumnIndex("truncated");
        // Same rule as canShare: an absent or NULL column gives false.
        if(index_truncated != -1 && !flowCursor.isNull(index_truncated)) {
            model.truncated = flowCursor.getBoolean(index_truncated);
        } else {
            model.truncated = false;
        }
        model.userId = flowCursor.getLongOrDefault("userId");
        model.userName = flowCursor.getStringOrDefault("userName");
        model.userAvatar = flowCursor.getStringOrDefault("userAvatar");
        model.userProfileLink = flowCursor.getStringOrDefault("userProfileLink");
        model.userSex = flowCursor.getStringOrDefault("userSex");
        model.userBalls = flowCursor.getIntOrDefault("userBalls");
        model.attachId = flowCursor.getLongOrDefault("attachId");
        model.attachObjectId = flowCursor.getLongOrDefault("attachObjectId");
        model.attachTitle = flowCursor.getStringOrDefault("attachTitle");
        model.attachDescription = flowCursor.getStringOrDefault("attachDescription");
        model.attachType = flowCursor.getStringOrDefault("attachType");
        model.attachUrl = flowCursor.getStringOrDefault("attachUrl");
        model.attachApplink = flowCursor.getStringOrDefault("attachApplink");
        model.attachSite = flowCursor.getStringOrDefault("attachSite");
        model.attachImageFull = flowCursor.getStringOrDefault("attachImageFull");
        model.attachImageThumb = flowCursor.getStringOrDefault("attachImageThumb");
        model.attachImageWidth = flowCursor.getFloatOrDefault("attachImageWidth");
        model.attachImageHeight = flowCursor.getFloatOrDefault("attachImageHeight");
        model.originalId = flowCursor.getLongOrDefault("originalId");
        model.originalUserName = flowCursor.getStringOrDefault("originalUserName");
    }

    @Override
    public final boolean exists(StatusCache model, DatabaseWrapper wrapper) {
        // The orderId > 0 check short-circuits, so a model with orderId 0 or below is reported
        // absent without touching the database; otherwise a SELECT COUNT with the primary-key
        // clause decides.
        return model.orderId > 0 && SQLite.selectCountOf()
        .from(StatusCache.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(StatusCache model) {
        // The primary key is the single column orderId, so the clause is one equality; exists uses
        // it to find the row.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(orderId.eq(model.orderId));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Full insert including orderId with 37 placeholders, paired with bindToStatement, which
        // binds orderId first.
        return "INSERT INTO `status_cache`(`orderId`,`key`,`insertionTimestamp`,`id`,`state`,`stateName`,`timestamp`,`repostsCount`,`commentsCount`,`rate`,`link`,`canShare`,`tags`,`brief`,`full`,`title`,`truncated`,`userId`,`userName`,`userAvatar`,`userProfileLink`,`userSex`,`userBalls`,`attachId`,`attachObjectId`,`attachTitle`,`attachDescription`,`attachType`,`attachUrl`,`attachApplink`,`attachSite`,`attachImageFull`,`attachImageThumb`,`attachImageWidth`,`attachImageHeight`,`originalId`,`originalUserName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // orderId is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when an insert omits
        // it, and AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows. Booleans are
        // INTEGER, tags TEXT and the image sizes REAL. IF NOT EXISTS leaves an existing table
        // untouched, so a column added here does not reach an existing table through this query.
        return "CREATE TABLE IF NOT EXISTS `status_cache`(`orderId` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT, `insertionTimestamp` INTEGER, `id` INTEGER, `state` INTEGER, `stateName` TEXT, `timestamp` INTEGER, `repostsCount` INTEGER, `commentsCount` INTEGER, `rate` INTEGER, `link` TEXT, `canShare` INTEGER, `tags` TEXT, `brief` TEXT, `full` TEXT, `title` TEXT, `truncated` INTEGER, `userId` INTEGER, `userName` TEXT, `userAvatar` TEXT, `userProfileLink` TEXT, `userSex` TEXT, `userBalls` INTEGER, `attachId` INTEGER, `attachObjectId` INTEGER, `attachTitle` TEXT, `attachDescription` TEXT, `attachType` TEXT, `attachUrl` TEXT, `attachApplink` TEXT, `attachSite` TEXT, `attachImageFull` TEXT, `attachImageThumb` TEXT, `attachImageWidth` REAL, `attachImageHeight` REAL, `originalId` INTEGER, `originalUserName` TEXT)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `status_cache` WHERE `orderId`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Omits orderId, leaving 36 placeholders that bindToInsertStatement fills with an offset
        // of 0. SQLite then assigns orderId, which reaches the model through updateAutoIncrement.
        return "INSERT INTO `status_cache`(`key`,`insertionTimestamp`,`id`,`state`,`stateName`,`timestamp`,`repostsCount`,`commentsCount`,`rate`,`link`,`canShare`,`tags`,`brief`,`full`,`title`,`truncated`,`userId`,`userName`,`userAvatar`,`userProfileLink`,`userSex`,`userBalls`,`attachId`,`attachObjectId`,`attachTitle`,`attachDescription`,`attachType`,`attachUrl`,`attachApplink`,`attachSite`,`attachImageFull`,`attachImageThumb`,`attachImageWidth`,`attachImageHeight`,`originalId`,`originalUserName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        // The name is returned with backquotes, as it appears in the SQL strings.
        return "`status_cache`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `status_cache` SET `orderId`=?,`key`=?,`insertionTimestamp`=?,`id`=?,`state`=?,`stateName`=?,`timestamp`=?,`repostsCount`=?,`commentsCount`=?,`rate`=?,`link`=?,`canShare`=?,`tags`=?,`brief`=?,`full`=?,`title`=?,`truncated`=?,`userId`=?,`userName`=?,`userAvatar`=?,`userProfileLink`=?,`userSex`=?,`userBalls`=?,`attachId`=?,`attachObjectId`=?,`attachTitle`=?,`attachDescription`=?,`attachType`=?,`attachUrl`=?,`attachApplink`=?,`attachSite`=?,`attachImageFull`=?,`attachImageThumb`=?,`attachImageWidth`=?,`attachImageHeight`=?,`originalId`=?,`originalUserName`=? WHERE `orderId`=?";
    }
}
