/*
 * Maps MatchesBlockCache to the MatchesBlockCache table with an auto-increment id, and carries
 * writes through to the block's MatchCache list. save and update first write the block row and
 * then pass getMatches() to the MatchCache adapter. delete removes the block row, then its
 * matches, then clears the in-memory list. Because getMatches queries by key whenever the list is
 * empty, these cascades and loadFromCursor reach stored matches even if none were set on the
 * model.
 */
package ru.pelrorex.modules.storage.model.match;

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

public final class MatchesBlockCache_Table extends ModelAdapter<MatchesBlockCache> {
  public static final Property<Long> id = new Property<Long>(MatchesBlockCache.class, "id");

  public static final Property<String> key = new Property<String>(MatchesBlockCache.class, "key");

  public static final Property<String> buttonTitle = new Property<String>(MatchesBlockCache.class, "buttonTitle");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,key,buttonTitle};

  public MatchesBlockCache_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public Class<MatchesBlockCache> getModelClass() {
    return MatchesBlockCache.class;
  }

  @Override
  public String getTableName() {
    return "`MatchesBlockCache`";
  }

  @Override
  public MatchesBlockCache newInstance() {
    return new MatchesBlockCache();
  }

  @Override
  public void updateAutoIncrement(MatchesBlockCache model, Number id) {
    model.id = id.longValue();
  }

  @Override
  public Number getAutoIncrementingId(MatchesBlockCache model) {
    return model.id;
  }

  @Override
  public ModelSaver<MatchesBlockCache> createSingleModelSaver() {
    // The auto-increment saver inserts through getInsertStatementQuery, which omits id, and writes
    // the new row id back into the model through updateAutoIncrement.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public void bindToStatement(DatabaseStatement statement, MatchesBlockCache model) {
    // Binds id at position 1, then calls bindToInsertStatement with start 1 so key and buttonTitle
    // land at 2 and 3, matching the three-column compiled INSERT.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public void bindToDeleteStatement(DatabaseStatement statement, MatchesBlockCache model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public boolean delete(MatchesBlockCache model) {
    // The block row is deleted first. Its matches are then found through getMatches by key, which
    // runs a query if the list was never loaded.
    boolean deleted = super.delete(model);
    if (model.getMatches() != null ) {
      FlowManager.getModelAdapter(MatchCache.class).deleteAll(model.getMatches());
    }

    // Clearing the list means a later getMatches call queries the database again.
    model.matches = null;
    return deleted;
  }

  @Override
  public boolean save(MatchesBlockCache model) {
    boolean saved = super.save(model);
    if (model.getMatches() != null ) {
      FlowManager.getModelAdapter(MatchCache.class).saveAll(model.getMatches());
    }

    return saved;
  }

  @Override
  public boolean update(MatchesBlockCache model) {
    boolean updated = super.update(model);
    if (model.getMatches() != null ) {
      FlowManager.getModelAdapter(MatchCache.class).updateAll(model.getMatches());
    }

    return updated;
  }

  @Override
  public boolean save(MatchesBlockCache model, DatabaseWrapper wrapper) {
    // Follows the same order as save(model), but the matches are saved through the same wrapper as
    // the block row.
    boolean saved = super.save(model, wrapper);
    if (model.getMatches() != null ) {
      FlowManager.getModelAdapter(MatchCache.class).saveAll(model.getMatches(), wrapper);
    }

    return saved;
  }

  @Override
  public String getCompiledStatementQuery() {
    return "INSERT INTO `MatchesBlockCache`(`id`,`key`,`buttonTitle`) VALUES (?,?,?)";
  }

  @Override
  public String getInsertStatementQuery() {
    // Leaves id out so SQLite assigns it from AUTOINCREMENT.
    return "INSERT INTO `MatchesBlockCache`(`key`,`buttonTitle`) VALUES (?,?)";
  }

  @Override
  public void bindToInsertStatement(DatabaseStatement statement, MatchesBlockCache model, int start) {
    // With start 0, key and buttonTitle fill placeholders 1 and 2 of the insert query.
    // bindToStatement passes start 1 to shift them to 2 and 3.
    statement.bindStringOrNull(1 + start, model.key);
    statement.bindStringOrNull(2 + start, model.buttonTitle);
  }

  @Override
  public void bindToUpdateStatement(DatabaseStatement statement, MatchesBlockCache model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.key);
    statement.bindStringOrNull(3, model.buttonTitle);
    // The fourth placeholder is the WHERE id, so the row is matched on its current id.
    statement.bindLong(4, model.id);
  }

  @Override
  public String getUpdateStatementQuery() {
    return "UPDATE `MatchesBlockCache` SET `id`=?,`key`=?,`buttonTitle`=? WHERE `id`=?";
  }

  @Override
  public String getDeleteStatementQuery() {
    return "DELETE FROM `MatchesBlockCache` WHERE `id`=?";
  }

  @Override
  public String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `MatchesBlockCache`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT, `buttonTitle` TEXT)";
  }

  @Override
  public void loadFromCursor(FlowCursor cursor, MatchesBlockCache model) {
    model.id = cursor.getLongOrDefault("id");
    model.key = cursor.getStringOrDefault("key");
    model.buttonTitle = cursor.getStringOrDefault("buttonTitle");
    // Loads the block's matches as soon as the row is read, which costs one MatchCache query for
    // each block loaded.
    model.getMatches();
  }

  @Override
  public boolean exists(MatchesBlockCache model, DatabaseWrapper wrapper) {
    // An id of 0 or less means the block was never inserted, so this returns false without running
    // a query.
    return model.id > 0 && SQLite.selectCountOf()
    .from(MatchesBlockCache.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public OperatorGroup getPrimaryConditionClause(MatchesBlockCache model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
