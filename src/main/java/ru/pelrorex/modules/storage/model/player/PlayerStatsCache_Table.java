/*
 * Maps PlayerStatsCache objects to the PlayerStatsCache SQLite table. It names each column as a
 * Property for queries, binds model fields into insert, update and delete statements, and copies
 * cursor columns back into fields. The auto-increment saver inserts without orderId and writes the
 * generated row id back through updateAutoIncrement. save, update and delete also cascade to the
 * model's MatchCachePlayer list. getTournaments may fetch that list from the database on demand,
 * so each of these operations, and each cursor load, can run an extra query.
 */
package ru.pelrorex.modules.storage.model.player;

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

import ru.pelrorex.modules.storage.model.table.MatchCachePlayer;

public final class PlayerStatsCache_Table extends ModelAdapter<PlayerStatsCache> {
  /**
   * Primary Key
   */
  public static final Property<Long> orderId = new Property<>(PlayerStatsCache.class, "orderId");

  public static final Property<Long> id = new Property<>(PlayerStatsCache.class, "id");

  public static final Property<String> key = new Property<>(PlayerStatsCache.class, "key");

  public static final Property<Integer> matches = new Property<>(PlayerStatsCache.class, "matches");

  public static final Property<Integer> minutesPlace = new Property<>(PlayerStatsCache.class, "minutesPlace");

  public static final Property<Integer> goalsPlace = new Property<>(PlayerStatsCache.class, "goalsPlace");

  public static final Property<Integer> goalPassesPlace = new Property<>(PlayerStatsCache.class, "goalPassesPlace");

  public static final Property<Integer> goalAndPassPlace = new Property<>(PlayerStatsCache.class, "goalAndPassPlace");

  public static final Property<Integer> plusminusPlace = new Property<>(PlayerStatsCache.class, "plusminusPlace");

  public static final Property<Integer> shtrafTimePla = new Property<>(PlayerStatsCache.class, "shtrafTimePla");

  public static final Property<Integer> minutes = new Property<>(PlayerStatsCache.class, "minutes");

  public static final Property<Integer> seconds = new Property<>(PlayerStatsCache.class, "seconds");

  public static final Property<Integer> goals = new Property<>(PlayerStatsCache.class, "goals");

  public static final Property<Integer> penalty = new Property<>(PlayerStatsCache.class, "penalty");

  public static final Property<Integer> goalPasses = new Property<>(PlayerStatsCache.class, "goalPasses");

  public static final Property<Integer> goalAndPass = new Property<>(PlayerStatsCache.class, "goalAndPass");

  public static final Property<Integer> yellowCards = new Property<>(PlayerStatsCache.class, "yellowCards");

  public static final Property<Integer> redCards = new Property<>(PlayerStatsCache.class, "redCards");

  public static final Property<Integer> plusminus = new Property<>(PlayerStatsCache.class, "plusminus");

  public static final Property<Integer> shtrafTime = new Property<>(PlayerStatsCache.class, "shtrafTime");

  /**
   * The order matches the column order of getCompiledStatementQuery and the CREATE TABLE
   * statement, so keep them aligned when a column is added or removed.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{orderId,id,key,matches,minutesPlace,goalsPlace,goalPassesPlace,goalAndPassPlace,plusminusPlace,shtrafTimePla,minutes,seconds,goals,penalty,goalPasses,goalAndPass,yellowCards,redCards,plusminus,shtrafTime};

  public PlayerStatsCache_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PlayerStatsCache> getModelClass() {
    return PlayerStatsCache.class;
  }

  @Override
  public final PlayerStatsCache newInstance() {
    return new PlayerStatsCache();
  }

  @Override
  public final void updateAutoIncrement(PlayerStatsCache model, Number id) {
    // Called after an insert with the id SQLite generated; without it the model keeps orderId 0,
    // and exists, update and delete would not match the stored row.
    model.orderId = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(PlayerStatsCache model) {
    return model.orderId;
  }

  @Override
  public final ModelSaver<PlayerStatsCache> createSingleModelSaver() {
    // This saver inserts through getInsertStatementQuery, which leaves out orderId, then stores
    // the generated key with updateAutoIncrement.
    return new AutoIncrementModelSaver<PlayerStatsCache>();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, PlayerStatsCache model,
      int start) {
    // Positions are offset by start: with start 0, id binds to 1 and shtrafTime to 19, matching
    // the 19 placeholders of getInsertStatementQuery. orderId is not bound, so SQLite assigns it.
    sqLiteStatement.bindLong(1 + start, model.id);
    sqLiteStatement.bindStringOrNull(2 + start, model.key);
    sqLiteStatement.bindLong(3 + start, model.matches);
    sqLiteStatement.bindLong(4 + start, model.minutesPlace);
    sqLiteStatement.bindLong(5 + start, model.goalsPlace);
    sqLiteStatement.bindLong(6 + start, model.goalPassesPlace);
    sqLiteStatement.bindLong(7 + start, model.goalAndPassPlace);
    sqLiteStatement.bindLong(8 + start, model.plusminusPlace);
    sqLiteStatement.bindLong(9 + start, model.shtrafTimePla);
    sqLiteStatement.bindLong(10 + start, model.minutes);
    sqLiteStatement.bindLong(11 + start, model.seconds);
    sqLiteStatement.bindLong(12 + start, model.goals);
    sqLiteStatement.bindLong(13 + start, model.penalty);
    sqLiteStatement.bindLong(14 + start, model.goalPasses);
    sqLiteStatement.bindLong(15 + start, model.goalAndPass);
    sqLiteStatement.bindLong(16 + start, model.yellowCards);
    sqLiteStatement.bindLong(17 + start, model.redCards);
    sqLiteStatement.bindLong(18 + start, model.plusminus);
    sqLiteStatement.bindLong(19 + start, model.shtrafTime);
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, PlayerStatsCache model) {
    // Fills the 20-placeholder compiled statement: orderId takes position 1, and the shared insert
    // binding runs with start 1, so id lands at 2 and shtrafTime at 20.
    sqLiteStatement.bindLong(1, model.orderId);
    bindToInsertStatement(sqLiteStatement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, PlayerStatsCache model) {
    // Positions 1 to 20 fill the SET list, including orderId itself; position 21 is the WHERE
    // orderId, so the matched row keeps the same key.
    sqLiteStatement.bindLong(1, model.orderId);
    sqLiteStatement.bindLong(2, model.id);
    sqLiteStatement.bindStringOrNull(3, model.key);
    sqLiteStatement.bindLong(4, model.matches);
    sqLiteStatement.bindLong(5, model.minutesPlace);
    sqLiteStatement.bindLong(6, model.goalsPlace);
    sqLiteStatement.bindLong(7, model.goalPassesPlace);
    sqLiteStatement.bindLong(8, model.goalAndPassPlace);
    sqLiteStatement.bindLong(9, model.plusminusPlace);
    sqLiteStatement.bindLong(10, model.shtrafTimePla);
    sqLiteStatement.bindLong(11, model.minutes);
    sqLiteStatement.bindLong(12, model.seconds);
    sqLiteStatement.bindLong(13, model.goals);
    sqLiteStatement.bindLong(14, model.penalty);
    sqLiteStatement.bindLong(15, model.goalPasses);
    sqLiteStatement.bindLong(16, model.goalAndPass);
    sqLiteStatement.bindLong(17, model.yellowCards);
    sqLiteStatement.bindLong(18, model.redCards);
    sqLiteStatement.bindLong(19, model.plusminus);
    sqLiteStatement.bindLong(20, model.shtrafTime);
    sqLiteStatement.bindLong(21, model.orderId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, PlayerStatsCache model) {
    // The single placeholder of getDeleteStatementQuery needs only the primary key.
    sqLiteStatement.bindLong(1, model.orderId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PlayerStatsCache model) {
    // Each column is read by name and falls back to a default value when absent or NULL, rather
    // than throwing.
    model.orderId = cursor.getLongOrDefault("orderId");
    model.id = cursor.getLongOrDefault("id");
    model.key = cursor.getStringOrDefault("key");
    model.matches = cursor.getIntOrDefault("matches");
    model.minutesPlace = cursor.getIntOrDefault("minutesPlace");
    model.goalsPlace = cursor.getIntOrDefault("goalsPlace");
    model.goalPassesPlace = cursor.getIntOrDefault("goalPassesPlace");
    model.goalAndPassPlace = cursor.getIntOrDefault("goalAndPassPlace");
    model.plusminusPlace = cursor.getIntOrDefault("plusminusPlace");
    model.shtrafTimePla = cursor.getIntOrDefault("shtrafTimePla");
    model.minutes = cursor.getIntOrDefault("minutes");
    model.seconds = cursor.getIntOrDefault("seconds");
    model.goals = cursor.getIntOrDefault("goals");
    model.penalty = cursor.getIntOrDefault("penalty");
    model.goalPasses = cursor.getIntOrDefault("goalPasses");
    model.goalAndPass = cursor.getIntOrDefault("goalAndPass");
    model.yellowCards = cursor.getIntOrDefault("yellowCards");
    model.redCards = cursor.getIntOrDefault("redCards");
    model.plusminus = cursor.getIntOrDefault("plusminus");
    model.shtrafTime = cursor.getIntOrDefault("shtrafTime");
    // Runs after id is set because the match query filters on it; each loaded row costs one more
    // query, and later calls query again while the list stays empty.
    model.getTournaments();
  }

  @Override
  public final boolean exists(PlayerStatsCache model, DatabaseWrapper wrapper) {
    // A model that was never saved keeps orderId 0, so the count query is skipped and false is
    // returned.
    return model.orderId > 0 && SQLite.selectCountOf()
    .from(PlayerStatsCache.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PlayerStatsCache model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only orderId identifies a row; id and key take no part in lookups here.
    clause.and(orderId.eq(model.orderId));
    return clause;
  }

  @Override
  public final boolean delete(PlayerStatsCache model) {
    // The row is deleted first, then its match rows; getTournaments may query here if the list is
    // null or empty, so match rows stored in the database are found even when not yet loaded.
    boolean deleted = super.delete(model);
    if (model.getTournaments() != null) {
      FlowManager.getModelAdapter(MatchCachePlayer.class).deleteAll(model.getTournaments());
    }
    // Clears the cached list so a later getTournaments call queries again instead of returning
    // rows just deleted.
    model.match = null;
    return deleted;
  }

  @Override
  public final boolean save(PlayerStatsCache model) {
    // The parent row is saved before its match rows, and the returned flag reflects only this row,
    // not whether the match rows were saved.
    boolean saved = super.save(model);
    if (model.getTournaments() != null) {
      FlowManager.getModelAdapter(MatchCachePlayer.class).saveAll(model.getTournaments());
    }
    return saved;
  }

  @Override
  public final boolean update(PlayerStatsCache model) {
    // As with save, the result reports only this row's update; match rows are updated afterwards
    // and their outcome is not returned.
    boolean updated = super.update(model);
    if (model.getTournaments() != null) {
      FlowManager.getModelAdapter(MatchCachePlayer.class).updateAll(model.getTournaments());
    }
    return updated;
  }

  @Override
  public final boolean save(PlayerStatsCache model, DatabaseWrapper wrapper) {
    // Same cascade as save(model), but both the row and its match rows are written through the
    // supplied database wrapper.
    boolean saved = super.save(model, wrapper);
    if (model.getTournaments() != null) {
      FlowManager.getModelAdapter(MatchCachePlayer.class).saveAll(model.getTournaments(),wrapper);
    }
    return saved;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Unlike getInsertStatementQuery this lists orderId, giving 20 placeholders that pair with
    // bindToStatement.
    return "INSERT INTO `PlayerStatsCache`(`orderId`,`id`,`key`,`matches`,`minutesPlace`,`goalsPlace`,`goalPassesPlace`,`goalAndPassPlace`,`plusminusPlace`,`shtrafTimePla`,`minutes`,`seconds`,`goals`,`penalty`,`goalPasses`,`goalAndPass`,`yellowCards`,`redCards`,`plusminus`,`shtrafTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // orderId is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns increasing keys; the match
    // list has no column and lives in its own table.
    return "CREATE TABLE IF NOT EXISTS `PlayerStatsCache`(`orderId` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `key` TEXT, `matches` INTEGER, `minutesPlace` INTEGER, `goalsPlace` INTEGER, `goalPassesPlace` INTEGER, `goalAndPassPlace` INTEGER, `plusminusPlace` INTEGER, `shtrafTimePla` INTEGER, `minutes` INTEGER, `seconds` INTEGER, `goals` INTEGER, `penalty` INTEGER, `goalPasses` INTEGER, `goalAndPass` INTEGER, `yellowCards` INTEGER, `redCards` INTEGER, `plusminus` INTEGER, `shtrafTime` INTEGER)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `PlayerStatsCache` WHERE `orderId`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits orderId so inserts get a generated key; its 19 placeholders pair with
    // bindToInsertStatement at start 0.
    return "INSERT INTO `PlayerStatsCache`(`id`,`key`,`matches`,`minutesPlace`,`goalsPlace`,`goalPassesPlace`,`goalAndPassPlace`,`plusminusPlace`,`shtrafTimePla`,`minutes`,`seconds`,`goals`,`penalty`,`goalPasses`,`goalAndPass`,`yellowCards`,`redCards`,`plusminus`,`shtrafTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`PlayerStatsCache`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Its 21 placeholders pair with bindToUpdateStatement: 20 SET values, then orderId again for
    // the WHERE clause.
    return "UPDATE `PlayerStatsCache` SET `orderId`=?,`id`=?,`key`=?,`matches`=?,`minutesPlace`=?,`goalsPlace`=?,`goalPassesPlace`=?,`goalAndPassPlace`=?,`plusminusPlace`=?,`shtrafTimePla`=?,`minutes`=?,`seconds`=?,`goals`=?,`penalty`=?,`goalPasses`=?,`goalAndPass`=?,`yellowCards`=?,`redCards`=?,`plusminus`=?,`shtrafTime`=? WHERE `orderId`=?";
  }
}
