/*
 * Maps MatchCachePlayer objects to and from the `MatchCachePlayer` SQLite table for DBFlow. Typed
 * Property constants name each column for query building, the bind methods fill the positional ?
 * slots of the SQL strings returned below, and loadFromCursor copies a result row back into
 * fields. The id column is autoincremented, so plain inserts leave it out, SQLite assigns it, and
 * updateAutoIncrement writes it back into the model. Column order must stay the same across the
 * properties array, every bind method, the SQL strings and the creation query.
 */
package ru.pelrorex.modules.storage.model.table;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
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

public final class MatchCachePlayer_Table extends ModelAdapter<MatchCachePlayer> {
  /**
   * Each Property pairs the model class with a column name, so queries such as id.eq(...) in
   * getPrimaryConditionClause are built without raw SQL.
   */
  public static final Property<Long> id = new Property<Long>(MatchCachePlayer.class, "id");

  public static final Property<Long> date = new Property<Long>(MatchCachePlayer.class, "date");

  public static final Property<String> firstTeamName = new Property<String>(MatchCachePlayer.class, "firstTeamName");

  public static final Property<Integer> firstTeamFlagId = new Property<Integer>(MatchCachePlayer.class, "firstTeamFlagId");

  public static final Property<String> firstTeamFlagCountry = new Property<String>(MatchCachePlayer.class, "firstTeamFlagCountry");

  public static final Property<Integer> firstTeamGoal = new Property<Integer>(MatchCachePlayer.class, "firstTeamGoal");

  public static final Property<Long> firstTeamId = new Property<Long>(MatchCachePlayer.class, "firstTeamId");

  public static final Property<String> secondTeamName = new Property<String>(MatchCachePlayer.class, "secondTeamName");

  public static final Property<Integer> secondTeamFlagId = new Property<Integer>(MatchCachePlayer.class, "secondTeamFlagId");

  public static final Property<String> secondTeamFlagCountry = new Property<String>(MatchCachePlayer.class, "secondTeamFlagCountry");

  public static final Property<Integer> secondTeamGoal = new Property<Integer>(MatchCachePlayer.class, "secondTeamGoal");

  public static final Property<Long> secondTeamId = new Property<Long>(MatchCachePlayer.class, "secondTeamId");

  public static final Property<String> baseUrl = new Property<String>(MatchCachePlayer.class, "baseUrl");

  public static final Property<Long> tournamentTagId = new Property<Long>(MatchCachePlayer.class, "tournamentTagId");

  public static final Property<String> tournamentName = new Property<String>(MatchCachePlayer.class, "tournamentName");

  public static final Property<Integer> minuteStarted = new Property<Integer>(MatchCachePlayer.class, "minuteStarted");

  public static final Property<Integer> minuteFinished = new Property<Integer>(MatchCachePlayer.class, "minuteFinished");

  /**
   * Lists all 17 columns in table order, id first, in step with the column lists of the SQL
   * strings below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,date,firstTeamName,firstTeamFlagId,firstTeamFlagCountry,firstTeamGoal,firstTeamId,secondTeamName,secondTeamFlagId,secondTeamFlagCountry,secondTeamGoal,secondTeamId,baseUrl,tournamentTagId,tournamentName,minuteStarted,minuteFinished};

  public MatchCachePlayer_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MatchCachePlayer> getModelClass() {
    return MatchCachePlayer.class;
  }

  @Override
  public final String getTableName() {
    return "`MatchCachePlayer`";
  }

  @Override
  public final MatchCachePlayer newInstance() {
    return new MatchCachePlayer();
  }

  /**
   * Receives the key SQLite assigned on insert, so the object carries its row's id; later exists,
   * update and delete calls match on it.
   */
  @Override
  public final void updateAutoIncrement(MatchCachePlayer model,
      Number id) {
    model.id = id.longValue();
  }

  /**
   * Exposes id to the saver; exists below treats any value of 0 or less as not yet stored.
   */
  @Override
  public final Number getAutoIncrementingId(MatchCachePlayer model) {
    return model.id;
  }

  /**
   * DBFlow's autoincrement saver inserts without an id and stores the returned key through
   * updateAutoIncrement.
   */
  @Override
  public final ModelSaver<MatchCachePlayer> createSingleModelSaver() {
    return new AutoIncrementModelSaver<MatchCachePlayer>();
  }

  /**
   * Binds the 16 non-id columns in the order of getInsertStatementQuery, shifted by start; SQLite
   * slots are 1-based, so with start 0 date goes to slot 1 and minuteFinished to slot 16. int
   * fields widen to long, and null strings bind as SQL NULL.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MatchCachePlayer model,
      int start) {
    statement.bindLong(1 + start, model.date);
    statement.bindStringOrNull(2 + start, model.firstTeamName);
    statement.bindLong(3 + start, model.firstTeamFlagId);
    statement.bindStringOrNull(4 + start, model.firstTeamFlagCountry);
    statement.bindLong(5 + start, model.firstTeamGoal);
    statement.bindLong(6 + start, model.firstTeamId);
    statement.bindStringOrNull(7 + start, model.secondTeamName);
    statement.bindLong(8 + start, model.secondTeamFlagId);
    statement.bindStringOrNull(9 + start, model.secondTeamFlagCountry);
    statement.bindLong(10 + start, model.secondTeamGoal);
    statement.bindLong(11 + start, model.secondTeamId);
    statement.bindStringOrNull(12 + start, model.baseUrl);
    statement.bindLong(13 + start, model.tournamentTagId);
    statement.bindStringOrNull(14 + start, model.tournamentName);
    statement.bindLong(15 + start, model.minuteStarted);
    statement.bindLong(16 + start, model.minuteFinished);
  }

  /**
   * Fills the 17 slots of getCompiledStatementQuery: id takes slot 1, and start 1 shifts the other
   * columns to slots 2 through 17, e.g. date to 2 and minuteFinished to 17.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, MatchCachePlayer model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Slots 1 to 17 are the SET values in column order, id included, so the key is rewritten with
   * its own value.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, MatchCachePlayer model) {
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.date);
    statement.bindStringOrNull(3, model.firstTeamName);
    statement.bindLong(4, model.firstTeamFlagId);
    statement.bindStringOrNull(5, model.firstTeamFlagCountry);
    statement.bindLong(6, model.firstTeamGoal);
    statement.bindLong(7, model.firstTeamId);
    statement.bindStringOrNull(8, model.secondTeamName);
    statement.bindLong(9, model.secondTeamFlagId);
    statement.bindStringOrNull(10, model.secondTeamFlagCountry);
    statement.bindLong(11, model.secondTeamGoal);
    statement.bindLong(12, model.secondTeamId);
    statement.bindStringOrNull(13, model.baseUrl);
    statement.bindLong(14, model.tournamentTagId);
    statement.bindStringOrNull(15, model.tournamentName);
    statement.bindLong(16, model.minuteStarted);
    statement.bindLong(17, model.minuteFinished);
    // Slot 18 fills WHERE `id`=?; left unbound it would be NULL in SQLite and match no row.
    statement.bindLong(18, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, MatchCachePlayer model) {
    // Only the key is needed for the single slot of getDeleteStatementQuery.
    statement.bindLong(1, model.id);
  }

  /**
   * Reads each column by name, so the projection order does not matter; the OrDefault getters give
   * 0 or null for an absent or NULL column instead of throwing.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, MatchCachePlayer model) {
    model.id = cursor.getLongOrDefault("id");
    model.date = cursor.getLongOrDefault("date");
    model.firstTeamName = cursor.getStringOrDefault("firstTeamName");
    model.firstTeamFlagId = cursor.getIntOrDefault("firstTeamFlagId");
    model.firstTeamFlagCountry = cursor.getStringOrDefault("firstTeamFlagCountry");
    model.firstTeamGoal = cursor.getIntOrDefault("firstTeamGoal");
    model.firstTeamId = cursor.getLongOrDefault("firstTeamId");
    model.secondTeamName = cursor.getStringOrDefault("secondTeamName");
    model.secondTeamFlagId = cursor.getIntOrDefault("secondTeamFlagId");
    model.secondTeamFlagCountry = cursor.getStringOrDefault("secondTeamFlagCountry");
    model.secondTeamGoal = cursor.getIntOrDefault("secondTeamGoal");
    model.secondTeamId = cursor.getLongOrDefault("secondTeamId");
    model.baseUrl = cursor.getStringOrDefault("baseUrl");
    model.tournamentTagId = cursor.getLongOrDefault("tournamentTagId");
    model.tournamentName = cursor.getStringOrDefault("tournamentName");
    model.minuteStarted = cursor.getIntOrDefault("minuteStarted");
    model.minuteFinished = cursor.getIntOrDefault("minuteFinished");
  }

  @Override
  public final boolean exists(MatchCachePlayer model, DatabaseWrapper wrapper) {
    // A non-positive id short-circuits to false without a query, since SQLite autoincrement keys
    // start at 1; otherwise it counts rows with that id, e.g. id 5 is true only while row 5 is
    // present.
    return model.id > 0 && SQLite.selectCountOf()
    .from(MatchCachePlayer.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MatchCachePlayer model) {
    // Builds `id` = model.id, the key clause exists uses to find this row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    // 16 columns and 16 placeholders with id left out, so SQLite generates the key; slot order
    // matches bindToInsertStatement with start 0.
    return "INSERT INTO `MatchCachePlayer`(`date`,`firstTeamName`,`firstTeamFlagId`,`firstTeamFlagCountry`,`firstTeamGoal`,`firstTeamId`,`secondTeamName`,`secondTeamFlagId`,`secondTeamFlagCountry`,`secondTeamGoal`,`secondTeamId`,`baseUrl`,`tournamentTagId`,`tournamentName`,`minuteStarted`,`minuteFinished`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same insert with an explicit id column and 17 placeholders, matching bindToStatement.
    return "INSERT INTO `MatchCachePlayer`(`id`,`date`,`firstTeamName`,`firstTeamFlagId`,`firstTeamFlagCountry`,`firstTeamGoal`,`firstTeamId`,`secondTeamName`,`secondTeamFlagId`,`secondTeamFlagCountry`,`secondTeamGoal`,`secondTeamId`,`baseUrl`,`tournamentTagId`,`tournamentName`,`minuteStarted`,`minuteFinished`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `MatchCachePlayer` SET `id`=?,`date`=?,`firstTeamName`=?,`firstTeamFlagId`=?,`firstTeamFlagCountry`=?,`firstTeamGoal`=?,`firstTeamId`=?,`secondTeamName`=?,`secondTeamFlagId`=?,`secondTeamFlagCountry`=?,`secondTeamGoal`=?,`secondTeamId`=?,`baseUrl`=?,`tournamentTagId`=?,`tournamentName`=?,`minuteStarted`=?,`minuteFinished`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MatchCachePlayer` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Declares id, date and every int and long field as INTEGER and strings as TEXT; IF NOT EXISTS
    // leaves an existing table as it is, so it never adds columns to an older one.
    return "CREATE TABLE IF NOT EXISTS `MatchCachePlayer`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` INTEGER, `firstTeamName` TEXT, `firstTeamFlagId` INTEGER, `firstTeamFlagCountry` TEXT, `firstTeamGoal` INTEGER, `firstTeamId` INTEGER, `secondTeamName` TEXT, `secondTeamFlagId` INTEGER, `secondTeamFlagCountry` TEXT, `secondTeamGoal` INTEGER, `secondTeamId` INTEGER, `baseUrl` TEXT, `tournamentTagId` INTEGER, `tournamentName` TEXT, `minuteStarted` INTEGER, `minuteFinished` INTEGER)";
  }
}
