/*
 * Maps TeamInfoMatchesCache objects to their SQLite table for DBFlow: column properties for
 * queries, the table definition, and SQL strings paired with bind methods for insert, update and
 * delete. orderId is the autoincrement key; the plain insert leaves it out and updateAutoIncrement
 * writes the generated value back to the model. The two teams are stored as CommandCache orderId
 * values. saveForeignKeys saves the teams first so their ids exist before this row is bound, and
 * loadFromCursor re-reads each team with its own query. Each bind method must keep its parameter
 * order in step with the column list of its query string.
 */
package ru.pelrorex.modules.storage.model.feed;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class TeamInfoMatchesCache_Table extends ModelAdapter<TeamInfoMatchesCache> {
  /**
   * Property objects name columns for typed query conditions; getPrimaryConditionClause uses
   * orderId to address a single row.
   */
  public static final Property<Long> orderId = new Property<>(TeamInfoMatchesCache.class, "orderId");

  public static final Property<Long> teamInfoId = new Property<>(TeamInfoMatchesCache.class, "teamInfoId");

  public static final Property<Long> id = new Property<>(TeamInfoMatchesCache.class, "id");

  public static final Property<String> key = new Property<>(TeamInfoMatchesCache.class, "key");

  public static final Property<Long> tournamentId = new Property<>(TeamInfoMatchesCache.class, "tournamentId");

  public static final Property<String> tournamentName = new Property<>(TeamInfoMatchesCache.class, "tournamentName");

  public static final Property<String> state = new Property<>(TeamInfoMatchesCache.class, "state");

  public static final Property<Integer> stateId = new Property<>(TeamInfoMatchesCache.class, "stateId");

  public static final Property<String> statusName = new Property<>(TeamInfoMatchesCache.class, "statusName");

  public static final Property<Integer> statusId = new Property<>(TeamInfoMatchesCache.class, "statusId");

  public static final Property<String> result = new Property<>(TeamInfoMatchesCache.class, "result");

  public static final Property<Long> categoryId = new Property<>(TeamInfoMatchesCache.class, "categoryId");

  public static final Property<Long> time = new Property<>(TeamInfoMatchesCache.class, "time");

  /**
   * Each team is kept only as the referenced CommandCache row's orderId, in a nullable column.
   */
  public static final Property<Long> homeTeam_orderId = new Property<>(TeamInfoMatchesCache.class, "homeTeam_orderId");

  public static final Property<Long> guestTeam_orderId = new Property<>(TeamInfoMatchesCache.class, "guestTeam_orderId");

  /**
   * Lists every column in the same order as the table definition and the full insert query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {orderId,teamInfoId,id,key,tournamentId,tournamentName,state,stateId,statusName,statusId,result,categoryId,time,homeTeam_orderId,guestTeam_orderId};

  public TeamInfoMatchesCache_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TeamInfoMatchesCache> getModelClass() {
    return TeamInfoMatchesCache.class;
  }

  @Override
  public final TeamInfoMatchesCache newInstance() {
    return new TeamInfoMatchesCache();
  }

  /**
   * Copies the generated row id into the model after an insert, since the model exposes no setter
   * for orderId.
   */
  @Override
  public final void updateAutoIncrement(TeamInfoMatchesCache model, Number id) {
    model.orderId = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(TeamInfoMatchesCache model) {
    return model.orderId;
  }

  /**
   * Auto-increment saver that relies on getAutoIncrementingId and updateAutoIncrement above to
   * read and fill orderId.
   */
  @Override
  public final ModelSaver<TeamInfoMatchesCache> createSingleModelSaver() {
    return new AutoIncrementModelSaver<TeamInfoMatchesCache>();
  }

  /**
   * Teams are saved before this row is bound, so their orderId values are current when written
   * into the foreign-key columns; a null team is skipped and its column is later bound as NULL.
   */
  @Override
  public final void saveForeignKeys(TeamInfoMatchesCache model, DatabaseWrapper wrapper) {
    if(model.homeTeam != null) {
      model.homeTeam.save(wrapper);
    }

    if(model.guestTeam != null) {
      model.guestTeam.save(wrapper);
    }
  }

  /**
   * Parameters are placed relative to start: with start 0, teamInfoId lands on 1 and guestTeam on
   * 14, matching the fourteen placeholders of getInsertStatementQuery, which leaves orderId for
   * SQLite to assign.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TeamInfoMatchesCache model,
      int start) {
    statement.bindLong(start + 1, model.teamInfoId);
    statement.bindLong(start + 2, model.id);
    statement.bindStringOrNull(start + 3, model.key);
    statement.bindLong(start + 4, model.tournamentId);
    statement.bindStringOrNull(start + 5, model.tournamentName);
    statement.bindStringOrNull(start + 6, model.state);
    statement.bindLong(start + 7, model.stateId);
    statement.bindStringOrNull(start + 8, model.statusName);
    statement.bindLong(start + 9, model.statusId);
    statement.bindStringOrNull(start + 10, model.result);
    statement.bindLong(start + 11, model.categoryId);
    statement.bindLong(start + 12, model.time);
    // A missing team becomes NULL rather than 0, so the column holds no reference at all.
    if (model.homeTeam != null) {
      statement.bindLong(start + 13, model.homeTeam.orderId);
    } else {
      statement.bindNull(start + 13);
    }

    if (model.guestTeam != null) {
      statement.bindLong(start + 14, model.guestTeam.orderId);
    } else {
      statement.bindNull(start + 14);
    }
  }

  /**
   * Binds orderId first and shifts the rest by one, giving indexes 1 to 15 for the fifteen columns
   * of getCompiledStatementQuery.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, TeamInfoMatchesCache model) {
    statement.bindLong(1, model.orderId);
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Binds all fifteen SET columns in table order, then orderId again as parameter 16 for the WHERE
   * clause, so the row is found by the model's current key.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TeamInfoMatchesCache model) {
    statement.bindLong(1, model.orderId);
    statement.bindLong(2, model.teamInfoId);
    statement.bindLong(3, model.id);
    statement.bindStringOrNull(4, model.key);
    statement.bindLong(5, model.tournamentId);
    statement.bindStringOrNull(6, model.tournamentName);
    statement.bindStringOrNull(7, model.state);
    statement.bindLong(8, model.stateId);
    statement.bindStringOrNull(9, model.statusName);
    statement.bindLong(10, model.statusId);
    statement.bindStringOrNull(11, model.result);
    statement.bindLong(12, model.categoryId);
    statement.bindLong(13, model.time);
    if (model.homeTeam != null) {
      statement.bindLong(14, model.homeTeam.orderId);
    } else {
      statement.bindNull(14);
    }

    if (model.guestTeam != null) {
      statement.bindLong(15, model.guestTeam.orderId);
    } else {
      statement.bindNull(15);
    }

    statement.bindLong(16, model.orderId);
  }

  /**
   * Only the key is needed; the delete targets the single row with this orderId.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TeamInfoMatchesCache model) {
    statement.bindLong(1, model.orderId);
  }

  /**
   * Both team columns reference CommandCache orderId with cascading rules, so where SQLite
   * enforces foreign keys, deleting a team row deletes its matches and changing its orderId
   * updates them.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `TeamInfoMatchesCache`(`orderId` INTEGER PRIMARY KEY AUTOINCREMENT, `teamInfoId` INTEGER, `id` INTEGER, `key` TEXT, `tournamentId` INTEGER, `tournamentName` TEXT, `state` TEXT, `stateId` INTEGER, `statusName` TEXT, `statusId` INTEGER, `result` TEXT, `categoryId` INTEGER, `time` INTEGER, `homeTeam_orderId` INTEGER, `guestTeam_orderId` INTEGER, FOREIGN KEY(`homeTeam_orderId`) REFERENCES " + FlowManager.getTableName(CommandCache.class) + "(`orderId`) ON UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY(`guestTeam_orderId`) REFERENCES " + FlowManager.getTableName(CommandCache.class) + "(`orderId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  /**
   * Scalar columns use the OrDefault getters, which yield null or zero when the column is absent
   * or null.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, TeamInfoMatchesCache model) {
    model.orderId = cursor.getLongOrDefault("orderId");
    model.teamInfoId = cursor.getLongOrDefault("teamInfoId");
    model.id = cursor.getLongOrDefault("id");
    model.key = cursor.getStringOrDefault("key");
    model.tournamentId = cursor.getLongOrDefault("tournamentId");
    model.tournamentName = cursor.getStringOrDefault("tournamentName");
    model.state = cursor.getStringOrDefault("state");
    model.stateId = cursor.getIntOrDefault("stateId");
    model.statusName = cursor.getStringOrDefault("statusName");
    model.statusId = cursor.getIntOrDefault("statusId");
    model.result = cursor.getStringOrDefault("result");
    model.categoryId = cursor.getLongOrDefault("categoryId");
    model.time = cursor.getLongOrDefault("time");
    // getColumnIndex returns -1 when the cursor lacks the column, as with a projection that omits
    // it; both that and a NULL value leave the team null.
    int index_homeTeamorderId = cursor.getColumnIndex("homeTeam_orderId");
    if(index_homeTeamorderId != -1 && !cursor.isNull(index_homeTeamorderId)) {
      // Each present team costs a separate select, so loading N rows can run up to 2N extra
      // queries; querySingle yields null if the referenced row is gone.
      model.homeTeam = SQLite.select().from(CommandCache.class).where(CommandCache_Table.orderId.eq(cursor.getLong(index_homeTeamorderId))).querySingle();
    }
    else {
      model.homeTeam = null;
    }
    int index_guestTeamorderId = cursor.getColumnIndex("guestTeam_orderId");
    if(index_guestTeamorderId != -1 && !cursor.isNull(index_guestTeamorderId)) {
      model.guestTeam = SQLite.select().from(CommandCache.class).where(CommandCache_Table.orderId.eq(cursor.getLong(index_guestTeamorderId))).querySingle();
    }
    else {
      model.guestTeam = null;
    }
  }

  /**
   * An orderId of 0 or less means the row was never inserted, so the count query is skipped and
   * false is returned.
   */
  @Override
  public final boolean exists(TeamInfoMatchesCache model, DatabaseWrapper wrapper) {
    return model.orderId > 0 && SQLite.selectCountOf()
    .from(TeamInfoMatchesCache.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeamInfoMatchesCache model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(orderId.eq(model.orderId));
    return clause;
  }

  /**
   * Includes orderId, unlike getInsertStatementQuery, and pairs with bindToStatement.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeamInfoMatchesCache`(`orderId`,`teamInfoId`,`id`,`key`,`tournamentId`,`tournamentName`,`state`,`stateId`,`statusName`,`statusId`,`result`,`categoryId`,`time`,`homeTeam_orderId`,`guestTeam_orderId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeamInfoMatchesCache` WHERE `orderId`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `TeamInfoMatchesCache`(`teamInfoId`,`id`,`key`,`tournamentId`,`tournamentName`,`state`,`stateId`,`statusName`,`statusId`,`result`,`categoryId`,`time`,`homeTeam_orderId`,`guestTeam_orderId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`TeamInfoMatchesCache`";
  }

  /**
   * orderId appears in both SET and WHERE, matching parameters 1 and 16 in bindToUpdateStatement.
   */
  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeamInfoMatchesCache` SET `orderId`=?,`teamInfoId`=?,`id`=?,`key`=?,`tournamentId`=?,`tournamentName`=?,`state`=?,`stateId`=?,`statusName`=?,`statusId`=?,`result`=?,`categoryId`=?,`time`=?,`homeTeam_orderId`=?,`guestTeam_orderId`=? WHERE `orderId`=?";
  }
}
