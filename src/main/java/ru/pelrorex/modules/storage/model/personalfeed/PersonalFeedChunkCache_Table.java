/*
 * Stores PersonalFeedChunkCache rows in a table whose id SQLite generates, and carries each
 * chunk's element list along on save, update and delete through the PersonalFeedElementMeta
 * adapter. There are two insert forms. getInsertStatementQuery leaves id out and is filled by
 * bindToInsertStatement with start 0. getCompiledStatementQuery includes id and is filled by
 * bindToStatement, which binds id first and shifts the rest by one. AutoIncrementModelSaver drives
 * saving and hands the generated key to updateAutoIncrement, and exists treats any id of zero or
 * less as not yet stored.
 */
package ru.pelrorex.modules.storage.model.personalfeed;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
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
 * Adapter for PersonalFeedChunkCache with an auto-increment id. Saving, updating and deleting a
 * chunk do the same to the element rows getMeta returns.
 */
public final class PersonalFeedChunkCache_Table extends ModelAdapter<PersonalFeedChunkCache> {
  /**
   * auto-incremented primary key
   */
  public static final Property<Long> id = new Property<>(PersonalFeedChunkCache.class, "id");

  /**
   * This and the five data columns below are bound in this same order by every bind method.
   */
  public static final Property<String> fromObjectId = new Property<>(PersonalFeedChunkCache.class, "fromObjectId");

  public static final Property<String> fromObjectType = new Property<>(PersonalFeedChunkCache.class, "fromObjectType");

  public static final Property<Long> fromObjectTimestamp = new Property<>(PersonalFeedChunkCache.class, "fromObjectTimestamp");

  public static final Property<String> lastItemId = new Property<>(PersonalFeedChunkCache.class, "lastItemId");

  public static final Property<String> lastItemType = new Property<>(PersonalFeedChunkCache.class, "lastItemType");

  public static final Property<Long> lastItemTimestamp = new Property<>(PersonalFeedChunkCache.class, "lastItemTimestamp");

  /**
   * Same order as the compiled insert and the update SET list, with id first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,fromObjectId,fromObjectType,fromObjectTimestamp,lastItemId,lastItemType,lastItemTimestamp};

  public PersonalFeedChunkCache_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PersonalFeedChunkCache> getModelClass() {
    return PersonalFeedChunkCache.class;
  }

  @Override
  public final PersonalFeedChunkCache newInstance() {
    return new PersonalFeedChunkCache();
  }

  /**
   * Receives the row id SQLite assigned for an insert, read as a long.
   */
  @Override
  public final void updateAutoIncrement(PersonalFeedChunkCache model, Number id) {
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(PersonalFeedChunkCache model) {
    return model.id;
  }

  @Override
  public final ModelSaver<PersonalFeedChunkCache> createSingleModelSaver() {
    // This saver writes through this adapter and then passes the generated row id to
    // updateAutoIncrement.
    return new AutoIncrementModelSaver<PersonalFeedChunkCache>();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PersonalFeedChunkCache model,
      int start) {
    // With start 0 these fill parameters 1 to 6 of getInsertStatementQuery. With start 1, as
    // bindToStatement passes, they fill 2 to 7 of getCompiledStatementQuery after the id.
    statement.bindStringOrNull(1 + start, model.fromObjectId);
    statement.bindStringOrNull(2 + start, model.fromObjectType);
    statement.bindLong(3 + start, model.fromObjectTimestamp);
    statement.bindStringOrNull(4 + start, model.lastItemId);
    statement.bindStringOrNull(5 + start, model.lastItemType);
    statement.bindLong(6 + start, model.lastItemTimestamp);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, PersonalFeedChunkCache model) {
    // Binds the id into slot 1 so the shared insert binding, offset by 1, lands on slots 2 to 7;
    // for example, fromObjectId goes to 1 + 1 = 2.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, PersonalFeedChunkCache model) {
    // Eight parameters: 1 to 7 are the SET list in column order and 8 is the WHERE id. Both come
    // from model.id, so the row keeps its key.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.fromObjectId);
    statement.bindStringOrNull(3, model.fromObjectType);
    statement.bindLong(4, model.fromObjectTimestamp);
    statement.bindStringOrNull(5, model.lastItemId);
    statement.bindStringOrNull(6, model.lastItemType);
    statement.bindLong(7, model.lastItemTimestamp);
    statement.bindLong(8, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, PersonalFeedChunkCache model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PersonalFeedChunkCache model) {
    // Missing or NULL columns take the cursor's default values rather than throwing.
    model.id = cursor.getLongOrDefault("id");
    model.fromObjectId = cursor.getStringOrDefault("fromObjectId");
    model.fromObjectType = cursor.getStringOrDefault("fromObjectType");
    model.fromObjectTimestamp = cursor.getLongOrDefault("fromObjectTimestamp");
    model.lastItemId = cursor.getStringOrDefault("lastItemId");
    model.lastItemType = cursor.getStringOrDefault("lastItemType");
    model.lastItemTimestamp = cursor.getLongOrDefault("lastItemTimestamp");
  }

  @Override
  public final boolean exists(PersonalFeedChunkCache model, DatabaseWrapper wrapper) {
    // The id > 0 check short-circuits, so a chunk still holding id 0, as before its first insert,
    // reports false without any query.
    return model.id > 0 && SQLite.selectCountOf()
    .from(PersonalFeedChunkCache.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PersonalFeedChunkCache model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final boolean delete(PersonalFeedChunkCache model) {
    // The chunk's elements are looked up by parentChunkId, so they are found after the chunk row
    // is gone.
    boolean ret = super.delete(model);
    // The element rows are removed after the chunk row, whether or not the chunk delete returned
    // true.
    if (model.getMeta() != null) {
      FlowManager.getModelAdapter(PersonalFeedElementMeta.class).deleteAll(model.getMeta());
    }
    // Drops the in-memory element list once its rows have been deleted.
    model.meta = null;
    // Reports only the chunk's own delete; the result of deleteAll on the elements is not
    // reflected.
    return ret;
  }

  @Override
  public final boolean save(PersonalFeedChunkCache model) {
    // The chunk is saved first, so a new chunk already has its generated id in model.id before its
    // elements are saved.
    boolean ret = super.save(model);
    if (model.getMeta() != null) {
      // Each element is saved through its own adapter by its own id, and the returned flag still
      // covers only the chunk.
      FlowManager.getModelAdapter(PersonalFeedElementMeta.class).saveAll(model.getMeta());
    }
    return ret;
  }

  @Override
  public final boolean update(PersonalFeedChunkCache model) {
    boolean ret = super.update(model);
    if (model.getMeta() != null) {
      // Updates each listed element row by its id; rows not in the list are left untouched.
      FlowManager.getModelAdapter(PersonalFeedElementMeta.class).updateAll(model.getMeta());
    }
    return ret;
  }

  @Override
  public final boolean save(PersonalFeedChunkCache model, DatabaseWrapper wrapper) {
    // Runs on the caller's wrapper, and the elements are saved on the same wrapper, so both writes
    // go to the database the caller passed in.
    boolean ret = super.save(model, wrapper);
    if (model.getMeta() != null) {
      FlowManager.getModelAdapter(PersonalFeedElementMeta.class).saveAll(model.getMeta(), wrapper);
    }
    return ret;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Seven placeholders with id first, matching the layout bindToStatement produces.
    return "INSERT INTO `PersonalFeedChunkCache`(`id`,`fromObjectId`,`fromObjectType`,`fromObjectTimestamp`,`lastItemId`,`lastItemType`,`lastItemTimestamp`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT has SQLite assign a new id to each insert that omits one, without reusing ids
    // of deleted rows.
    return "CREATE TABLE IF NOT EXISTS `PersonalFeedChunkCache`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `fromObjectId` TEXT, `fromObjectType` TEXT, `fromObjectTimestamp` INTEGER, `lastItemId` TEXT, `lastItemType` TEXT, `lastItemTimestamp` INTEGER)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `PersonalFeedChunkCache` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Six placeholders without id, matching bindToInsertStatement with start 0, so SQLite
    // generates the key.
    return "INSERT INTO `PersonalFeedChunkCache`(`fromObjectId`,`fromObjectType`,`fromObjectTimestamp`,`lastItemId`,`lastItemType`,`lastItemTimestamp`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`PersonalFeedChunkCache`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Parameter 8 is the WHERE id bound by bindToUpdateStatement.
    return "UPDATE `PersonalFeedChunkCache` SET `id`=?,`fromObjectId`=?,`fromObjectType`=?,`fromObjectTimestamp`=?,`lastItemId`=?,`lastItemType`=?,`lastItemTimestamp`=? WHERE `id`=?";
  }
}
