/*
 * Maps MatchVotePanelClosedInfo objects to a table named online_panel_closed, with one row per
 * matchId. The bind methods fill the INSERT, UPDATE and DELETE placeholders in column order and
 * store the boolean as an integer. loadFromCursor turns that integer back into a boolean. exists
 * and getPrimaryConditionClause look rows up by matchId only.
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

public final class MatchVotePanelClosedInfo_Table extends ModelAdapter<MatchVotePanelClosedInfo> {
  public static final Property<Long> matchId = new Property<Long>(MatchVotePanelClosedInfo.class, "matchId");

  /**
   * Typed as Boolean for building queries, but the column is an INTEGER holding 1 or 0.
   */
  public static final Property<Boolean> isClosed = new Property<Boolean>(MatchVotePanelClosedInfo.class, "isClosed");

  public static final Property<Long> timeStamp = new Property<Long>(MatchVotePanelClosedInfo.class, "timeStamp");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = {matchId,isClosed,timeStamp};

  public MatchVotePanelClosedInfo_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public Class<MatchVotePanelClosedInfo> getModelClass() {
    return MatchVotePanelClosedInfo.class;
  }

  @Override
  public String getTableName() {
    return "`online_panel_closed`";
  }

  @Override
  public MatchVotePanelClosedInfo newInstance() {
    return new MatchVotePanelClosedInfo();
  }

  @Override
  public void bindToDeleteStatement(DatabaseStatement statement, MatchVotePanelClosedInfo model) {
    statement.bindLong(1, model.matchId);
  }

  @Override
  public String getCompiledStatementQuery() {
    return "INSERT INTO `online_panel_closed`(`matchId`,`isClosed`,`timeStamp`) VALUES (?,?,?)";
  }

  @Override
  public void bindToInsertStatement(DatabaseStatement statement, MatchVotePanelClosedInfo model, int start) {
    statement.bindLong(start + 1, model.matchId);
    // Stores closed as 1 and open as 0 to fit the INTEGER column.
    statement.bindLong(start + 2, model.isClosed ? 1L : 0L);
    statement.bindLong(start + 3, model.timeStamp);
  }

  @Override
  public void bindToUpdateStatement(DatabaseStatement statement, MatchVotePanelClosedInfo model) {
    statement.bindLong(1, model.matchId);
    statement.bindLong(2, model.isClosed ? 1L : 0L);
    statement.bindLong(3, model.timeStamp);
    // The fourth placeholder is the WHERE matchId, so the row keeps the same key it is looked up
    // by.
    statement.bindLong(4, model.matchId);
  }

  @Override
  public String getUpdateStatementQuery() {
    return "UPDATE `online_panel_closed` SET `matchId`=?,`isClosed`=?,`timeStamp`=? WHERE `matchId`=?";
  }

  @Override
  public String getDeleteStatementQuery() {
    return "DELETE FROM `online_panel_closed` WHERE `matchId`=?";
  }

  @Override
  public String getCreationQuery() {
    // With matchId as the primary key, each match has at most one closed-state row.
    return "CREATE TABLE IF NOT EXISTS `online_panel_closed`(`matchId` INTEGER, `isClosed` INTEGER, `timeStamp` INTEGER, PRIMARY KEY(`matchId`))";
  }

  @Override
  public void loadFromCursor(FlowCursor cursor, MatchVotePanelClosedInfo model) {
    model.matchId = cursor.getLongOrDefault("matchId");
    // getColumnIndex gives -1 when the cursor has no such column. In that case, and when the value
    // is SQL NULL, isClosed is set to false, so such a row reads as open.
    int columnIndexisClosed = cursor.getColumnIndex("isClosed");
    if (columnIndexisClosed != -1 && !cursor.isNull(columnIndexisClosed)) {
      model.isClosed = cursor.getBoolean(columnIndexisClosed);
    } else {
      model.isClosed = false;
    }
    model.timeStamp = cursor.getLongOrDefault("timeStamp");
  }

  @Override
  public boolean exists(MatchVotePanelClosedInfo model, DatabaseWrapper wrapper) {
    // Runs a COUNT query filtered by matchId and is true when a row is stored.
    return SQLite.selectCountOf()
    .from(MatchVotePanelClosedInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public OperatorGroup getPrimaryConditionClause(MatchVotePanelClosedInfo model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(matchId.eq(model.matchId));
    return clause;
  }
}
