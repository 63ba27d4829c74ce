/*
 * Maps PollCache to the PollCache SQLite table. It binds fields to the insert, update and delete
 * statements, reads rows back from a cursor, and keys every row by the auto-increment orderId.
 * Saving, updating and deleting a poll also cascade to its variants, which are reached through
 * PollCache.getVariants, so each such call may first query the variant table. Loading a row ends
 * by fetching its variants, so a poll read from the database comes with its list filled.
 */
package ru.pelrorex.modules.storage.model.polls;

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

public final class PollCache_Table extends ModelAdapter<PollCache> {
    

  /**
   * Primary Key
   */
  public static final Property<Long> orderId = new Property<Long>(PollCache.class, "orderId");

  public static final Property<String> key = new Property<String>(PollCache.class, "key");

  public static final Property<Long> id = new Property<Long>(PollCache.class, "id");

  public static final Property<Integer> votes = new Property<Integer>(PollCache.class, "votes");

  public static final Property<String> title = new Property<String>(PollCache.class, "title");

  public static final Property<Integer> docTypeId = new Property<Integer>(PollCache.class, "docTypeId");

  public static final Property<Integer> commentsCount = new Property<Integer>(PollCache.class, "commentsCount");

  public static final Property<Boolean> completed = new Property<Boolean>(PollCache.class, "completed");

  /**
   * Order matches the column order of the compiled insert and of the creation query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {orderId,key,id,votes,title,docTypeId,commentsCount,completed};

  public PollCache_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PollCache> getModelClass() {
    return PollCache.class;
  }

  @Override
  public final PollCache newInstance() {
    return new PollCache();
  }

  @Override
  public final void updateAutoIncrement(PollCache model, Number id) {
    // Called after an insert with the new row id, which becomes the key that update, delete and
    // exists use.
    model.orderId = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(PollCache model) {
    return model.orderId;
  }

  @Override
  public final ModelSaver<PollCache> createSingleModelSaver() {
    return new AutoIncrementModelSaver<PollCache>();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PollCache model, int start) {
    // With start 0 this fills placeholders 1 to 7 of the insert query, leaving orderId for SQLite
    // to assign.
    statement.bindStringOrNull(start + 1, model.key);
    statement.bindLong(start + 2, model.id);
    statement.bindLong(start + 3, model.votes);
    statement.bindStringOrNull(start + 4, model.title);
    statement.bindLong(start + 5, model.docTypeId);
    statement.bindLong(start + 6, model.commentsCount);
    statement.bindLong(start + 7, model.completed ? 1 : 0);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, PollCache model) {
    // orderId takes placeholder 1 and the rest shift by one to 2 through 8, matching the eight
    // placeholders of the compiled insert.
    statement.bindLong(1, model.orderId);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, PollCache model) {
    statement.bindLong(1, model.orderId);
    statement.bindStringOrNull(2, model.key);
    statement.bindLong(3, model.id);
    statement.bindLong(4, model.votes);
    statement.bindStringOrNull(5, model.title);
    statement.bindLong(6, model.docTypeId);
    statement.bindLong(7, model.commentsCount);
    statement.bindLong(8, model.completed ? 1 : 0);
    // Placeholder 9 is the WHERE orderId, so the row is found by the same key it is written with.
    statement.bindLong(9, model.orderId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, PollCache model) {
    statement.bindLong(1, model.orderId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PollCache model) {
    model.orderId = cursor.getLongOrDefault("orderId");
    model.key = cursor.getStringOrDefault("key");
    model.id = cursor.getLongOrDefault("id");
    model.votes = cursor.getIntOrDefault("votes");
    model.title = cursor.getStringOrDefault("title");
    model.docTypeId = cursor.getIntOrDefault("docTypeId");
    model.commentsCount = cursor.getIntOrDefault("commentsCount");
    // A missing or NULL completed column reads as false.
    int index_completed = cursor.getColumnIndex("completed");
    if(index_completed != -1 && !cursor.isNull(index_completed)) {
      model.completed = cursor.getBoolean(index_completed);
    } else {
      model.completed = false;
    }
    // Must come after id is read, since the variant query filters on it. A new instance has no
    // variants, so this runs a query.
    model.getVariants();
  }

  @Override
  public final boolean exists(PollCache model, DatabaseWrapper wrapper) {
    // A model with orderId 0 or less has never been inserted and counts as absent without a query.
    // Otherwise one count query on orderId decides.
    return model.orderId > 0 && SQLite.selectCountOf()
    .from(PollCache.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PollCache model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(orderId.eq(model.orderId));
    return clause;
  }

  @Override
  public final boolean delete(PollCache model) {
    // The poll row goes first. getVariants still finds the variant rows afterwards because they
    // are matched on pollId, not on this row.
    boolean deleted = super.delete(model);
    if (model.getVariants() != null) {
      FlowManager.getModelAdapter(PollVariantCache.class).deleteAll(model.getVariants());
    }
    // Clearing the list makes a later getVariants reload from the table instead of keeping deleted
    // objects.
    model.variants = null;
    return deleted;
  }

  @Override
  public final boolean save(PollCache model) {
    // Variants are saved after the poll, each through its own save so that its tag is stored too,
    // and the result ignores whether they saved.
    boolean saved = super.save(model);
    // Variants are not given this poll's id here. Each must already carry pollId equal to id, or a
    // later getVariants will not find it.
    if (model.getVariants() != null) {
      for (PollVariantCache variant : model.getVariants()) {
        variant.save();
      }
    }
    return saved;
  }

  @Override
  public final boolean update(PollCache model) {
    // Variants are updated through their own adapter in one batch. The returned flag reflects only
    // the poll row.
    boolean updated = super.update(model);
    if (model.getVariants() != null) {
      FlowManager.getModelAdapter(PollVariantCache.class).updateAll(model.getVariants());
    }
    return updated;
  }

  @Override
  public final boolean save(PollCache model, DatabaseWrapper wrapper) {
    // Same cascade as save(model), but it runs on the caller's wrapper so the variants use the
    // same database connection. Here the variants go through their adapter's saveAll.
    boolean saved = super.save(model, wrapper);
    if (model.getVariants() != null) {
      FlowManager.getModelAdapter(PollVariantCache.class).saveAll(model.getVariants(), wrapper);
    }
    return saved;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `PollCache`(`orderId`,`key`,`id`,`votes`,`title`,`docTypeId`,`commentsCount`,`completed`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `PollCache`(`orderId` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT, `id` INTEGER, `votes` INTEGER, `title` TEXT, `docTypeId` INTEGER, `commentsCount` INTEGER, `completed` INTEGER)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `PollCache` WHERE `orderId`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out orderId, so SQLite assigns it through AUTOINCREMENT.
    return "INSERT INTO `PollCache`(`key`,`id`,`votes`,`title`,`docTypeId`,`commentsCount`,`completed`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`PollCache`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `PollCache` SET `orderId`=?,`key`=?,`id`=?,`votes`=?,`title`=?,`docTypeId`=?,`commentsCount`=?,`completed`=? WHERE `orderId`=?";
  }
  }
