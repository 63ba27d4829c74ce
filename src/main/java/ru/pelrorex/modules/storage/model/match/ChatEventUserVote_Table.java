/*
 * Maps ChatEventUserVote objects to and from rows of the chat_event_vote table. The SQL strings
 * fix the placeholder order, and each bind method fills those placeholders from the model fields
 * in that same order. loadFromCursor does the reverse, reading each column by name. Rows are
 * identified by eventId alone, and getPrimaryConditionClause, the update WHERE and the delete
 * WHERE all depend on that.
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

public final class ChatEventUserVote_Table extends ModelAdapter<ChatEventUserVote> {
  public static final Property<Long> eventId = new Property<Long>(ChatEventUserVote.class, "eventId");

  public static final Property<Long> matchId = new Property<Long>(ChatEventUserVote.class, "matchId");

  public static final Property<Boolean> result = new Property<Boolean>(ChatEventUserVote.class, "result");

  public static final Property<Long> timestamp = new Property<Long>(ChatEventUserVote.class, "timestamp");

  /**
   * The columns are listed in the same order as the insert query, so entry i here matches
   * placeholder i+1 there.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {eventId,matchId,result,timestamp};

  public ChatEventUserVote_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ChatEventUserVote> getModelClass() {
    return ChatEventUserVote.class;
  }

  @Override
  public final ChatEventUserVote newInstance() {
    return new ChatEventUserVote();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ChatEventUserVote model,
      int start) {
    // Every index is shifted by start; with start 0 the four values fill the insert placeholders
    // in column order, eventId at 1 through timestamp at 4.
    statement.bindLong(1 + start, model.eventId);
    statement.bindLong(2 + start, model.matchId);
    // SQLite has no boolean type, so the flag is stored as an INTEGER, 1 for true and 0 for false.
    statement.bindLong(3 + start, model.result ? 1L : 0L);
    statement.bindLong(4 + start, model.timestamp);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ChatEventUserVote model) {
    statement.bindLong(1, model.eventId);
    statement.bindLong(2, model.matchId);
    statement.bindLong(3, model.result ? 1L : 0L);
    statement.bindLong(4, model.timestamp);
    // The fifth placeholder is the WHERE eventId and is bound from the same field, so the update
    // targets the row whose key equals the model's current eventId.
    statement.bindLong(5, model.eventId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ChatEventUserVote model) {
    statement.bindLong(1, model.eventId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ChatEventUserVote model) {
    model.eventId = cursor.getLongOrDefault("eventId");
    model.matchId = cursor.getLongOrDefault("matchId");
    int index_result = cursor.getColumnIndex("result");
    // A missing result column (index -1) or a stored null leaves result false, so the code never
    // reads an index that is not in the cursor.
    if(index_result != -1 && !cursor.isNull(index_result)) {
      model.result = cursor.getBoolean(index_result);
    } else {
      model.result = false;
    }
    model.timestamp = cursor.getLongOrDefault("timestamp");
  }

  @Override
  public final boolean exists(ChatEventUserVote model, DatabaseWrapper wrapper) {
    // Runs a count query restricted to this model's eventId; a nonzero count means the row is
    // already stored.
    return SQLite.selectCountOf().from(ChatEventUserVote.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ChatEventUserVote model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(eventId.eq(model.eventId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `chat_event_vote`(`eventId`,`matchId`,`result`,`timestamp`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run again on an existing database without an error, and the PRIMARY
    // KEY on eventId enforces one row per event.
    return "CREATE TABLE IF NOT EXISTS `chat_event_vote`(`eventId` INTEGER, `matchId` INTEGER, `result` INTEGER, `timestamp` INTEGER, PRIMARY KEY(`eventId`))";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `chat_event_vote` SET `eventId`=?,`matchId`=?,`result`=?,`timestamp`=? WHERE `eventId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `chat_event_vote` WHERE `eventId`=?";
  }

  @Override
  public final String getTableName() {
    return "`chat_event_vote`";
  }
}
