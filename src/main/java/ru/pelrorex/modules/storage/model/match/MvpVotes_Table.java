/*
 * Maps MvpVotes objects to the mvp_votes table, with one row per matchId holding the ids of the
 * best and worse player and no names or timestamp. The static Property fields build query
 * conditions. The bind methods fill the INSERT, UPDATE and DELETE placeholders in the column order
 * of the SQL strings. loadFromCursor rebuilds an object from a row. exists, through
 * getPrimaryConditionClause, checks for a stored row by matchId.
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

public final class MvpVotes_Table extends ModelAdapter<MvpVotes> {
  public static final Property<Long> matchId = new Property<Long>(MvpVotes.class, "matchId");

  public static final Property<Long> bestPlayerId = new Property<Long>(MvpVotes.class, "bestPlayerId");

  public static final Property<Long> worsePlayerId = new Property<Long>(MvpVotes.class, "worsePlayerId");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = {matchId,bestPlayerId,worsePlayerId};

  public MvpVotes_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public Class<MvpVotes> getModelClass() {
    return MvpVotes.class;
  }

  @Override
  public String getTableName() {
    return "`mvp_votes`";
  }

  @Override
  public MvpVotes newInstance() {
    return new MvpVotes();
  }

  @Override
  public void bindToDeleteStatement(DatabaseStatement statement, MvpVotes model) {
    statement.bindLong(1, model.matchId);
  }

  @Override
  public String getCompiledStatementQuery() {
    return "INSERT INTO `mvp_votes`(`matchId`,`bestPlayerId`,`worsePlayerId`) VALUES (?,?,?)";
  }

  @Override
  public void bindToInsertStatement(DatabaseStatement statement, MvpVotes model, int start) {
    // start shifts every index; with start 0 the three values fill placeholders 1 to 3 of the
    // compiled INSERT.
    statement.bindLong(1 + start, model.matchId);
    statement.bindLong(2 + start, model.bestPlayerId);
    statement.bindLong(3 + start, model.worsePlayerId);
  }

  @Override
  public void bindToUpdateStatement(DatabaseStatement statement, MvpVotes model) {
    statement.bindLong(1, model.matchId);
    statement.bindLong(2, model.bestPlayerId);
    statement.bindLong(3, model.worsePlayerId);
    // The fourth placeholder is the WHERE matchId; for example, matchId 7 is bound at both
    // position 1 and position 4.
    statement.bindLong(4, model.matchId);
  }

  @Override
  public String getUpdateStatementQuery() {
    return "UPDATE `mvp_votes` SET `matchId`=?,`bestPlayerId`=?,`worsePlayerId`=? WHERE `matchId`=?";
  }

  @Override
  public String getDeleteStatementQuery() {
    return "DELETE FROM `mvp_votes` WHERE `matchId`=?";
  }

  @Override
  public String getCreationQuery() {
    // matchId is the primary key, so each match has at most one vote row.
    return "CREATE TABLE IF NOT EXISTS `mvp_votes`(`matchId` INTEGER, `bestPlayerId` INTEGER, `worsePlayerId` INTEGER, PRIMARY KEY(`matchId`))";
  }

  @Override
  public void loadFromCursor(FlowCursor cursor, MvpVotes model) {
    model.matchId = cursor.getLongOrDefault("matchId");
    // Both player ids fall back explicitly to 0 when the column is missing or NULL, so an unset
    // choice reads as 0.
    model.bestPlayerId = cursor.getLongOrDefault("bestPlayerId", 0L);
    model.worsePlayerId = cursor.getLongOrDefault("worsePlayerId", 0L);
  }

  @Override
  public boolean exists(MvpVotes model, DatabaseWrapper wrapper) {
    // Runs a COUNT query filtered by matchId and is true when a row is stored.
    return SQLite.selectCountOf()
    .from(MvpVotes.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public OperatorGroup getPrimaryConditionClause(MvpVotes model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(matchId.eq(model.matchId));
    return clause;
  }
}
