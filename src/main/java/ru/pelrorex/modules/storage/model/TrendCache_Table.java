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

/**
 * Maps TrendCache to a table whose primary key orderId is generated by SQLite. Inserts go through
 * AutoIncrementModelSaver, using the insert query that leaves out orderId, and updateAutoIncrement
 * then copies the new key into the model. Updates, deletes and existence checks all find the row
 * by orderId, so a model must have a positive orderId before these can reach a stored row.
 * loadFromCursor reads all ten columns back by name.
 */
public final class TrendCache_Table extends ModelAdapter<TrendCache> {
  public static final Property<Long> orderId = new Property<Long>(TrendCache.class, "orderId");

  public static final Property<String> key = new Property<String>(TrendCache.class, "key");

  public static final Property<Long> id = new Property<Long>(TrendCache.class, "id");

  public static final Property<String> name = new Property<String>(TrendCache.class, "name");

  public static final Property<String> image = new Property<String>(TrendCache.class, "image");

  public static final Property<Integer> statusesCount = new Property<Integer>(TrendCache.class, "statusesCount");

  public static final Property<Integer> newsCount = new Property<Integer>(TrendCache.class, "newsCount");

  public static final Property<Integer> place = new Property<Integer>(TrendCache.class, "place");

  public static final Property<String> applink = new Property<String>(TrendCache.class, "applink");

  public static final Property<Integer> docTypeId = new Property<Integer>(TrendCache.class, "docTypeId");

  /**
   * Same column order as the full insert and update queries, with orderId first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{orderId,key,id,name,image,statusesCount,newsCount,place,applink,docTypeId};

  public TrendCache_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TrendCache> getModelClass() {
    return TrendCache.class;
  }

  @Override
  public final TrendCache newInstance() {
    return new TrendCache();
  }

  @Override
  public final void updateAutoIncrement(TrendCache model, Number id) {
    model.orderId = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(TrendCache model) {
    return model.orderId;
  }

  @Override
  public final ModelSaver<TrendCache> createSingleModelSaver() {
    // This saver is what makes inserts use getInsertStatementQuery without orderId and then store
    // the generated id through updateAutoIncrement.
    return new AutoIncrementModelSaver<TrendCache>();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TrendCache model,
      int start) {
    // With start 0 the nine values fill placeholders 1 to 9 of the insert query that omits
    // orderId; the int fields are widened and bound as longs.
    statement.bindStringOrNull(start + 1, model.key);
    statement.bindLong(start + 2, model.id);
    statement.bindStringOrNull(start + 3, model.name);
    statement.bindStringOrNull(start + 4, model.image);
    statement.bindLong(start + 5, model.statusesCount);
    statement.bindLong(start + 6, model.newsCount);
    statement.bindLong(start + 7, model.place);
    statement.bindStringOrNull(start + 8, model.applink);
    statement.bindLong(start + 9, model.docTypeId);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, TrendCache model) {
    // Used with the full insert query: orderId takes placeholder 1 and the rest shift by one, so
    // with start 1 key binds to 2 and docTypeId to 10.
    statement.bindLong(1, model.orderId);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TrendCache model) {
    // Eleven placeholders: the ten SET values in column order, then orderId again for the WHERE
    // clause.
    statement.bindLong(1, model.orderId);
    statement.bindStringOrNull(2, model.key);
    statement.bindLong(3, model.id);
    statement.bindStringOrNull(4, model.name);
    statement.bindStringOrNull(5, model.image);
    statement.bindLong(6, model.statusesCount);
    statement.bindLong(7, model.newsCount);
    statement.bindLong(8, model.place);
    statement.bindStringOrNull(9, model.applink);
    statement.bindLong(10, model.docTypeId);
    statement.bindLong(11, model.orderId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TrendCache model) {
    // Deletion matches only orderId, so rows sharing key and id with this model stay in place.
    statement.bindLong(1, model.orderId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TrendCache model) {
    // Each value falls back to a default when its column is absent or NULL, so a missing text
    // column gives null and a missing number gives 0.
    model.orderId = cursor.getLongOrDefault("orderId");
    model.key = cursor.getStringOrDefault("key");
    model.id = cursor.getLongOrDefault("id");
    model.name = cursor.getStringOrDefault("name");
    model.image = cursor.getStringOrDefault("image");
    model.statusesCount = cursor.getIntOrDefault("statusesCount");
    model.newsCount = cursor.getIntOrDefault("newsCount");
    model.place = cursor.getIntOrDefault("place");
    model.applink = cursor.getStringOrDefault("applink");
    model.docTypeId = cursor.getIntOrDefault("docTypeId");
  }

  @Override
  public final boolean exists(TrendCache model, DatabaseWrapper databaseWrapper) {
    // An orderId of 0 or less means the model was never given a generated key, so the check
    // returns false without running a query.
    return model.orderId > 0 && SQLite.selectCountOf()
    .from(TrendCache.class).where(getPrimaryConditionClause(model))
    .hasData(databaseWrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TrendCache model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(orderId.eq(model.orderId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TrendCache`(`orderId`,`key`,`id`,`name`,`image`,`statusesCount`,`newsCount`,`place`,`applink`,`docTypeId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT makes SQLite hand out increasing keys that are not reused after rows are
    // deleted.
    return "CREATE TABLE IF NOT EXISTS `TrendCache`(`orderId` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT, `id` INTEGER, `name` TEXT, `image` TEXT, `statusesCount` INTEGER, `newsCount` INTEGER, `place` INTEGER, `applink` TEXT, `docTypeId` INTEGER)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TrendCache` WHERE `orderId`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Nine placeholders because orderId is left to SQLite; this is the query the auto-increment
    // saver uses for new rows.
    return "INSERT INTO `TrendCache`(`key`,`id`,`name`,`image`,`statusesCount`,`newsCount`,`place`,`applink`,`docTypeId`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`TrendCache`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TrendCache` SET `orderId`=?,`key`=?,`id`=?,`name`=?,`image`=?,`statusesCount`=?,`newsCount`=?,`place`=?,`applink`=?,`docTypeId`=? WHERE `orderId`=?";
  }
}
