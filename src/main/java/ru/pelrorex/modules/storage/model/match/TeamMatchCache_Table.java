/*
 * Maps TeamMatchCache objects to the TeamMatchCache table through DBFlow's ModelAdapter. DBFlow
 * takes the insert, update and delete strings from the query getters and calls the matching bind
 * method to fill their '?' slots, so the slot numbers in each bind method must follow the column
 * order of the corresponding string exactly; adding or moving a column means changing the model,
 * the Property list, all three bind methods, loadFromCursor and every query string together. A row
 * is identified by the pair (id, key): the primary condition clause, the delete statement and the
 * update's WHERE part all use both. loadFromCursor reverses the mapping by reading each column by
 * name.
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

public final class TeamMatchCache_Table extends ModelAdapter<TeamMatchCache> {

  /**
   * id together with key forms the primary key, so id alone need not be unique.
   */
  public static final Property<Integer> id = new Property<Integer>(TeamMatchCache.class, "id");

  /**
   * The second half of the composite key; equality on the model also uses only id and key.
   */
  public static final Property<String> key = new Property<String>(TeamMatchCache.class, "key");

  public static final Property<Long> time = new Property<Long>(TeamMatchCache.class, "time");

  public static final Property<Integer> stateId = new Property<Integer>(TeamMatchCache.class, "stateId");

  public static final Property<String> state = new Property<String>(TeamMatchCache.class, "state");

  public static final Property<Integer> seasonId = new Property<Integer>(TeamMatchCache.class, "seasonId");

  public static final Property<Integer> statusId = new Property<Integer>(TeamMatchCache.class, "statusId");

  public static final Property<String> result = new Property<String>(TeamMatchCache.class, "result");

  public static final Property<Integer> categoryId = new Property<Integer>(TeamMatchCache.class, "categoryId");

  public static final Property<String> statusName = new Property<String>(TeamMatchCache.class, "statusName");

  public static final Property<Integer> tournamentId = new Property<Integer>(TeamMatchCache.class, "tournamentId");

  public static final Property<String> tournamentName = new Property<String>(TeamMatchCache.class, "tournamentName");

  public static final Property<Integer> team1Score = new Property<Integer>(TeamMatchCache.class, "team1Score");

  public static final Property<String> team1Name = new Property<String>(TeamMatchCache.class, "team1Name");

  public static final Property<Integer> team1TagId = new Property<Integer>(TeamMatchCache.class, "team1TagId");

  public static final Property<String> team1Logo = new Property<String>(TeamMatchCache.class, "team1Logo");

  public static final Property<Integer> team1PenaltyWin = new Property<Integer>(TeamMatchCache.class, "team1PenaltyWin");

  public static final Property<Integer> team2Score = new Property<Integer>(TeamMatchCache.class, "team2Score");

  public static final Property<String> team2Name = new Property<String>(TeamMatchCache.class, "team2Name");

  public static final Property<Integer> team2TagId = new Property<Integer>(TeamMatchCache.class, "team2TagId");

  public static final Property<String> team2Logo = new Property<String>(TeamMatchCache.class, "team2Logo");

  public static final Property<Integer> team2PenaltyWin = new Property<Integer>(TeamMatchCache.class, "team2PenaltyWin");

  /**
   * Lists all 22 columns in the same order as the insert, update and creation strings.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, key, time, stateId, state, seasonId, statusId, result, categoryId, statusName, tournamentId, tournamentName, team1Score, team1Name, team1TagId, team1Logo, team1PenaltyWin, team2Score, team2Name, team2TagId, team2Logo, team2PenaltyWin};

  public TeamMatchCache_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TeamMatchCache> getModelClass() {
    return TeamMatchCache.class;
  }

  @Override
  public final TeamMatchCache newInstance() {
    return new TeamMatchCache();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      TeamMatchCache model, int start) {
    // Insert slots are offset by start: with start 0, id goes to slot 1 and team2PenaltyWin to
    // slot 22, matching the 22 placeholders of the insert string.
    databaseStatement.bindLong(start + 1, model.id);
    // bindStringOrNull binds SQL NULL when the string field is null, so every TEXT column may hold
    // NULL.
    databaseStatement.bindStringOrNull(start + 2, model.key);
    // time is a long and is bound in full; the int fields are widened to long, since bindLong is
    // the only integer binding used.
    databaseStatement.bindLong(start + 3, model.time);
    databaseStatement.bindLong(start + 4, model.stateId);
    databaseStatement.bindStringOrNull(start + 5, model.state);
    databaseStatement.bindLong(start + 6, model.seasonId);
    databaseStatement.bindLong(start + 7, model.statusId);
    databaseStatement.bindStringOrNull(start + 8, model.result);
    databaseStatement.bindLong(start + 9, model.categoryId);
    databaseStatement.bindStringOrNull(start + 10, model.statusName);
    databaseStatement.bindLong(start + 11, model.tournamentId);
    databaseStatement.bindStringOrNull(start + 12, model.tournamentName);
    databaseStatement.bindLong(start + 13, model.team1Score);
    databaseStatement.bindStringOrNull(start + 14, model.team1Name);
    databaseStatement.bindLong(start + 15, model.team1TagId);
    databaseStatement.bindStringOrNull(start + 16, model.team1Logo);
    databaseStatement.bindLong(start + 17, model.team1PenaltyWin);
    databaseStatement.bindLong(start + 18, model.team2Score);
    databaseStatement.bindStringOrNull(start + 19, model.team2Name);
    databaseStatement.bindLong(start + 20, model.team2TagId);
    databaseStatement.bindStringOrNull(start + 21, model.team2Logo);
    databaseStatement.bindLong(start + 22, model.team2PenaltyWin);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      TeamMatchCache model) {
    // Slots 1 to 22 fill the SET list in the update string's column order, with no start offset.
    databaseStatement.bindLong(1, model.id);
    databaseStatement.bindStringOrNull(2, model.key);
    databaseStatement.bindLong(3, model.time);
    databaseStatement.bindLong(4, model.stateId);
    databaseStatement.bindStringOrNull(5, model.state);
    databaseStatement.bindLong(6, model.seasonId);
    databaseStatement.bindLong(7, model.statusId);
    databaseStatement.bindStringOrNull(8, model.result);
    databaseStatement.bindLong(9, model.categoryId);
    databaseStatement.bindStringOrNull(10, model.statusName);
    databaseStatement.bindLong(11, model.tournamentId);
    databaseStatement.bindStringOrNull(12, model.tournamentName);
    databaseStatement.bindLong(13, model.team1Score);
    databaseStatement.bindStringOrNull(14, model.team1Name);
    databaseStatement.bindLong(15, model.team1TagId);
    databaseStatement.bindStringOrNull(16, model.team1Logo);
    databaseStatement.bindLong(17, model.team1PenaltyWin);
    databaseStatement.bindLong(18, model.team2Score);
    databaseStatement.bindStringOrNull(19, model.team2Name);
    databaseStatement.bindLong(20, model.team2TagId);
    databaseStatement.bindStringOrNull(21, model.team2Logo);
    databaseStatement.bindLong(22, model.team2PenaltyWin);
    // Slots 23 and 24 fill WHERE `id`=? AND `key`=?, so the update targets the row with the
    // model's current id and key; the SET part rewrites both with the same values, so an update
    // never moves a row to another key.
    databaseStatement.bindLong(23, model.id);
    databaseStatement.bindStringOrNull(24, model.key);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      TeamMatchCache model) {
    // Binds id, then key, in the order of the delete string's WHERE part.
    databaseStatement.bindLong(1, model.id);
    databaseStatement.bindStringOrNull(2, model.key);
  }

  @Override
  public final void loadFromCursor(FlowCursor flowCursor, TeamMatchCache model) {
    // Each field is read by column name, so the cursor's column order does not matter; an absent
    // or null column gives the library default for that type instead of failing.
    model.id = flowCursor.getIntOrDefault("id");
    model.key = flowCursor.getStringOrDefault("key");
    model.time = flowCursor.getLongOrDefault("time");
    model.stateId = flowCursor.getIntOrDefault("stateId");
    model.state = flowCursor.getStringOrDefault("state");
    model.seasonId = flowCursor.getIntOrDefault("seasonId");
    model.statusId = flowCursor.getIntOrDefault("statusId");
    model.result = flowCursor.getStringOrDefault("result");
    model.categoryId = flowCursor.getIntOrDefault("categoryId");
    model.statusName = flowCursor.getStringOrDefault("statusName");
    model.tournamentId = flowCursor.getIntOrDefault("tournamentId");
    model.tournamentName = flowCursor.getStringOrDefault("tournamentName");
    model.team1Score = flowCursor.getIntOrDefault("team1Score");
    model.team1Name = flowCursor.getStringOrDefault("team1Name");
    model.team1TagId = flowCursor.getIntOrDefault("team1TagId");
    model.team1Logo = flowCursor.getStringOrDefault("team1Logo");
    model.team1PenaltyWin = flowCursor.getIntOrDefault("team1PenaltyWin");
    model.team2Score = flowCursor.getIntOrDefault("team2Score");
    model.team2Name = flowCursor.getStringOrDefault("team2Name");
    model.team2TagId = flowCursor.getIntOrDefault("team2TagId");
    model.team2Logo = flowCursor.getStringOrDefault("team2Logo");
    model.team2PenaltyWin = flowCursor.getIntOrDefault("team2PenaltyWin");
  }

  @Override
  public final boolean exists(TeamMatchCache model, DatabaseWrapper wrapper) {
    // Runs a COUNT over rows that match both id and key and reports whether such a row is found.
    return SQLite.selectCountOf().from(TeamMatchCache.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeamMatchCache model) {
    // Both conditions are joined with AND, so a row matches only when id and key are both equal;
    // for example id 5 with a different key is a different row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(key.eq(model.key));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeamMatchCache`(`id`,`key`,`time`,`stateId`,`state`,`seasonId`,`statusId`,`result`,`categoryId`,`statusName`,`tournamentId`,`tournamentName`,`team1Score`,`team1Name`,`team1TagId`,`team1Logo`,`team1PenaltyWin`,`team2Score`,`team2Name`,`team2TagId`,`team2Logo`,`team2PenaltyWin`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The composite PRIMARY KEY(`id`, `key`) allows the same id several times as long as the keys
    // differ; IF NOT EXISTS leaves an existing table untouched.
    return "CREATE TABLE IF NOT EXISTS `TeamMatchCache`(`id` INTEGER, `key` TEXT, `time` INTEGER, `stateId` INTEGER, `state` TEXT, `seasonId` INTEGER, `statusId` INTEGER, `result` TEXT, `categoryId` INTEGER, `statusName` TEXT, `tournamentId` INTEGER, `tournamentName` TEXT, `team1Score` INTEGER, `team1Name` TEXT, `team1TagId` INTEGER, `team1Logo` TEXT, `team1PenaltyWin` INTEGER, `team2Score` INTEGER, `team2Name` TEXT, `team2TagId` INTEGER, `team2Logo` TEXT, `team2PenaltyWin` INTEGER, PRIMARY KEY(`id`, `key`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Because (id, key) is the primary key, this removes at most one row.
    return "DELETE FROM `TeamMatchCache` WHERE `id`=? AND `key`=?";
  }

  @Override
  public final String getTableName() {
    // Returned quoted with backticks, like the table name inside the query strings.
    return "`TeamMatchCache`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // 22 SET slots plus 2 WHERE slots make the 24 slots that bindToUpdateStatement fills.
    return "UPDATE `TeamMatchCache` SET `id`=?,`key`=?,`time`=?,`stateId`=?,`state`=?,`seasonId`=?,`statusId`=?,`result`=?,`categoryId`=?,`statusName`=?,`tournamentId`=?,`tournamentName`=?,`team1Score`=?,`team1Name`=?,`team1TagId`=?,`team1Logo`=?,`team1PenaltyWin`=?,`team2Score`=?,`team2Name`=?,`team2TagId`=?,`team2Logo`=?,`team2PenaltyWin`=? WHERE `id`=? AND `key`=?";
  }
}
