/*
 * Maps CommentCache to the `CommentCache` SQLite table for DBFlow: Property constants name the
 * columns for typed queries, the bind methods write model fields into statement placeholders, and
 * loadFromCursor reads a row back. orderId is the auto-increment primary key that update, delete,
 * exists and the primary condition clause all match on. It is omitted from the plain insert query
 * and filled in afterwards through updateAutoIncrement. The two boolean fields are stored as
 * INTEGER 0 or 1 and converted on both the bind and the load path. The column order in the
 * property array, query strings and bind indices must stay in step.
 */
package ru.pelrorex.modules.storage.model.feed;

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

public final class CommentCache_Table extends ModelAdapter<CommentCache> {

  public static final Property<Long> orderId = new Property<Long>(CommentCache.class, "orderId");

  public static final Property<String> key = new Property<String>(CommentCache.class, "key");

  public static final Property<Long> insertionTimestamp = new Property<Long>(CommentCache.class, "insertionTimestamp");

  public static final Property<Long> id = new Property<Long>(CommentCache.class, "id");

  public static final Property<Integer> rate = new Property<Integer>(CommentCache.class, "rate");

  public static final Property<Long> userId = new Property<Long>(CommentCache.class, "userId");

  public static final Property<Long> objectId = new Property<Long>(CommentCache.class, "objectId");

  public static final Property<String> userName = new Property<String>(CommentCache.class, "userName");

  public static final Property<String> userAvatar = new Property<String>(CommentCache.class, "userAvatar");

  public static final Property<Integer> userBalls = new Property<Integer>(CommentCache.class, "userBalls");

  public static final Property<String> content = new Property<String>(CommentCache.class, "content");

  public static final Property<Long> postedTime = new Property<Long>(CommentCache.class, "postedTime");

  public static final Property<Boolean> canVote = new Property<Boolean>(CommentCache.class, "canVote");

  public static final Property<Boolean> linksEnabled = new Property<Boolean>(CommentCache.class, "linksEnabled");

  public static final Property<Long> parentId = new Property<Long>(CommentCache.class, "parentId");

  public static final Property<Long> parentUserId = new Property<Long>(CommentCache.class, "parentUserId");

  public static final Property<String> parentContent = new Property<String>(CommentCache.class, "parentContent");

  public static final Property<String> parentUserName = new Property<String>(CommentCache.class, "parentUserName");

  /**
   * Eighteen columns in declaration order, with orderId first, matching the creation and compiled
   * insert queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {orderId,key,insertionTimestamp,id,rate,userId,objectId,userName,userAvatar,userBalls,content,postedTime,canVote,linksEnabled,parentId,parentUserId,parentContent,parentUserName};

  public CommentCache_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CommentCache> getModelClass() {
    return CommentCache.class;
  }

  @Override
  public final CommentCache newInstance() {
    return new CommentCache();
  }

  @Override
  public final void updateAutoIncrement(CommentCache model, Number id) {
    // Receives the row id assigned on insert and stores it as the model's long orderId.
    model.orderId = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(CommentCache model) {
    return model.orderId;
  }

  @Override
  public final ModelSaver<CommentCache> createSingleModelSaver() {
    // The auto-increment saver inserts without orderId, then reports the new id through
    // updateAutoIncrement.
    return new AutoIncrementModelSaver<CommentCache>();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CommentCache model,
                                          int start) {
    // Indices are offset by start. With start 0 this fills the seventeen insert placeholders; with
    // start 1 (from bindToStatement), key lands at 2 behind orderId. For example, postedTime is
    // bound at 11 with start 0 and at 12 with start 1.
    statement.bindStringOrNull(1 + start, model.key);
    statement.bindLong(2 + start, model.insertionTimestamp);
    statement.bindLong(3 + start, model.id);
    statement.bindLong(4 + start, model.rate);
    statement.bindLong(5 + start, model.userId);
    statement.bindLong(6 + start, model.objectId);
    statement.bindStringOrNull(7 + start, model.userName);
    statement.bindStringOrNull(8 + start, model.userAvatar);
    statement.bindLong(9 + start, model.userBalls);
    statement.bindStringOrNull(10 + start, model.content);
    statement.bindLong(11 + start, model.postedTime);
    // SQLite has no boolean type, so true is bound as 1 and false as 0.
    statement.bindLong(12 + start, model.canVote ? 1 : 0);
    // Written with the test inverted, but it gives the same mapping as canVote: enabled becomes 1
    // and disabled becomes 0.
    statement.bindLong(13 + start, !model.linksEnabled ? 0 : 1);
    statement.bindLong(14 + start, model.parentId);
    statement.bindLong(15 + start, model.parentUserId);
    statement.bindStringOrNull(16 + start, model.parentContent);
    statement.bindStringOrNull(17 + start, model.parentUserName);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CommentCache model) {
    // Fills the eighteen placeholders of the compiled query: orderId at 1, then the seventeen
    // insert columns at 2 to 18.
    statement.bindLong(1, model.orderId);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CommentCache model) {
    // Binds nineteen values. orderId sets the column at 1 and selects the row in the WHERE clause
    // at 19, so the update always targets the model's own row.
    statement.bindLong(1, model.orderId);
    statement.bindStringOrNull(2, model.key);
    statement.bindLong(3, model.insertionTimestamp);
    statement.bindLong(4, model.id);
    statement.bindLong(5, model.rate);
    statement.bindLong(6, model.userId);
    statement.bindLong(7, model.objectId);
    statement.bindStringOrNull(8, model.userName);
    statement.bindStringOrNull(9, model.userAvatar);
    statement.bindLong(10, model.userBalls);
    statement.bindStringOrNull(11, model.content);
    statement.bindLong(12, model.postedTime);
    statement.bindLong(13, model.canVote ? 1 : 0);
    statement.bindLong(14, !model.linksEnabled ? 0 : 1);
    statement.bindLong(15, model.parentId);
    statement.bindLong(16, model.parentUserId);
    statement.bindStringOrNull(17, model.parentContent);
    statement.bindStringOrNull(18, model.parentUserName);
    statement.bindLong(19, model.orderId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CommentCache model) {
    // Only the primary key is bound; the delete ignores every other field.
    statement.bindLong(1, model.orderId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CommentCache model) {
    // These getters yield 0 or null when a column is absent or NULL, so a partial projection
    // leaves defaults.
    model.orderId = cursor.getLongOrDefault("orderId");
    model.key = cursor.getStringOrDefault("key");
    model.insertionTimestamp = cursor.getLongOrDefault("insertionTimestamp");
    model.id = cursor.getLongOrDefault("id");
    model.rate = cursor.getIntOrDefault("rate");
    model.userId = cursor.getLongOrDefault("userId");
    model.objectId = cursor.getLongOrDefault("objectId");
    model.userName = cursor.getStringOrDefault("userName");
    model.userAvatar = cursor.getStringOrDefault("userAvatar");
    model.userBalls = cursor.getIntOrDefault("userBalls");
    model.content = cursor.getStringOrDefault("content");
    model.postedTime = cursor.getLongOrDefault("postedTime");
    // Booleans are read by index. A missing column (index -1) or a NULL value falls back to false
    // instead of failing.
    int index_canVote = cursor.getColumnIndex("canVote");
    if(index_canVote != -1 && !cursor.isNull(index_canVote)) {
      model.canVote = cursor.getBoolean(index_canVote);
    } else {
      model.canVote = false;
    }
    int index_linksEnabled = cursor.getColumnIndex("linksEnabled");
    if(index_linksEnabled != -1 && !cursor.isNull(index_linksEnabled)) {
      model.linksEnabled = cursor.getBoolean(index_linksEnabled);
    } else {
      model.linksEnabled = false;
    }
    model.parentId = cursor.getLongOrDefault("parentId");
    model.parentUserId = cursor.getLongOrDefault("parentUserId");
    model.parentContent = cursor.getStringOrDefault("parentContent");
    model.parentUserName = cursor.getStringOrDefault("parentUserName");
  }

  @Override
  public final boolean exists(CommentCache model, DatabaseWrapper wrapper) {
    // An orderId of 0 or less means no row was ever assigned, so the method returns false without
    // a query. Otherwise it checks for a row with that orderId.
    return model.orderId > 0 && SQLite.selectCountOf()
        .from(CommentCache.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CommentCache model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(orderId.eq(model.orderId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes orderId, unlike getInsertStatementQuery, so the bound value is stored instead of
    // one the database chooses.
    return "INSERT INTO `CommentCache`(`orderId`,`key`,`insertionTimestamp`,`id`,`rate`,`userId`,`objectId`,`userName`,`userAvatar`,`userBalls`,`content`,`postedTime`,`canVote`,`linksEnabled`,`parentId`,`parentUserId`,`parentContent`,`parentUserName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // canVote and linksEnabled are declared INTEGER because they hold the 0/1 values bound above.
    // IF NOT EXISTS makes repeated creation harmless.
    return "CREATE TABLE IF NOT EXISTS `CommentCache`(`orderId` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT, `insertionTimestamp` INTEGER, `id` INTEGER, `rate` INTEGER, `userId` INTEGER, `objectId` INTEGER, `userName` TEXT, `userAvatar` TEXT, `userBalls` INTEGER, `content` TEXT, `postedTime` INTEGER, `canVote` INTEGER, `linksEnabled` INTEGER, `parentId` INTEGER, `parentUserId` INTEGER, `parentContent` TEXT, `parentUserName` TEXT)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CommentCache` WHERE `orderId`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out orderId so the AUTOINCREMENT column takes a fresh value on each insert.
    return "INSERT INTO `CommentCache`(`key`,`insertionTimestamp`,`id`,`rate`,`userId`,`objectId`,`userName`,`userAvatar`,`userBalls`,`content`,`postedTime`,`canVote`,`linksEnabled`,`parentId`,`parentUserId`,`parentContent`,`parentUserName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`CommentCache`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Sets all eighteen columns, including orderId itself, and matches the row by the orderId
    // bound last.
    return "UPDATE `CommentCache` SET `orderId`=?,`key`=?,`insertionTimestamp`=?,`id`=?,`rate`=?,`userId`=?,`objectId`=?,`userName`=?,`userAvatar`=?,`userBalls`=?,`content`=?,`postedTime`=?,`canVote`=?,`linksEnabled`=?,`parentId`=?,`parentUserId`=?,`parentContent`=?,`parentUserName`=? WHERE `orderId`=?";
  }
}
