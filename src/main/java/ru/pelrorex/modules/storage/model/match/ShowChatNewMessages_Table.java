/*
 * Maps ShowChatNewMessages objects to the show_new_messages table through DBFlow's ModelAdapter.
 * DBFlow takes the insert, update and delete strings from the query getters and calls the matching
 * bind method to fill their '?' slots, so the slot order in each bind method must follow the
 * column order of its string. loadFromCursor reverses the mapping by reading columns by name.
 * getPrimaryConditionClause and exists find a row by matchId alone, the table's primary key. The
 * Property constants let query code name the columns in typed form.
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

public final class ShowChatNewMessages_Table extends ModelAdapter<ShowChatNewMessages> {

  public static final Property<Long> matchId = new Property<Long>(ShowChatNewMessages.class, "matchId");

  public static final Property<Boolean> show = new Property<Boolean>(ShowChatNewMessages.class, "show");

  public static final Property<Long> timestamp = new Property<Long>(ShowChatNewMessages.class, "timestamp");

  /**
   * Lists the three columns in the same order as the insert and creation strings.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{matchId, show, timestamp};

  public ShowChatNewMessages_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ShowChatNewMessages> getModelClass() {
    return ShowChatNewMessages.class;
  }

  @Override
  public final ShowChatNewMessages newInstance() {
    return new ShowChatNewMessages();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      ShowChatNewMessages model, int start) {
    // Insert slots are offset by start: with start 0, matchId goes to slot 1, show to slot 2 and
    // timestamp to slot 3, matching the three placeholders.
    databaseStatement.bindLong(start + 1, model.matchId);
    // SQLite has no boolean type, so the flag is stored in an INTEGER column as 1 for true and 0
    // for false.
    databaseStatement.bindLong(start + 2, model.show ? 1L : 0L);
    databaseStatement.bindLong(start + 3, model.timestamp);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      ShowChatNewMessages model) {
    databaseStatement.bindLong(1, model.matchId);
    databaseStatement.bindLong(2, model.show ? 1L : 0L);
    databaseStatement.bindLong(3, model.timestamp);
    // Slot 4 fills the WHERE `matchId`=? part, so the update targets the row with the model's
    // matchId; slot 1 rewrites the key with that same value.
    databaseStatement.bindLong(4, model.matchId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      ShowChatNewMessages model) {
    // The single slot matches the delete query's WHERE `matchId`=?.
    databaseStatement.bindLong(1, model.matchId);
  }

  @Override
  public final void loadFromCursor(FlowCursor flowCursor, ShowChatNewMessages model) {
    // Reads by column name, so the column order in the cursor does not matter; an absent or null
    // column gives the library default.
    model.matchId = flowCursor.getLongOrDefault("matchId");
    // show is read by index so that a missing column (index -1) or an SQL NULL both leave the flag
    // false instead of failing.
    int index_show = flowCursor.getColumnIndex("show");
    if (index_show != -1 && !flowCursor.isNull(index_show)) {
      model.show = flowCursor.getBoolean(index_show);
    } else {
      model.show = false;
    }
    model.timestamp = flowCursor.getLongOrDefault("timestamp");
  }

  @Override
  public final boolean exists(ShowChatNewMessages model, DatabaseWrapper wrapper) {
    // Runs a COUNT over rows that match the matchId clause and reports whether such a row is
    // found.
    return SQLite.selectCountOf().from(ShowChatNewMessages.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ShowChatNewMessages model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(matchId.eq(model.matchId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `show_new_messages`(`matchId`,`show`,`timestamp`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // With matchId as the primary key, the table holds at most one row per match.
    return "CREATE TABLE IF NOT EXISTS `show_new_messages`(`matchId` INTEGER, `show` INTEGER, `timestamp` INTEGER, PRIMARY KEY(`matchId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `show_new_messages` WHERE `matchId`=?";
  }

  @Override
  public final String getTableName() {
    return "`show_new_messages`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `show_new_messages` SET `matchId`=?,`show`=?,`timestamp`=? WHERE `matchId`=?";
  }
}
