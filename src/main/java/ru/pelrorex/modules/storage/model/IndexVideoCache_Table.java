/*
 * Maps IndexVideoCache objects to the SQLite table IndexVideoCache through DBFlow's ModelAdapter,
 * with orderId as an autoincrement primary key. There are two insert forms.
 * getInsertStatementQuery leaves orderId out so SQLite assigns it, and bindToInsertStatement fills
 * it. getCompiledStatementQuery includes orderId, and bindToStatement fills it.
 * updateAutoIncrement copies a given id into orderId, and update, delete and exists then find the
 * row by that value.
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

public final class IndexVideoCache_Table extends ModelAdapter<IndexVideoCache> {
  public static final Property<Long> orderId = new Property<Long>(IndexVideoCache.class, "orderId");

  public static final Property<String> key = new Property<String>(IndexVideoCache.class, "key");

  public static final Property<Long> id = new Property<Long>(IndexVideoCache.class, "id");

  public static final Property<String> name = new Property<String>(IndexVideoCache.class, "name");

  public static final Property<String> link = new Property<String>(IndexVideoCache.class, "link");

  public static final Property<String> imageThumb = new Property<String>(IndexVideoCache.class, "imageThumb");

  public static final Property<Integer> commentsCount = new Property<Integer>(IndexVideoCache.class, "commentsCount");

  public static final Property<Integer> rateTotal = new Property<Integer>(IndexVideoCache.class, "rateTotal");

  public static final Property<Boolean> canVote = new Property<Boolean>(IndexVideoCache.class, "canVote");

  public static final Property<Integer> docTypeId = new Property<Integer>(IndexVideoCache.class, "docTypeId");

  public static final Property<Long> postedTime = new Property<Long>(IndexVideoCache.class, "postedTime");

  /**
   * Column order follows getCompiledStatementQuery, with orderId first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {orderId,key,id,name,link,imageThumb,commentsCount,rateTotal,canVote,docTypeId,postedTime};

  public IndexVideoCache_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<IndexVideoCache> getModelClass() {
    return IndexVideoCache.class;
  }

  @Override
  public final IndexVideoCache newInstance() {
    return new IndexVideoCache();
  }

  @Override
  public final String getTableName() {
    return "`IndexVideoCache`";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, IndexVideoCache model,
      int start) {
    // orderId is left out here; with start 0, key goes to parameter 1 and postedTime to 10,
    // matching the ten placeholders of getInsertStatementQuery.
    statement.bindStringOrNull(1 + start, model.key);
    statement.bindLong(2 + start, model.id);
    statement.bindStringOrNull(3 + start, model.name);
    statement.bindStringOrNull(4 + start, model.link);
    statement.bindStringOrNull(5 + start, model.imageThumb);
    statement.bindLong(6 + start, model.commentsCount);
    statement.bindLong(7 + start, model.rateTotal);
    // Booleans are stored as 1 or 0 in the INTEGER column canVote.
    statement.bindLong(8 + start, model.canVote ? 1L : 0L);
    statement.bindLong(9 + start, model.docTypeId);
    statement.bindLong(10 + start, model.postedTime);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, IndexVideoCache model) {
    statement.bindLong(1, model.orderId);
    // Passing start 1 shifts every insert binding up by one, so key lands on 2 and postedTime on
    // 11 after orderId at 1, matching the eleven columns of getCompiledStatementQuery.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, IndexVideoCache model) {
    // Parameters 1 to 11 follow the SET list and 12 is the WHERE orderId; both come from the same
    // field, so the key is rewritten with its own value.
    statement.bindLong(1, model.orderId);
    statement.bindStringOrNull(2, model.key);
    statement.bindLong(3, model.id);
    statement.bindStringOrNull(4, model.name);
    statement.bindStringOrNull(5, model.link);
    statement.bindStringOrNull(6, model.imageThumb);
    statement.bindLong(7, model.commentsCount);
    statement.bindLong(8, model.rateTotal);
    statement.bindLong(9, model.canVote ? 1L : 0L);
    statement.bindLong(10, model.docTypeId);
    statement.bindLong(11, model.postedTime);
    statement.bindLong(12, model.orderId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, IndexVideoCache model) {
    statement.bindLong(1, model.orderId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, IndexVideoCache model) {
    model.orderId = cursor.getLongOrDefault("orderId");
    model.key = cursor.getStringOrDefault("key");
    model.id = cursor.getLongOrDefault("id");
    model.name = cursor.getStringOrDefault("name");
    model.link = cursor.getStringOrDefault("link");
    model.imageThumb = cursor.getStringOrDefault("imageThumb");
    model.commentsCount = cursor.getIntOrDefault("commentsCount");
    model.rateTotal = cursor.getIntOrDefault("rateTotal");
    int index_canVote = cursor.getColumnIndex("canVote");
    // A missing column or NULL value yields false rather than an error; otherwise getBoolean reads
    // the stored 1 or 0.
    if(index_canVote != -1 && !cursor.isNull(index_canVote)) {
      model.canVote = cursor.getBoolean(index_canVote);
    } else {
      model.canVote = false;
    }
    model.docTypeId = cursor.getIntOrDefault("docTypeId");
    model.postedTime = cursor.getLongOrDefault("postedTime");
  }

  @Override
  public final boolean exists(IndexVideoCache model, DatabaseWrapper wrapper) {
    // An orderId of 0 or below is reported absent without querying the database, as for a freshly
    // constructed model whose orderId is still 0.
    return model.orderId > 0 && SQLite.selectCountOf()
    .from(IndexVideoCache.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(IndexVideoCache model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(orderId.eq(model.orderId));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `IndexVideoCache`(`key`,`id`,`name`,`link`,`imageThumb`,`commentsCount`,`rateTotal`,`canVote`,`docTypeId`,`postedTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `IndexVideoCache`(`orderId`,`key`,`id`,`name`,`link`,`imageThumb`,`commentsCount`,`rateTotal`,`canVote`,`docTypeId`,`postedTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT keeps SQLite from reusing orderId values of deleted rows; key and id carry no
    // uniqueness, so the same video can occupy several rows.
    return "CREATE TABLE IF NOT EXISTS `IndexVideoCache`(`orderId` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT, `id` INTEGER, `name` TEXT, `link` TEXT, `imageThumb` TEXT, `commentsCount` INTEGER, `rateTotal` INTEGER, `canVote` INTEGER, `docTypeId` INTEGER, `postedTime` INTEGER)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `IndexVideoCache` SET `orderId`=?,`key`=?,`id`=?,`name`=?,`link`=?,`imageThumb`=?,`commentsCount`=?,`rateTotal`=?,`canVote`=?,`docTypeId`=?,`postedTime`=? WHERE `orderId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `IndexVideoCache` WHERE `orderId`=?";
  }

  @Override
  public final void updateAutoIncrement(IndexVideoCache model, Number id) {
    // Stores the given number as orderId, so later update, delete and exists calls target that
    // row.
    model.orderId = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(IndexVideoCache model) {
    return model.orderId;
  }

  @Override
  public final ModelSaver<IndexVideoCache> createSingleModelSaver() {
    // Uses DBFlow's AutoIncrementModelSaver, which reads and sets orderId through
    // getAutoIncrementingId and updateAutoIncrement above.
    return new AutoIncrementModelSaver<IndexVideoCache>();
  }
}
