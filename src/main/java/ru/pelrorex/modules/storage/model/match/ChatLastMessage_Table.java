/*
 * Maps ChatLastMessage objects to and from rows of chat_last_message. The query strings set the
 * placeholder order, the bind methods fill the placeholders from the model fields in that order,
 * and loadFromCursor copies the columns back by name. matchId is the single key column, so each
 * match has at most one stored row. Saving a newer message for the same match therefore replaces
 * the earlier row rather than adding a second one.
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

public final class ChatLastMessage_Table extends ModelAdapter<ChatLastMessage> {
  public static final Property<Long> matchId = new Property<Long>(ChatLastMessage.class, "matchId");

  public static final Property<Long> chatId = new Property<Long>(ChatLastMessage.class, "chatId");

  public static final Property<Long> userId = new Property<Long>(ChatLastMessage.class, "userId");

  public static final Property<String> userName = new Property<String>(ChatLastMessage.class, "userName");

  public static final Property<Long> postedTime = new Property<Long>(ChatLastMessage.class, "postedTime");

  public static final Property<String> content = new Property<String>(ChatLastMessage.class, "content");

  public static final Property<Long> teamTagId = new Property<Long>(ChatLastMessage.class, "teamTagId");

  /**
   * The order here matches the column order of the insert and create queries: matchId first,
   * teamTagId last.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {matchId,chatId,userId,userName,postedTime,content,teamTagId};

  public ChatLastMessage_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ChatLastMessage> getModelClass() {
    return ChatLastMessage.class;
  }

  @Override
  public final ChatLastMessage newInstance() {
    return new ChatLastMessage();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ChatLastMessage model,
      int start) {
    // With start 0 the seven fields bind to placeholders 1 to 7 in column order; a nonzero start
    // shifts them all by the same amount.
    statement.bindLong(1 + start, model.matchId);
    statement.bindLong(2 + start, model.chatId);
    statement.bindLong(3 + start, model.userId);
    // The two text columns use bindStringOrNull, so a null userName or content is stored as SQL
    // NULL rather than causing an error.
    statement.bindStringOrNull(4 + start, model.userName);
    statement.bindLong(5 + start, model.postedTime);
    statement.bindStringOrNull(6 + start, model.content);
    statement.bindLong(7 + start, model.teamTagId);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ChatLastMessage model) {
    statement.bindLong(1, model.matchId);
    statement.bindLong(2, model.chatId);
    statement.bindLong(3, model.userId);
    statement.bindStringOrNull(4, model.userName);
    statement.bindLong(5, model.postedTime);
    statement.bindStringOrNull(6, model.content);
    statement.bindLong(7, model.teamTagId);
    // Placeholder 8 is the WHERE matchId. If the stored key changes, the row is looked up by the
    // new value, because both the SET and the WHERE read the same field.
    statement.bindLong(8, model.matchId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ChatLastMessage model) {
    statement.bindLong(1, model.matchId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ChatLastMessage model) {
    // Numeric columns that are absent or null come back as 0 through getLongOrDefault.
    model.matchId = cursor.getLongOrDefault("matchId");
    model.chatId = cursor.getLongOrDefault("chatId");
    model.userId = cursor.getLongOrDefault("userId");
    // Text columns that are absent or null come back as null, which matches how bindStringOrNull
    // wrote them.
    model.userName = cursor.getStringOrDefault("userName");
    model.postedTime = cursor.getLongOrDefault("postedTime");
    model.content = cursor.getStringOrDefault("content");
    model.teamTagId = cursor.getLongOrDefault("teamTagId");
  }

  @Override
  public final boolean exists(ChatLastMessage model, DatabaseWrapper wrapper) {
    // Builds a count query with the matchId clause and reports whether it finds any row, which
    // tells save whether to insert or update.
    return SQLite.selectCountOf().from(ChatLastMessage.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ChatLastMessage model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only matchId is used, matching the single-column PRIMARY KEY in the creation query.
    clause.and(matchId.eq(model.matchId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `chat_last_message`(`matchId`,`chatId`,`userId`,`userName`,`postedTime`,`content`,`teamTagId`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // userName and content are TEXT and all other columns INTEGER; IF NOT EXISTS keeps this from
    // failing when the table already exists.
    return "CREATE TABLE IF NOT EXISTS `chat_last_message`(`matchId` INTEGER, `chatId` INTEGER, `userId` INTEGER, `userName` TEXT, `postedTime` INTEGER, `content` TEXT, `teamTagId` INTEGER, PRIMARY KEY(`matchId`))";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Every column, the key included, is rewritten from the model; the trailing placeholder picks
    // the row.
    return "UPDATE `chat_last_message` SET `matchId`=?,`chatId`=?,`userId`=?,`userName`=?,`postedTime`=?,`content`=?,`teamTagId`=? WHERE `matchId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `chat_last_message` WHERE `matchId`=?";
  }

  @Override
  public final String getTableName() {
    return "`chat_last_message`";
  }
}
