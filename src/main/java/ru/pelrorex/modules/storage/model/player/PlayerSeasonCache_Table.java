/*
 * Maps PlayerSeasonCache to the SQLite table PlayerSeasonCache for DBFlow, with a composite
 * primary key of key and id and no generated column. The bind methods fill the positional
 * placeholders of the INSERT, UPDATE and DELETE strings in column order, and loadFromCursor copies
 * a row back and then loads the season's tournaments. save, update and delete cascade to those
 * tournaments through getTournaments.
 */
package ru.pelrorex.modules.storage.model.player;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class PlayerSeasonCache_Table extends ModelAdapter<PlayerSeasonCache> {
  /**
   * Column handles; key and id together form the primary clause used by exists and match the bound
   * WHERE clauses.
   */
  public static final Property<String> key = new Property<String>(PlayerSeasonCache.class, "key");

  public static final Property<Long> id = new Property<Long>(PlayerSeasonCache.class, "id");

  public static final Property<String> name = new Property<String>(PlayerSeasonCache.class, "name");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{key,id,name};

  public PlayerSeasonCache_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PlayerSeasonCache> getModelClass() {
    return PlayerSeasonCache.class;
  }

  @Override
  public final String getTableName() {
    return "`PlayerSeasonCache`";
  }

  @Override
  public final PlayerSeasonCache newInstance() {
    return new PlayerSeasonCache();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PlayerSeasonCache model,
      int start) {
    // Binds key, id and name at start+1 to start+3 in the column order of
    // getCompiledStatementQuery; a null key or name is bound as SQL NULL.
    statement.bindStringOrNull(1 + start, model.key);
    statement.bindLong(2 + start, model.id);
    statement.bindStringOrNull(3 + start, model.name);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, PlayerSeasonCache model) {
    // Placeholders 1 to 3 set all columns, and key and id are bound again at 4 and 5 for the WHERE
    // clause, so the update looks for the row under the key and id the model holds now.
    statement.bindStringOrNull(1 , model.key);
    statement.bindLong(2 , model.id);
    statement.bindStringOrNull(3 , model.name);
    statement.bindStringOrNull(4 , model.key);
    statement.bindLong(5 , model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, PlayerSeasonCache model) {
    statement.bindStringOrNull(1 , model.key);
    statement.bindLong(2 , model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PlayerSeasonCache model) {
    model.key = cursor.getStringOrDefault("key");
    model.id = cursor.getLongOrDefault("id");
    model.name = cursor.getStringOrDefault("name");
    // Loads tournaments whose key and seasonId match this row, so every season read runs one
    // tournament query.
    model.getTournaments();
  }

  @Override
  public final boolean exists(PlayerSeasonCache model, DatabaseWrapper databaseWrapper) {
    // With no auto-increment key there is no early return: existence is always checked by counting
    // rows that match both key and id.
    return SQLite.selectCountOf()
    .from(PlayerSeasonCache.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PlayerSeasonCache model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(key.eq(model.key));
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `PlayerSeasonCache` SET `key`=?,`id`=?,`name`=? WHERE `key`=? AND `id`=?";
  }

  @Override
  public final boolean delete(PlayerSeasonCache model) {
    // The season row is deleted first, then its held or queried tournaments; tournaments is
    // cleared so a later getTournaments call queries again.
    boolean deleted = super.delete(model);
    if (model.getTournaments() != null) {
      FlowManager.getModelAdapter(PlayerTournamentCache.class).deleteAll(model.getTournaments());
    }
    model.tournaments = null;
    return deleted;
  }

  @Override
  public final boolean save(PlayerSeasonCache model) {
    // The flag reports only the season row; the tournament list, loaded first if empty, is saved
    // after it.
    boolean saved = super.save(model);
    if (model.getTournaments() != null) {
      FlowManager.getModelAdapter(PlayerTournamentCache.class).saveAll(model.getTournaments());
    }
    return saved;
  }

  @Override
  public final boolean update(PlayerSeasonCache model) {
    // Season row first, then each held or loaded tournament is updated; the result reflects the
    // season row alone.
    boolean updated = super.update(model);
    if (model.getTournaments() != null) {
      FlowManager.getModelAdapter(PlayerTournamentCache.class).updateAll(model.getTournaments());
    }
    return updated;
  }

  @Override
  public final boolean save(PlayerSeasonCache model, DatabaseWrapper databaseWrapper) {
    // Same as save, but the wrapper is passed to both the season write and the tournament write.
    boolean saved = super.save(model, databaseWrapper);
    if (model.getTournaments() != null) {
      FlowManager.getModelAdapter(PlayerTournamentCache.class).saveAll(model.getTournaments(), databaseWrapper);
    }
    return saved;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `PlayerSeasonCache`(`key`,`id`,`name`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The composite PRIMARY KEY rejects a second row with the same key and id, and exists, update
    // and delete all match on both columns.
    return "CREATE TABLE IF NOT EXISTS `PlayerSeasonCache`(`key` TEXT, `id` INTEGER, `name` TEXT, PRIMARY KEY(`key`, `id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `PlayerSeasonCache` WHERE `key`=? AND `id`=?";
  }
}
