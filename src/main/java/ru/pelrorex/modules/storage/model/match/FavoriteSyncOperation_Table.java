/*
 * Maps FavoriteSyncOperation objects to the `favorites_sync_operations` SQLite table for DBFlow.
 * Each row is keyed by `tagId`, and the `add` flag is stored as an INTEGER. The bind methods write
 * tagId and the flag into the positional parameters of the insert, update and delete SQL below.
 * loadFromCursor reads them back, treating a missing or NULL flag as false. exists() and deletes
 * match rows only by tagId through getPrimaryConditionClause.
 */
package ru.pelrorex.modules.storage.model.match;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class FavoriteSyncOperation_Table extends ModelAdapter<FavoriteSyncOperation> {

  public static final Property<Long> tagId = new Property<Long>(FavoriteSyncOperation.class, "tagId");

  public static final Property<Boolean> add = new Property<Boolean>(FavoriteSyncOperation.class, "add");

  /**
   * Order is tagId then add, the same order as the columns in the insert and update SQL.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{tagId, add};

  public FavoriteSyncOperation_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<FavoriteSyncOperation> getModelClass() {
    return FavoriteSyncOperation.class;
  }

  @Override
  public final FavoriteSyncOperation newInstance() {
    return new FavoriteSyncOperation();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      FavoriteSyncOperation model, int start) {
    statement.bindLong(1 + start, model.tagId);
    // SQLite has no boolean type, so true is written as 1 and false as 0.
    statement.bindLong(2 + start, model.add ? 1L : 0L);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      FavoriteSyncOperation model) {
    // Position 3 repeats tagId for the WHERE clause, so the update targets the row with the
    // model's current tagId.
    statement.bindLong(1, model.tagId);
    statement.bindLong(2, model.add ? 1L : 0L);
    statement.bindLong(3, model.tagId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      FavoriteSyncOperation model) {
    statement.bindLong(1, model.tagId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, FavoriteSyncOperation model) {
    // tagId falls back to a default when the column is absent or NULL.
    model.tagId = cursor.getLongOrDefault("tagId");
    // getColumnIndex gives -1 when the cursor has no `add` column; that case and a NULL value both
    // leave add as false.
    int index_add = cursor.getColumnIndex("add");
    if (index_add != -1 && !cursor.isNull(index_add)) {
      model.add = cursor.getBoolean(index_add);
    } else {
      model.add = false;
    }
  }

  @Override
  public final boolean exists(FavoriteSyncOperation model, DatabaseWrapper wrapper) {
    // True when at least one row has the model's tagId; the count query never compares the flag.
    return SQLite.selectCountOf()
        .from(FavoriteSyncOperation.class)
        .where(getPrimaryConditionClause(model))
        .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(FavoriteSyncOperation model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(tagId.eq(model.tagId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `favorites_sync_operations`(`tagId`,`add`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The backticks let `add`, an SQL keyword, serve as a column name; PRIMARY KEY on tagId stops
    // two rows from sharing a tag.
    return "CREATE TABLE IF NOT EXISTS `favorites_sync_operations`(`tagId` INTEGER, `add` INTEGER, PRIMARY KEY(`tagId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Only tagId identifies the row, so a delete removes the tag's operation whatever its flag.
    return "DELETE FROM `favorites_sync_operations` WHERE `tagId`=?";
  }

  @Override
  public final String getTableName() {
    return "`favorites_sync_operations`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `favorites_sync_operations` SET `tagId`=?,`add`=? WHERE `tagId`=?";
  }
}
