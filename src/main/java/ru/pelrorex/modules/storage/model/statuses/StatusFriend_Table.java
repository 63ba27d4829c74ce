/*
 * Maps StatusFriend objects to a one-column SQLite table whose only column, userId, is also the
 * primary key. The insert, update and delete statements are fixed SQL strings with positional
 * placeholders, and the bind methods fill those placeholders from model.userId. exists and
 * getPrimaryConditionClause both find a row by userId alone.
 */
package ru.pelrorex.modules.storage.model.statuses;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Adapter for the StatusFriend table: one row per subscribed user, keyed by userId.
 */
public final class StatusFriend_Table extends ModelAdapter<StatusFriend> {

  /**
   * Primary Key
   */
  public static final Property<Long> userId = new Property<>(StatusFriend.class, "userId");

  /**
   * Lists the table's columns; here that is only userId.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {userId};

  public StatusFriend_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<StatusFriend> getModelClass() {
    return StatusFriend.class;
  }

  @Override
  public final String getTableName() {
    return "`StatusFriend`";
  }

  @Override
  public final StatusFriend newInstance() {
    return new StatusFriend();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, StatusFriend model,
      int start) {
    // Placeholder numbers are offset by start, so with start 0 userId fills the single ? of the
    // compiled INSERT.
    databaseStatement.bindLong(start + 1, model.userId);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, StatusFriend model) {
    // Position 1 is the SET value and position 2 the WHERE key; both take the same userId, so an
    // update rewrites the row under its own key.
    databaseStatement.bindLong(1, model.userId);
    databaseStatement.bindLong(2, model.userId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, StatusFriend model) {
    databaseStatement.bindLong(1, model.userId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, StatusFriend model) {
    // A missing or NULL userId column reads as the cursor's default of 0 instead of throwing.
    model.userId = cursor.getLongOrDefault("userId");
  }

  @Override
  public final boolean exists(StatusFriend model, DatabaseWrapper wrapper) {
    // Runs a SELECT COUNT over rows matching the userId clause on the given wrapper; the result is
    // true when at least one row matches.
    return SQLite.selectCountOf()
        .from(StatusFriend.class)
        .where(getPrimaryConditionClause(model))
        .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(StatusFriend model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(userId.eq(model.userId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `StatusFriend`(`userId`) VALUES (?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `StatusFriend`(`userId` INTEGER, PRIMARY KEY(`userId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `StatusFriend` WHERE `userId`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `StatusFriend` SET `userId`=? WHERE `userId`=?";
  }
}
