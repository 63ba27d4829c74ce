/*
 * Maps PlayerCareerCache to the SQLite table PlayerCareerCache for DBFlow. The static properties
 * name its columns for queries, the bind methods fill the positional placeholders of the INSERT,
 * UPDATE and DELETE strings below, and loadFromCursor copies a row back into a model. orderId is
 * the AUTOINCREMENT primary key: it is written back after insert and is the only column in every
 * WHERE clause. Reading, saving, updating and deleting a model also loads or cascades to its
 * seasons list through getTournaments.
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

public final class PlayerCareerCache_Table extends ModelAdapter<PlayerCareerCache> {
  /**
   * Column handles for building queries, such as orderId.eq(...) in the primary clause; each name
   * must match a column in the creation query.
   */
  public static final Property<Long> orderId = new Property<Long>(PlayerCareerCache.class, "orderId");

  public static final Property<Long> id = new Property<Long>(PlayerCareerCache.class, "id");

  public static final Property<String> key = new Property<String>(PlayerCareerCache.class, "key");

  public static final Property<Integer> matches = new Property<Integer>(PlayerCareerCache.class, "matches");

  public static final Property<Integer> minutes = new Property<Integer>(PlayerCareerCache.class, "minutes");

  public static final Property<Integer> goals = new Property<Integer>(PlayerCareerCache.class, "goals");

  public static final Property<Integer> penalty = new Property<Integer>(PlayerCareerCache.class, "penalty");

  public static final Property<Integer> goalPasses = new Property<Integer>(PlayerCareerCache.class, "goalPasses");

  public static final Property<Integer> goalAndPass = new Property<Integer>(PlayerCareerCache.class, "goalAndPass");

  public static final Property<Integer> yellowCards = new Property<Integer>(PlayerCareerCache.class, "yellowCards");

  public static final Property<Integer> redCards = new Property<Integer>(PlayerCareerCache.class, "redCards");

  public static final Property<Integer> plusminus = new Property<Integer>(PlayerCareerCache.class, "plusminus");

  public static final Property<Integer> shtrafTime = new Property<Integer>(PlayerCareerCache.class, "shtrafTime");

  public static final Property<String> savesPercent = new Property<String>(PlayerCareerCache.class, "savesPercent");

  public static final Property<Integer> whitewashMatch = new Property<Integer>(PlayerCareerCache.class, "whitewashMatch");

  /**
   * Lists every column in the same order as the creation query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{orderId,id,key,matches,minutes,goals,penalty,goalPasses,goalAndPass,yellowCards,redCards,plusminus,shtrafTime,savesPercent,whitewashMatch};

  public PlayerCareerCache_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PlayerCareerCache> getModelClass() {
    return PlayerCareerCache.class;
  }

  @Override
  public final String getTableName() {
    return "`PlayerCareerCache`";
  }

  @Override
  public final PlayerCareerCache newInstance() {
    return new PlayerCareerCache();
  }

  /**
   * Receives the row id SQLite generated on insert, so a model saved with orderId 0 holds its real
   * key afterwards and later updates and deletes find the row.
   */
  @Override
  public final void updateAutoIncrement(PlayerCareerCache model, Number id) {
    model.orderId = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(PlayerCareerCache model) {
    return model.orderId;
  }

  @Override
  public final ModelSaver<PlayerCareerCache> createSingleModelSaver() {
    // The auto-increment saver routes inserts through updateAutoIncrement, which refreshes
    // orderId.
    return new AutoIncrementModelSaver<PlayerCareerCache>();
  }

  /**
   * Binds the fourteen non-key columns at start+1 through start+14, in the column order of
   * getInsertStatementQuery; orderId is left out so SQLite assigns it. With start 0, id goes to
   * placeholder 1 and whitewashMatch to 14.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PlayerCareerCache model,
      int start) {
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.key);
    statement.bindLong(3 + start, model.matches);
    statement.bindLong(4 + start, model.minutes);
    statement.bindLong(5 + start, model.goals);
    statement.bindLong(6 + start, model.penalty);
    statement.bindLong(7 + start, model.goalPasses);
    statement.bindLong(8 + start, model.goalAndPass);
    statement.bindLong(9 + start, model.yellowCards);
    statement.bindLong(10 + start, model.redCards);
    statement.bindLong(11 + start, model.plusminus);
    statement.bindLong(12 + start, model.shtrafTime);
    statement.bindStringOrNull(13 + start, model.savesPercent);
    statement.bindLong(14 + start, model.whitewashMatch);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, PlayerCareerCache model) {
    // orderId takes placeholder 1 of the compiled query, so the other columns are bound with start
    // 1: id lands at 2 and whitewashMatch at 15, matching its fifteen placeholders.
    statement.bindLong(1 , model.orderId);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, PlayerCareerCache model) {
    // Placeholders 1 to 15 fill the SET list in column order, and orderId is bound again at 16 for
    // the WHERE clause, so the row is found by the model's current key.
    statement.bindLong(1 , model.orderId);
    statement.bindLong(2 , model.id);
    statement.bindStringOrNull(3 , model.key);
    statement.bindLong(4 , model.matches);
    statement.bindLong(5 , model.minutes);
    statement.bindLong(6 , model.goals);
    statement.bindLong(7 , model.penalty);
    statement.bindLong(8 , model.goalPasses);
    statement.bindLong(9 , model.goalAndPass);
    statement.bindLong(10 , model.yellowCards);
    statement.bindLong(11 , model.redCards);
    statement.bindLong(12 , model.plusminus);
    statement.bindLong(13 , model.shtrafTime);
    statement.bindStringOrNull(14 , model.savesPercent);
    statement.bindLong(15 , model.whitewashMatch);
    statement.bindLong(16 , model.orderId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, PlayerCareerCache model) {
    // Only the primary key is bound, matching the single placeholder in getDeleteStatementQuery.
    statement.bindLong(1 , model.orderId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PlayerCareerCache model) {
    model.orderId = cursor.getLongOrDefault("orderId");
    model.id = cursor.getLongOrDefault("id");
    model.key = cursor.getStringOrDefault("key");
    model.matches = cursor.getIntOrDefault("matches");
    model.minutes = cursor.getIntOrDefault("minutes");
    model.goals = cursor.getIntOrDefault("goals");
    model.penalty = cursor.getIntOrDefault("penalty");
    model.goalPasses = cursor.getIntOrDefault("goalPasses");
    model.goalAndPass = cursor.getIntOrDefault("goalAndPass");
    model.yellowCards = cursor.getIntOrDefault("yellowCards");
    model.redCards = cursor.getIntOrDefault("redCards");
    model.plusminus = cursor.getIntOrDefault("plusminus");
    model.shtrafTime = cursor.getIntOrDefault("shtrafTime");
    model.savesPercent = cursor.getStringOrDefault("savesPercent");
    model.whitewashMatch = cursor.getIntOrDefault("whitewashMatch");

    // Loads the seasons for each row read, so a career query also runs one seasons query per
    // returned row.
    model.getTournaments();
  }

  @Override
  public final boolean exists(PlayerCareerCache model, DatabaseWrapper databaseWrapper) {
    // A model whose orderId is 0 or below counts as new without touching the database; otherwise
    // it exists only if a row with that orderId is counted.
    return model.orderId > 0 && SQLite.selectCountOf()
    .from(PlayerCareerCache.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PlayerCareerCache model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(orderId.eq(model.orderId));
    return clause;
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `PlayerCareerCache` SET `orderId`=?,`id`=?,`key`=?,`matches`=?,`minutes`=?,`goals`=?,`penalty`=?,`goalPasses`=?,`goalAndPass`=?,`yellowCards`=?,`redCards`=?,`plusminus`=?,`shtrafTime`=?,`savesPercent`=?,`whitewashMatch`=? WHERE `orderId`=?";
  }

  @Override
  public final boolean delete(PlayerCareerCache model) {
    // The career row is deleted first, then the seasons held, or queried by id if none are held.
    // seasons is cleared afterwards so a later getTournaments call queries again instead of
    // returning the deleted rows.
    boolean deleted = super.delete(model);
    if (model.getTournaments() != null) {
      FlowManager.getModelAdapter(SeasonsPlayerCareerCache.class).deleteAll(model.getTournaments());
    }
    model.seasons = null;
    return deleted;
  }

  @Override
  public final boolean save(PlayerCareerCache model) {
    // The returned flag covers only the career row; the seasons list is saved after it, with
    // getTournaments loading it first if the model holds none.
    boolean saved = super.save(model);
    if (model.getTournaments() != null) {
      FlowManager.getModelAdapter(SeasonsPlayerCareerCache.class).saveAll(model.getTournaments());
    }
    return saved;
  }

  @Override
  public final boolean update(PlayerCareerCache model) {
    // Same order as save: career row first, then each held or loaded season is updated; the result
    // reflects the career row alone.
    boolean updated = super.update(model);
    if (model.getTournaments() != null) {
      FlowManager.getModelAdapter(SeasonsPlayerCareerCache.class).updateAll(model.getTournaments());
    }
    return updated;
  }

  @Override
  public final boolean save(PlayerCareerCache model, DatabaseWrapper databaseWrapper) {
    // Same as save, but the wrapper is passed to both the career write and the seasons write.
    boolean saved = super.save(model, databaseWrapper);
    if (model.getTournaments() != null) {
      FlowManager.getModelAdapter(SeasonsPlayerCareerCache.class).saveAll(model.getTournaments(), databaseWrapper);
    }
    return saved;
  }

  @Override
  public final String getInsertStatementQuery() {
    // No orderId column here because SQLite generates it on insert; bindToInsertStatement fills
    // these fourteen placeholders.
    return "INSERT INTO `PlayerCareerCache`(`id`,`key`,`matches`,`minutes`,`goals`,`penalty`,`goalPasses`,`goalAndPass`,`yellowCards`,`redCards`,`plusminus`,`shtrafTime`,`savesPercent`,`whitewashMatch`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes orderId, for inserts that bind an explicit key through bindToStatement.
    return "INSERT INTO `PlayerCareerCache`(`orderId`,`id`,`key`,`matches`,`minutes`,`goals`,`penalty`,`goalPasses`,`goalAndPass`,`yellowCards`,`redCards`,`plusminus`,`shtrafTime`,`savesPercent`,`whitewashMatch`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // INTEGER PRIMARY KEY AUTOINCREMENT makes SQLite assign increasing row ids, while id and key
    // are plain columns, so several rows may share the same player id.
    return "CREATE TABLE IF NOT EXISTS `PlayerCareerCache`(`orderId` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `key` TEXT, `matches` INTEGER, `minutes` INTEGER, `goals` INTEGER, `penalty` INTEGER, `goalPasses` INTEGER, `goalAndPass` INTEGER, `yellowCards` INTEGER, `redCards` INTEGER, `plusminus` INTEGER, `shtrafTime` INTEGER, `savesPercent` TEXT, `whitewashMatch` INTEGER)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `PlayerCareerCache` WHERE `orderId`=?";
  }
}
