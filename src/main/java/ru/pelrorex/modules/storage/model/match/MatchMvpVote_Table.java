/*
 * Maps MatchMvpVote objects to the match_mvp_vote table, with one row per match keyed by matchId
 * that holds the best and worst player ids and names plus a timestamp. The static Property fields
 * build typed query conditions. The SQL strings define insert, update, delete and table creation,
 * and the bind methods fill their placeholders in the same column order. loadFromCursor copies a
 * row into an instance made by newInstance. exists, using getPrimaryConditionClause, checks
 * whether a row for the model's matchId is stored.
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

public final class MatchMvpVote_Table extends ModelAdapter<MatchMvpVote> {

  public static final Property<Long> matchId = new Property<>(MatchMvpVote.class, "matchId");

  public static final Property<Long> bestPlayerId = new Property<>(MatchMvpVote.class, "bestPlayerId");

  public static final Property<String> bestPlayerName = new Property<>(MatchMvpVote.class, "bestPlayerName");

  public static final Property<Long> worstPlayerId = new Property<>(MatchMvpVote.class, "worstPlayerId");

  public static final Property<String> worstPlayerName = new Property<>(MatchMvpVote.class, "worstPlayerName");

  public static final Property<Long> timestamp = new Property<>(MatchMvpVote.class, "timestamp");

  /**
   * Lists the six columns in the same order as the INSERT and UPDATE column lists, so indexes line
   * up with the bind methods.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {matchId, bestPlayerId, bestPlayerName, worstPlayerId, worstPlayerName, timestamp};

  public MatchMvpVote_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public Class<MatchMvpVote> getModelClass() {
    return MatchMvpVote.class;
  }

  @Override
  public String getTableName() {
    return "`match_mvp_vote`";
  }

  @Override
  public MatchMvpVote newInstance() {
    return new MatchMvpVote();
  }

  @Override
  public void bindToDeleteStatement(DatabaseStatement statement, MatchMvpVote model) {
    // The delete query has a single placeholder, the matchId in its WHERE clause.
    statement.bindLong(1, model.matchId);
  }

  @Override
  public String getCompiledStatementQuery() {
    return "INSERT INTO `match_mvp_vote`(`matchId`,`bestPlayerId`,`bestPlayerName`,`worstPlayerId`,`worstPlayerName`,`timestamp`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public void bindToInsertStatement(DatabaseStatement statement, MatchMvpVote model, int start) {
    statement.bindLong(start + 1, model.matchId);
    statement.bindLong(start + 2, model.bestPlayerId);
    statement.bindStringOrNull(start + 3, model.bestPlayerName);
    statement.bindLong(start + 4, model.worstPlayerId);
    statement.bindStringOrNull(start + 5, model.worstPlayerName);
    statement.bindLong(start + 6, model.timestamp);
  }

  @Override
  public void bindToUpdateStatement(DatabaseStatement statement, MatchMvpVote model) {
    statement.bindLong(1, model.matchId);
    statement.bindLong(2, model.bestPlayerId);
    statement.bindStringOrNull(3, model.bestPlayerName);
    statement.bindLong(4, model.worstPlayerId);
    statement.bindStringOrNull(5, model.worstPlayerName);
    statement.bindLong(6, model.timestamp);
    // The seventh placeholder is the WHERE matchId, so the row is located by the key the model
    // already carries; for example, matchId 42 is bound at both position 1 and position 7.
    statement.bindLong(7, model.matchId);
  }

  @Override
  public String getUpdateStatementQuery() {
    return "UPDATE `match_mvp_vote` SET `matchId`=?,`bestPlayerId`=?,`bestPlayerName`=?,`worstPlayerId`=?,`worstPlayerName`=?,`timestamp`=? WHERE `matchId`=?";
  }

  @Override
  public String getDeleteStatementQuery() {
    return "DELETE FROM `match_mvp_vote` WHERE `matchId`=?";
  }

  @Override
  public String getCreationQuery() {
    // matchId is the primary key, so the table keeps at most one vote row per match.
    return "CREATE TABLE IF NOT EXISTS `match_mvp_vote`(`matchId` INTEGER, `bestPlayerId` INTEGER, `bestPlayerName` TEXT, `worstPlayerId` INTEGER, `worstPlayerName` TEXT, `timestamp` INTEGER, PRIMARY KEY(`matchId`))";
  }

  @Override
  public void loadFromCursor(FlowCursor cursor, MatchMvpVote model) {
    // Columns are read by name, so the result does not depend on the column order in the cursor.
    model.matchId = cursor.getLongOrDefault("matchId");
    model.bestPlayerId = cursor.getLongOrDefault("bestPlayerId");
    model.bestPlayerName = cursor.getStringOrDefault("bestPlayerName");
    model.worstPlayerId = cursor.getLongOrDefault("worstPlayerId");
    model.worstPlayerName = cursor.getStringOrDefault("worstPlayerName");
    model.timestamp = cursor.getLongOrDefault("timestamp");
  }

  @Override
  public boolean exists(MatchMvpVote model, DatabaseWrapper wrapper) {
    // Runs a COUNT query filtered by matchId and is true when at least one matching row is stored.
    return SQLite.selectCountOf()
            .from(MatchMvpVote.class).where(getPrimaryConditionClause(model))
            .hasData(wrapper);
  }

  @Override
  public OperatorGroup getPrimaryConditionClause(MatchMvpVote model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(matchId.eq(model.matchId));
    return clause;
  }
}
