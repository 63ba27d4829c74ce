/*
 * Maps IndexVideoGalleryCache objects to rows of the `IndexVideoGalleryCache` SQLite table through
 * DBFlow's ModelAdapter, with an AUTOINCREMENT `id` and a text `key`. The insert query binds only
 * `key` and lets SQLite generate `id`; the auto-increment saver then writes that id back through
 * updateAutoIncrement. The row-level save, update and delete each run the base operation first.
 * Each then repeats the same operation on the gallery's IndexVideoCache list through that class's
 * adapter, but only when getVideos() returns a non-null list. Loading a row sets `id` and `key`
 * and then calls getVideos().
 */
package ru.pelrorex.modules.storage.model;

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

public final class IndexVideoGalleryCache_Table extends ModelAdapter<IndexVideoGalleryCache> {

  /**
   * Primary key generated by SQLite on insert; exists() treats any value of 0 or below as absent
   * without querying.
   */
  public static final Property<Long> id = new Property<Long>(IndexVideoGalleryCache.class, "id");

  public static final Property<String> key = new Property<String>(IndexVideoGalleryCache.class, "key");

  /**
   * Same order as the columns in the creation query and the compiled insert.
   */
  public final static IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,key};

  public IndexVideoGalleryCache_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<IndexVideoGalleryCache> getModelClass() {
    return IndexVideoGalleryCache.class;
  }

  @Override
  public final IndexVideoGalleryCache newInstance() {
    return new IndexVideoGalleryCache();
  }

  @Override
  public final void updateAutoIncrement(IndexVideoGalleryCache model, Number id) {
    // Receives the row id that the insert produced, so later update and delete calls bind the
    // right row.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(IndexVideoGalleryCache model) {
    return model.id;
  }

  @Override
  public final ModelSaver<IndexVideoGalleryCache> createSingleModelSaver() {
    // This saver depends on getAutoIncrementingId and updateAutoIncrement to read and store the
    // generated id.
    return new AutoIncrementModelSaver<IndexVideoGalleryCache>();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      IndexVideoGalleryCache model, int startBindIndex) {
    // `key` is the only insert parameter because `id` is left to AUTOINCREMENT. startBindIndex
    // shifts its position: with 0 (the insert query) it lands at position 1, and with 1 (from
    // bindToStatement) at position 2.
    statement.bindStringOrNull(1 + startBindIndex, model.key);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, IndexVideoGalleryCache model) {
    // Fills the compiled insert (`id`,`key`): id goes to position 1, then key is bound with offset
    // 1 and lands at position 2.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, IndexVideoGalleryCache model) {
    // Three positions follow the update query: id and key for SET, then id again for WHERE, so the
    // row is rewritten under its own id.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.key);
    statement.bindLong(3, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      IndexVideoGalleryCache model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, IndexVideoGalleryCache model) {
    model.id = cursor.getLongOrDefault("id");
    model.key = cursor.getStringOrDefault("key");
    // Runs only after id and key are set; the returned list is not used here.
    model.getVideos();
  }

  @Override
  public final boolean exists(IndexVideoGalleryCache model, DatabaseWrapper wrapper) {
    // An id of 0 or below short-circuits to false; otherwise this counts the rows that match the
    // primary-key clause.
    return model.id > 0 && SQLite.selectCountOf()
    .from(IndexVideoGalleryCache.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(IndexVideoGalleryCache model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final boolean delete(IndexVideoGalleryCache model) {
    // The parent row is deleted first, and the child videos are deleted whether or not that
    // succeeded. The returned flag reports only the parent.
    boolean successful = super.delete(model);

    if (model.getVideos() != null) {
      FlowManager.getModelAdapter(IndexVideoCache.class).deleteAll(model.getVideos());
    }

    // After the cascade the model no longer holds the deleted child list.
    model.videos = null;
    return successful;
  }

  @Override
  public final boolean save(IndexVideoGalleryCache model) {
    // Parent first, then the children; the result reflects only the parent row, not the children's
    // saves.
    boolean successful = super.save(model);

    if (model.getVideos() != null) {
      FlowManager.getModelAdapter(IndexVideoCache.class).saveAll(model.getVideos());
    }
    return successful;
  }

  @Override
  public final boolean update(IndexVideoGalleryCache model) {
    boolean successful = super.update(model);
    if (model.getVideos() != null) {
      FlowManager.getModelAdapter(IndexVideoCache.class).updateAll(model.getVideos());
    }
    return successful;
  }

  /**
   * The children are saved through the same wrapper as the parent, so both writes use the same
   * database handle.
   */
  @Override
  public final boolean save(IndexVideoGalleryCache model, DatabaseWrapper wrapper) {
    boolean successful = super.save(model, wrapper);

    if (model.getVideos() != null) {
      FlowManager.getModelAdapter(IndexVideoCache.class).saveAll(model.getVideos(), wrapper);
    }

    return successful;
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `IndexVideoGalleryCache`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // `id` is omitted so that SQLite assigns it.
    return "INSERT INTO `IndexVideoGalleryCache`(`key`) VALUES (?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Parameter order here is what bindToUpdateStatement binds: id, key, then id for WHERE.
    return "UPDATE `IndexVideoGalleryCache` SET `id`=?,`key`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `IndexVideoGalleryCache` WHERE `id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Compiled insert that carries an explicit id; it is bound by bindToStatement.
    return "INSERT INTO `IndexVideoGalleryCache`(`id`,`key`) VALUES (?,?)";
  }

  @Override
  public final String getTableName() {
    return "`IndexVideoGalleryCache`";
  }
}
