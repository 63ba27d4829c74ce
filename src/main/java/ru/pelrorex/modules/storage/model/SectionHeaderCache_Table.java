/*
 * Maps SectionHeaderCache objects to the SectionHeaderCache SQLite table for DBFlow. It supplies
 * the SQL for create, insert, update and delete, binds model fields to each statement's
 * placeholders and fills models from cursor rows. The id column is auto-incremented, so the plain
 * insert leaves it out and the new id comes back through updateAutoIncrement. Each binder must
 * list fields in the same order as the columns of its matching query. A column change therefore
 * touches the model, ALL_COLUMN_PROPERTIES, every query string and every binder together.
 */
package ru.pelrorex.modules.storage.model;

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

public final class SectionHeaderCache_Table extends ModelAdapter<SectionHeaderCache> {
  /**
   * Type Long
   */
  public static final Property<Long> id = new Property<Long>(SectionHeaderCache.class, "id");

  /**
   * Type String
   */
  public static final Property<String> key = new Property<String>(SectionHeaderCache.class, "key");

  /**
   * Type String
   */
  public static final Property<String> buttonTitle = new Property<String>(SectionHeaderCache.class, "buttonTitle");

  /**
   * Type String
   */
  public static final Property<String> title = new Property<String>(SectionHeaderCache.class, "title");

  /**
   * Type Integer
   */
  public static final Property<Integer> positionInList = new Property<Integer>(SectionHeaderCache.class, "positionInList");

  /**
   * Type String
   */
  public static final Property<String> buttonParamsBase64 = new Property<String>(SectionHeaderCache.class, "buttonParamsBase64");

  /**
   * Lists all six columns in the same order as the CREATE statement, with id first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, key, buttonTitle, title, positionInList, buttonParamsBase64};

  public SectionHeaderCache_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SectionHeaderCache> getModelClass() {
    return SectionHeaderCache.class;
  }

  @Override
  public final SectionHeaderCache newInstance() {
    return new SectionHeaderCache();
  }

  @Override
  public final void updateAutoIncrement(SectionHeaderCache model, Number id) {
    // Receives the id the database gave a newly inserted row; longValue narrows whatever Number
    // type is passed.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(SectionHeaderCache model) {
    return model.id;
  }

  @Override
  public final ModelSaver<SectionHeaderCache> createSingleModelSaver() {
    // An auto-increment saver is used because id is generated by the table (see getCreationQuery),
    // not supplied by the model.
    return new AutoIncrementModelSaver<SectionHeaderCache>();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SectionHeaderCache model,
      int start) {
    // Placeholders are offset by start. With start 0 the five fields fill ?1..?5 of
    // getInsertStatementQuery, which has no id column.
    statement.bindStringOrNull(1 + start, model.key);
    statement.bindStringOrNull(2 + start, model.buttonTitle);
    statement.bindStringOrNull(3 + start, model.title);
    statement.bindLong(4 + start, model.positionInList);
    statement.bindStringOrNull(5 + start, model.buttonParamsBase64);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SectionHeaderCache model) {
    statement.bindLong(1, model.id);
    // Binds id to ?1 and calls the insert binder with start 1, so the other fields land on ?2..?6
    // of getCompiledStatementQuery, which lists id first.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SectionHeaderCache model) {
    // Seven placeholders are bound here: id for the SET list at ?1, the five fields at ?2..?6, and
    // id again for the WHERE clause at ?7.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.key);
    statement.bindStringOrNull(3, model.buttonTitle);
    statement.bindStringOrNull(4, model.title);
    statement.bindLong(5, model.positionInList);
    statement.bindStringOrNull(6, model.buttonParamsBase64);
    statement.bindLong(7, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SectionHeaderCache model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SectionHeaderCache model) {
    // Columns are looked up by name, so their order in the cursor does not matter, and the
    // OrDefault reads fall back to a default value instead of failing.
    model.id = cursor.getLongOrDefault("id");
    model.key = cursor.getStringOrDefault("key");
    model.buttonTitle = cursor.getStringOrDefault("buttonTitle");
    model.title = cursor.getStringOrDefault("title");
    model.positionInList = cursor.getIntOrDefault("positionInList");
    model.buttonParamsBase64 = cursor.getStringOrDefault("buttonParamsBase64");
  }

  @Override
  public final boolean exists(SectionHeaderCache model, DatabaseWrapper wrapper) {
    // An id of 0 or less, as on a model that was never saved, returns false without touching the
    // database. Otherwise one count query on the id decides.
    return model.id > 0 && SQLite.selectCountOf()
    .from(SectionHeaderCache.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SectionHeaderCache model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Rows are matched by id alone. The key column has no unique constraint, so several rows may
    // share a key.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same as the insert query but with id added in front, matching the six-placeholder layout of
    // bindToStatement.
    return "INSERT INTO `SectionHeaderCache`(`id`,`key`,`buttonTitle`,`title`,`positionInList`,`buttonParamsBase64`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation a no-op, and id is the only column with a constraint.
    return "CREATE TABLE IF NOT EXISTS `SectionHeaderCache`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT, `buttonTitle` TEXT, `title` TEXT, `positionInList` INTEGER, `buttonParamsBase64` TEXT)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SectionHeaderCache` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `SectionHeaderCache`(`key`,`buttonTitle`,`title`,`positionInList`,`buttonParamsBase64`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`SectionHeaderCache`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `SectionHeaderCache` SET `id`=?,`key`=?,`buttonTitle`=?,`title`=?,`positionInList`=?,`buttonParamsBase64`=? WHERE `id`=?";
  }
}
