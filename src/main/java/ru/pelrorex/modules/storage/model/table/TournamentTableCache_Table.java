/*
 * Maps TournamentTableCache objects to a four-column SQLite table keyed by an id taken from the
 * model, not generated by SQLite. Each save, update and delete override first runs the inherited
 * operation on the table row. It then fetches the rows through model.getCommands and passes them
 * in one batch to TableCommandCache's adapter, returning only the outcome for the table row.
 * Loading from a cursor pulls the rows in as well, so a table read from the database arrives with
 * its commands filled.
 */
package ru.pelrorex.modules.storage.model.table;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Adapter for TournamentTableCache. It also cascades delete, save and update to the rows of
 * TableCommandCache through getCommands.
 */
public final class TournamentTableCache_Table extends ModelAdapter<TournamentTableCache> {

  public static final Property<Long> id = new Property<>(TournamentTableCache.class, "id");

  public static final Property<String> key = new Property<>(TournamentTableCache.class, "key");

  public static final Property<Long> categoryId = new Property<>(TournamentTableCache.class, "categoryId");

  public static final Property<String> name = new Property<>(TournamentTableCache.class, "name");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,key,categoryId,name};

  public TournamentTableCache_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TournamentTableCache> getModelClass() {
    return TournamentTableCache.class;
  }

  @Override
  public final TournamentTableCache newInstance() {
    return new TournamentTableCache();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TournamentTableCache model,
      int start) {
    // Binds all four columns including id, because the id comes from the model; with start 0 these
    // fill the four placeholders of getCompiledStatementQuery.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.key);
    statement.bindLong(3 + start, model.categoryId);
    statement.bindStringOrNull(4 + start, model.name);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TournamentTableCache model) {
    // Position 5 is the WHERE key; positions 1 and 5 come from the same field, so an update keeps
    // the row's id.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.key);
    statement.bindLong(3, model.categoryId);
    statement.bindStringOrNull(4, model.name);
    statement.bindLong(5, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TournamentTableCache model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TournamentTableCache model) {
    model.id = cursor.getLongOrDefault("id");
    model.key = cursor.getStringOrDefault("key");
    model.categoryId = cursor.getLongOrDefault("categoryId");
    model.name = cursor.getStringOrDefault("name");
    // Must run after id is assigned, because getCommands selects rows by that id; this costs one
    // extra query for each loaded table.
    model.getCommands();
  }

  @Override
  public final boolean exists(TournamentTableCache model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
        .from(TournamentTableCache.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TournamentTableCache model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final boolean delete(TournamentTableCache model) {
    // The rows are looked up by tableCacheId, so they are found after the table row is gone.
    boolean deleted = super.delete(model);
    // getCommands queries the rows by id whenever the in-memory list is empty, so rows stored
    // earlier are deleted even if this object never loaded them.
    if (model.getCommands() != null) {
      FlowManager.getModelAdapter(TableCommandCache.class).deleteAll(model.getCommands());
    }
    // Clears the cached list so that a later getCommands queries again instead of returning rows
    // that no longer exist.
    model.commands = null;
    return deleted;
  }

  @Override
  public final boolean save(TournamentTableCache model) {
    // saved reports on the table row alone; the rows are written afterwards by saveAll, each saved
    // under its own id.
    boolean saved = super.save(model);
    if (model.getCommands() != null) {
      FlowManager.getModelAdapter(TableCommandCache.class).saveAll(model.getCommands());
    }
    return saved;
  }

  @Override
  public final boolean update(TournamentTableCache model) {
    // The rows go through updateAll, so a row not yet in the database is not added here.
    boolean updated = super.update(model);
    if (model.getCommands() != null) {
      FlowManager.getModelAdapter(TableCommandCache.class).updateAll(model.getCommands());
    }
    return updated;
  }

  @Override
  public final boolean save(TournamentTableCache model, DatabaseWrapper wrapper) {
    // Works like the save above but on the caller's wrapper, so the table and its rows go through
    // the same database connection.
    boolean saved = super.save(model, wrapper);
    if (model.getCommands() != null) {
      FlowManager.getModelAdapter(TableCommandCache.class).saveAll(model.getCommands(), wrapper);
    }
    return saved;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TournamentTableCache`(`id`,`key`,`categoryId`,`name`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Because of ON CONFLICT REPLACE on id, inserting a table whose id is already stored replaces
    // the old row instead of failing.
    return "CREATE TABLE IF NOT EXISTS `TournamentTableCache`(`id` INTEGER UNIQUE ON CONFLICT REPLACE, `key` TEXT, `categoryId` INTEGER, `name` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TournamentTableCache` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`TournamentTableCache`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TournamentTableCache` SET `id`=?,`key`=?,`categoryId`=?,`name`=? WHERE `id`=?";
  }
}
