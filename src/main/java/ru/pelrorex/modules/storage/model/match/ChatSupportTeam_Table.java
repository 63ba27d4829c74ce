/*
 * Maps ChatSupportTeam objects to and from rows of chat_support_team. The query strings fix the
 * placeholder order, and the bind methods fill the placeholders from the model fields in that
 * order. loadFromCursor reads each column back by name. Rows are identified by the pair (matchId,
 * userId), so every WHERE clause and getPrimaryConditionClause carry both keys in that order.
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

public final class ChatSupportTeam_Table extends ModelAdapter<ChatSupportTeam> {
  public static final Property<Long> matchId = new Property<Long>(ChatSupportTeam.class, "matchId");

  public static final Property<Long> userId = new Property<Long>(ChatSupportTeam.class, "userId");

  public static final Property<Long> teamTagId = new Property<Long>(ChatSupportTeam.class, "teamTagId");

  public static final Property<Boolean> sentToServer = new Property<Boolean>(ChatSupportTeam.class, "sentToServer");

  public static final Property<Long> timestamp = new Property<Long>(ChatSupportTeam.class, "timestamp");

  /**
   * Same order as the insert placeholders: matchId, userId, teamTagId, sentToServer, timestamp.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {matchId,userId,teamTagId,sentToServer,timestamp};

  public ChatSupportTeam_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ChatSupportTeam> getModelClass() {
    return ChatSupportTeam.class;
  }

  @Override
  public final ChatSupportTeam newInstance() {
    return new ChatSupportTeam();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ChatSupportTeam model,
      int start) {
    statement.bindLong(1 + start, model.matchId);
    statement.bindLong(2 + start, model.userId);
    statement.bindLong(3 + start, model.teamTagId);
    // sentToServer is stored as an INTEGER, 1 for true and 0 for false; with start 0 it lands on
    // placeholder 4.
    statement.bindLong(4 + start, model.sentToServer ? 1L : 0L);
    statement.bindLong(5 + start, model.timestamp);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ChatSupportTeam model) {
    statement.bindLong(1, model.matchId);
    statement.bindLong(2, model.userId);
    statement.bindLong(3, model.teamTagId);
    statement.bindLong(4, model.sentToServer ? 1L : 0L);
    statement.bindLong(5, model.timestamp);
    // Placeholders 6 and 7 are the WHERE matchId and WHERE userId. They must stay in that order to
    // match the update query text, or the update would target a different pair.
    statement.bindLong(6, model.matchId);
    statement.bindLong(7, model.userId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ChatSupportTeam model) {
    statement.bindLong(1, model.matchId);
    // The order matchId then userId follows the delete query; swapping the two would match a
    // different row or none at all.
    statement.bindLong(2, model.userId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ChatSupportTeam model) {
    model.matchId = cursor.getLongOrDefault("matchId");
    model.userId = cursor.getLongOrDefault("userId");
    model.teamTagId = cursor.getLongOrDefault("teamTagId");
    int index_sentToServer = cursor.getColumnIndex("sentToServer");
    // A missing sentToServer column (index -1) or a stored null is read as false, so such a row
    // counts as not yet sent.
    if(index_sentToServer != -1 && !cursor.isNull(index_sentToServer)) {
      model.sentToServer = cursor.getBoolean(index_sentToServer);
    } else {
      model.sentToServer = false;
    }
    model.timestamp = cursor.getLongOrDefault("timestamp");
  }

  @Override
  public final boolean exists(ChatSupportTeam model, DatabaseWrapper wrapper) {
    // Counts rows that match both key columns; a nonzero count means this (matchId, userId) pair
    // is already stored.
    return SQLite.selectCountOf().from(ChatSupportTeam.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ChatSupportTeam model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Both conditions are joined with AND, so for matchId 5 and userId 9 only the row with exactly
    // 5 and 9 matches.
    clause.and(matchId.eq(model.matchId));
    clause.and(userId.eq(model.userId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `chat_support_team`(`matchId`,`userId`,`teamTagId`,`sentToServer`,`timestamp`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The composite PRIMARY KEY(matchId, userId) makes a second row for the same pair a constraint
    // violation; IF NOT EXISTS lets the statement run again safely.
    return "CREATE TABLE IF NOT EXISTS `chat_support_team`(`matchId` INTEGER, `userId` INTEGER, `teamTagId` INTEGER, `sentToServer` INTEGER, `timestamp` INTEGER, PRIMARY KEY(`matchId`, `userId`))";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The SET list rewrites both key columns as well, while the WHERE pair locates the row using
    // the model's current key values.
    return "UPDATE `chat_support_team` SET `matchId`=?,`userId`=?,`teamTagId`=?,`sentToServer`=?,`timestamp`=? WHERE `matchId`=? AND `userId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `chat_support_team` WHERE `matchId`=? AND `userId`=?";
  }

  @Override
  public final String getTableName() {
    return "`chat_support_team`";
  }
}
