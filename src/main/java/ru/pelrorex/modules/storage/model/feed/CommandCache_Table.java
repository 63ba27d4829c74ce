/*
 * Maps the CommandCache model to the `CommandCache` SQLite table through DBFlow. The static
 * Property constants name each column for typed queries, the bind methods copy model fields into
 * prepared-statement placeholders, and loadFromCursor copies a result row back into a model.
 * orderId is the auto-increment primary key: the plain insert query leaves it out so the database
 * assigns it and updateAutoIncrement writes it back, while delete, update, exists and the primary
 * condition clause match rows by it. Placeholder order in each query string must match the bind
 * indices exactly, so a column change means editing the properties, the queries and every bind
 * method together.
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

public final class CommandCache_Table extends ModelAdapter<CommandCache> {

  public static final Property<Long> orderId = new Property<Long>(CommandCache.class, "orderId");

  public static final Property<String> key = new Property<String>(CommandCache.class, "key");

  public static final Property<Long> id = new Property<Long>(CommandCache.class, "id");

  public static final Property<Long> tagId = new Property<Long>(CommandCache.class, "tagId");

  public static final Property<String> tagUrl = new Property<String>(CommandCache.class, "tagUrl");

  public static final Property<String> name = new Property<String>(CommandCache.class, "name");

  public static final Property<String> logo = new Property<String>(CommandCache.class, "logo");

  public static final Property<Integer> score = new Property<Integer>(CommandCache.class, "score");

  public static final Property<Integer> penaltyWin = new Property<Integer>(CommandCache.class, "penaltyWin");

  public static final Property<Integer> penaltyScore = new Property<Integer>(CommandCache.class, "penaltyScore");

  /**
   * Lists every column in the same order as the creation and compiled insert queries, with orderId
   * first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {orderId,key,id,tagId,tagUrl,name,logo,score,penaltyWin,penaltyScore};

  public CommandCache_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CommandCache> getModelClass() {
    return CommandCache.class;
  }

  @Override
  public final CommandCache newInstance() {
    return new CommandCache();
  }

  @Override
  public final void updateAutoIncrement(CommandCache model, Number id) {
    // Stores the row id the database assigned after an insert; it arrives as a Number, so
    // longValue converts it for the long field.
    model.orderId = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(CommandCache model) {
    return model.orderId;
  }

  @Override
  public final ModelSaver<CommandCache> createSingleModelSaver() {
    // The auto-increment saver inserts without orderId and then passes the new row id to
    // updateAutoIncrement, which ties the model to its row for later updates and deletes.
    return new AutoIncrementModelSaver<CommandCache>();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CommandCache model,
                                          int start) {
    // Indices are offset by start. With start 0 this fills the nine placeholders of the insert
    // query; with start 1, key moves to index 2 because the compiled query puts orderId at index
    // 1. Strings may be null, and int fields widen to long when bound.
    statement.bindStringOrNull(1 + start, model.key);
    statement.bindLong(2 + start, model.id);
    statement.bindLong(3 + start, model.tagId);
    statement.bindStringOrNull(4 + start, model.tagUrl);
    statement.bindStringOrNull(5 + start, model.name);
    statement.bindStringOrNull(6 + start, model.logo);
    statement.bindLong(7 + start, model.score);
    statement.bindLong(8 + start, model.penaltyWin);
    statement.bindLong(9 + start, model.penaltyScore);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CommandCache model) {
    // Fills the ten placeholders of the compiled query: orderId goes at 1, then
    // bindToInsertStatement fills indices 2 to 10.
    statement.bindLong(1, model.orderId);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CommandCache model) {
    // Binds eleven values. orderId appears twice: at 1 it is written back in SET, and at 11 it
    // selects the row in WHERE. As a result, the update targets the row whose orderId the model
    // holds.
    statement.bindLong(1, model.orderId);
    statement.bindStringOrNull(2, model.key);
    statement.bindLong(3, model.id);
    statement.bindLong(4, model.tagId);
    statement.bindStringOrNull(5, model.tagUrl);
    statement.bindStringOrNull(6, model.name);
    statement.bindStringOrNull(7, model.logo);
    statement.bindLong(8, model.score);
    statement.bindLong(9, model.penaltyWin);
    statement.bindLong(10, model.penaltyScore);
    statement.bindLong(11, model.orderId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CommandCache model) {
    // Deletes by primary key only; no other field affects which row is removed.
    statement.bindLong(1, model.orderId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CommandCache model) {
    // Each getter returns the column value, or 0 or null when the column is absent from the cursor
    // or holds NULL. A narrower projection therefore leaves defaults instead of failing.
    model.orderId = cursor.getLongOrDefault("orderId");
    model.key = cursor.getStringOrDefault("key");
    model.id = cursor.getLongOrDefault("id");
    model.tagId = cursor.getLongOrDefault("tagId");
    model.tagUrl = cursor.getStringOrDefault("tagUrl");
    model.name = cursor.getStringOrDefault("name");
    model.logo = cursor.getStringOrDefault("logo");
    model.score = cursor.getIntOrDefault("score");
    model.penaltyWin = cursor.getIntOrDefault("penaltyWin");
    model.penaltyScore = cursor.getIntOrDefault("penaltyScore");
  }

  @Override
  public final boolean exists(CommandCache model, DatabaseWrapper wrapper) {
    // A model with orderId 0 or less was never assigned a row, so the short-circuit returns false
    // without querying. Otherwise the method counts rows with that orderId.
    return model.orderId > 0 && SQLite.selectCountOf()
        .from(CommandCache.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CommandCache model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(orderId.eq(model.orderId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes orderId, matching bindToStatement; getInsertStatementQuery omits it so the database
    // picks the value.
    return "INSERT INTO `CommandCache`(`orderId`,`key`,`id`,`tagId`,`tagUrl`,`name`,`logo`,`score`,`penaltyWin`,`penaltyScore`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run on every open without failing when the table already exists.
    return "CREATE TABLE IF NOT EXISTS `CommandCache`(`orderId` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT, `id` INTEGER, `tagId` INTEGER, `tagUrl` TEXT, `name` TEXT, `logo` TEXT, `score` INTEGER, `penaltyWin` INTEGER, `penaltyScore` INTEGER)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CommandCache` WHERE `orderId`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `CommandCache`(`key`,`id`,`tagId`,`tagUrl`,`name`,`logo`,`score`,`penaltyWin`,`penaltyScore`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`CommandCache`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `CommandCache` SET `orderId`=?,`key`=?,`id`=?,`tagId`=?,`tagUrl`=?,`name`=?,`logo`=?,`score`=?,`penaltyWin`=?,`penaltyScore`=? WHERE `orderId`=?";
  }
}
