/*
 * Maps RelatedFeedCache objects to the RelatedFeedCache SQLite table for DBFlow. The static
 * Property fields name the columns for typed queries, the bind methods fill the placeholders of
 * the SQL strings returned at the end of the class, and loadFromCursor copies a result row back
 * into an object. orderId is an auto-incremented primary key, so a new object is inserted without
 * it and receives the generated value afterwards through updateAutoIncrement, which the
 * AutoIncrementModelSaver from createSingleModelSaver calls. Each bind method's placeholder order
 * must match the column order of the statement it serves.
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

public final class RelatedFeedCache_Table extends ModelAdapter<RelatedFeedCache> {

   /**
    * Auto-incremented primary key; it stays 0 on an object that has not been inserted yet, and
    * exists relies on that.
    */
   public static final Property<Long> orderId = new Property<>(RelatedFeedCache.class, "orderId");

   public static final Property<Long> parentFeedId = new Property<>(RelatedFeedCache.class, "parentFeedId");

   public static final Property<Long> id = new Property<>(RelatedFeedCache.class, "id");

   public static final Property<String> title = new Property<>(RelatedFeedCache.class, "title");

   public static final Property<Integer> docTypeId = new Property<>(RelatedFeedCache.class, "docTypeId");

   public static final Property<Long> postedTime = new Property<>(RelatedFeedCache.class, "postedTime");

   public static final Property<Integer> commentsCount = new Property<>(RelatedFeedCache.class, "commentsCount");

   /**
    * Column order matches the creation and compiled-insert statements below.
    */
   public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{orderId,parentFeedId
      ,id,title,docTypeId,postedTime,commentsCount};

  public RelatedFeedCache_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<RelatedFeedCache> getModelClass() {
    return RelatedFeedCache.class;
  }

  @Override
  public final RelatedFeedCache newInstance() {
    return new RelatedFeedCache();
  }

  /**
   * Writes the row id that SQLite generated for an insert back into orderId, so later update,
   * delete and exists calls address the new row.
   */
  @Override
  public final void updateAutoIncrement(RelatedFeedCache relatedFeedCache, Number id) {
    relatedFeedCache.orderId = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(RelatedFeedCache relatedFeedCache) {
    return relatedFeedCache.orderId;
  }

  /**
   * Supplies the saver that reads the generated id after an insert and passes it to
   * updateAutoIncrement.
   */
  @Override
  public final ModelSaver<RelatedFeedCache> createSingleModelSaver() {
    return new AutoIncrementModelSaver<RelatedFeedCache>();
  }

  /**
   * Binds the six non-key columns at positions start+1 to start+6. With start 0 this matches
   * getInsertStatementQuery, which leaves orderId for SQLite to assign.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
      RelatedFeedCache relatedFeedCache, int start) {
    sqLiteStatement.bindLong(1 + start, relatedFeedCache.parentFeedId);
    sqLiteStatement.bindLong(2 + start, relatedFeedCache.id);
    sqLiteStatement.bindStringOrNull(3 + start, relatedFeedCache.title);
    sqLiteStatement.bindLong(4 + start, relatedFeedCache.docTypeId);
    sqLiteStatement.bindLong(5 + start, relatedFeedCache.postedTime);
    sqLiteStatement.bindLong(6 + start, relatedFeedCache.commentsCount);
  }

  /**
   * Binds all seven columns for getCompiledStatementQuery: orderId goes at position 1, then the
   * rest are shifted by passing start 1, so parentFeedId lands at 2 and commentsCount at 7.
   */
  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement,
      RelatedFeedCache relatedFeedCache) {
    sqLiteStatement.bindLong(1, relatedFeedCache.orderId);
    bindToInsertStatement(sqLiteStatement, relatedFeedCache, 1);
  }

  /**
   * orderId is bound twice, at 1 for the SET list and at 8 for the WHERE clause, so the update
   * rewrites the row under its own key and never moves it.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement,
      RelatedFeedCache relatedFeedCache) {
    sqLiteStatement.bindLong(1, relatedFeedCache.orderId);
    sqLiteStatement.bindLong(2, relatedFeedCache.parentFeedId);
    sqLiteStatement.bindLong(3, relatedFeedCache.id);
    sqLiteStatement.bindStringOrNull(4, relatedFeedCache.title);
    sqLiteStatement.bindLong(5, relatedFeedCache.docTypeId);
    sqLiteStatement.bindLong(6, relatedFeedCache.postedTime);
    sqLiteStatement.bindLong(7, relatedFeedCache.commentsCount);
    sqLiteStatement.bindLong(8, relatedFeedCache.orderId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement,
      RelatedFeedCache relatedFeedCache) {
    sqLiteStatement.bindLong(1, relatedFeedCache.orderId);
  }

  /**
   * Columns are read by name, so their order in the cursor does not matter. A column that is
   * absent or NULL falls back to 0 or null.
   */
  @Override
  public final void loadFromCursor(FlowCursor flowCursor, RelatedFeedCache relatedFeedCache) {
    relatedFeedCache.orderId = flowCursor.getLongOrDefault("orderId");
    relatedFeedCache.parentFeedId = flowCursor.getLongOrDefault("parentFeedId");
    relatedFeedCache.id = flowCursor.getLongOrDefault("id");
    relatedFeedCache.title = flowCursor.getStringOrDefault("title");
    relatedFeedCache.docTypeId = flowCursor.getIntOrDefault("docTypeId");
    relatedFeedCache.postedTime = flowCursor.getLongOrDefault("postedTime");
    relatedFeedCache.commentsCount = flowCursor.getIntOrDefault("commentsCount");
  }

  /**
   * A non-positive orderId short-circuits to false without querying, so a fresh object with
   * orderId 0 is reported missing and a save inserts it. For orderId 5, the method runs a count
   * query on orderId = 5.
   */
  @Override
  public final boolean exists(RelatedFeedCache relatedFeedCache,
      DatabaseWrapper databaseWrapper) {
    return relatedFeedCache.orderId > 0 && SQLite.selectCountOf()
        .from(RelatedFeedCache.class).where(getPrimaryConditionClause(relatedFeedCache)).hasData(databaseWrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(
      RelatedFeedCache relatedFeedCache) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(orderId.eq(relatedFeedCache.orderId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `RelatedFeedCache`(`orderId`,`parentFeedId`,`id`,`title`,`docTypeId`,`postedTime`,`commentsCount`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `RelatedFeedCache`(`orderId` INTEGER PRIMARY KEY AUTOINCREMENT, `parentFeedId` INTEGER, `id` INTEGER, `title` TEXT, `docTypeId` INTEGER, `postedTime` INTEGER, `commentsCount` INTEGER)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `RelatedFeedCache` WHERE `orderId`=?";
  }

  /**
   * Omits orderId so that SQLite assigns it; this pairs with bindToInsertStatement at start 0.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `RelatedFeedCache`(`parentFeedId`,`id`,`title`,`docTypeId`,`postedTime`,`commentsCount`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`RelatedFeedCache`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `RelatedFeedCache` SET `orderId`=?,`parentFeedId`=?,`id`=?,`title`=?,`docTypeId`=?,`postedTime`=?,`commentsCount`=? WHERE `orderId`=?";
  }
}
