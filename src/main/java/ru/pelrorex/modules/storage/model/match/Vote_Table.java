/*
 * Maps Vote models to the votes table for DBFlow, giving the SQL for create, insert, update and
 * delete and the code that binds fields to those statements or reads them back from a cursor. The
 * ModelAdapter base pairs each bind method with its query string, so bind indexes must follow the
 * column order matchId, result in every query. matchId is the primary key, so lookups, updates and
 * deletes key on it while result is plain data.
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

public final class Vote_Table extends ModelAdapter<Vote> {

  /**
   * Primary Key
   */
  public static final Property<Long> matchId = new Property<>(Vote.class, "matchId");

  public static final Property<String> result = new Property<>(Vote.class, "result");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = {matchId, result};

  public Vote_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Vote> getModelClass() {
    return Vote.class;
  }

  @Override
  public final String getTableName() {
    return "`votes`";
  }

  @Override
  public final Vote newInstance() {
    return new Vote();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, Vote model,
      int start) {
    // Indexes are shifted by start; with start 0, matchId fills placeholder 1 and result
    // placeholder 2 of the insert query.
    databaseStatement.bindLong(start + 1, model.matchId);
    // bindStringOrNull stores SQL NULL when result is null rather than failing.
    databaseStatement.bindStringOrNull(start + 2, model.result);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Vote model) {
    // Indexes 1 and 2 fill the SET list and index 3 the WHERE key, so the order here must match
    // the update query text.
    databaseStatement.bindLong(1, model.matchId);
    databaseStatement.bindStringOrNull(2, model.result);
    databaseStatement.bindLong(3, model.matchId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Vote model) {
    databaseStatement.bindLong(1, model.matchId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Vote model) {
    // Cursor columns are read by name, so a missing or null column yields a default instead of an
    // exception.
    model.matchId = cursor.getLongOrDefault("matchId");
    model.result = cursor.getStringOrDefault("result");
  }

  @Override
  public final boolean exists(Vote model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
        .from(Vote.class)
        .where(getPrimaryConditionClause(model))
        .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Vote model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only matchId forms the key, so two votes with the same matchId and different results address
    // the same row.
    clause.and(matchId.eq(model.matchId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `votes`(`matchId`,`result`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The primary key allows at most one row per matchId, so each match holds a single stored
    // result.
    return "CREATE TABLE IF NOT EXISTS `votes`(`matchId` INTEGER, `result` TEXT, PRIMARY KEY(`matchId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `votes` WHERE `matchId`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `votes` SET `matchId`=?,`result`=? WHERE `matchId`=?";
  }
}
