/*
 * Maps SectionTitleCache objects to the SectionTitleCache SQLite table for DBFlow. It provides the
 * create, insert, update and delete SQL, binds model fields to placeholders and fills models from
 * cursor rows by column name. The id is generated by the table, so the plain insert omits it and
 * the value returns through updateAutoIncrement. Every binder has to follow the column order of
 * its matching query string. Any new column must be added to the model, ALL_COLUMN_PROPERTIES, the
 * queries and the binders together.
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

public final class SectionTitleCache_Table extends ModelAdapter<SectionTitleCache> {
  /**
   * Type Long
   */
  public static final Property<Long> id = new Property<Long>(SectionTitleCache.class, "id");

  /**
   * Type String
   */
  public static final Property<String> key = new Property<String>(SectionTitleCache.class, "key");

  /**
   * Type Integer
   */
  public static final Property<Integer> positionInList = new Property<Integer>(SectionTitleCache.class, "positionInList");

  /**
   * Type String
   */
  public static final Property<String> sectionTitle = new Property<String>(SectionTitleCache.class, "sectionTitle");

  /**
   * Type Integer
   */
  public static final Property<Integer> sectionDocTypeId = new Property<Integer>(SectionTitleCache.class, "sectionDocTypeId");

  /**
   * Holds all five columns in CREATE order, with id first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, key, positionInList, sectionTitle, sectionDocTypeId};

  public SectionTitleCache_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SectionTitleCache> getModelClass() {
    return SectionTitleCache.class;
  }

  @Override
  public final SectionTitleCache newInstance() {
    return new SectionTitleCache();
  }

  @Override
  public final void updateAutoIncrement(SectionTitleCache model, Number id) {
    // Stores the id the database assigned on insert, narrowed from Number with longValue.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(SectionTitleCache model) {
    return model.id;
  }

  @Override
  public final ModelSaver<SectionTitleCache> createSingleModelSaver() {
    // The auto-increment saver matches the AUTOINCREMENT id column, whose value comes from the
    // table rather than the caller.
    return new AutoIncrementModelSaver<SectionTitleCache>();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SectionTitleCache model,
      int start) {
    // With start 0 these four fields fill ?1..?4 of getInsertStatementQuery. The two int fields
    // are widened to long by bindLong.
    statement.bindStringOrNull(1 + start, model.key);
    statement.bindLong(2 + start, model.positionInList);
    statement.bindStringOrNull(3 + start, model.sectionTitle);
    statement.bindLong(4 + start, model.sectionDocTypeId);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SectionTitleCache model) {
    // Putting id at ?1 and passing start 1 shifts the fields to ?2..?5, matching
    // getCompiledStatementQuery, where id comes first.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SectionTitleCache model) {
    // Six placeholders are bound here: id for SET at ?1, the four fields at ?2..?5, and id again
    // for WHERE at ?6.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.key);
    statement.bindLong(3, model.positionInList);
    statement.bindStringOrNull(4, model.sectionTitle);
    statement.bindLong(5, model.sectionDocTypeId);
    statement.bindLong(6, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SectionTitleCache model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SectionTitleCache model) {
    // Reads by column name, and a missing or null value yields a default instead of an exception.
    model.id = cursor.getLongOrDefault("id");
    model.key = cursor.getStringOrDefault("key");
    model.positionInList = cursor.getIntOrDefault("positionInList");
    model.sectionTitle = cursor.getStringOrDefault("sectionTitle");
    model.sectionDocTypeId = cursor.getIntOrDefault("sectionDocTypeId");
  }

  @Override
  public final boolean exists(SectionTitleCache model, DatabaseWrapper wrapper) {
    // Unsaved models with id 0 or below short-circuit to false, and any other id is checked with a
    // count query.
    return model.id > 0 && SQLite.selectCountOf()
    .from(SectionTitleCache.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SectionTitleCache model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only id identifies a row, so rows with the same key stay distinct.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The plain insert plus the id column, laid out for bindToStatement's five placeholders.
    return "INSERT INTO `SectionTitleCache`(`id`,`key`,`positionInList`,`sectionTitle`,`sectionDocTypeId`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets creation run again without error, and key carries no uniqueness rule.
    return "CREATE TABLE IF NOT EXISTS `SectionTitleCache`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT, `positionInList` INTEGER, `sectionTitle` TEXT, `sectionDocTypeId` INTEGER)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SectionTitleCache` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `SectionTitleCache`(`key`,`positionInList`,`sectionTitle`,`sectionDocTypeId`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`SectionTitleCache`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `SectionTitleCache` SET `id`=?,`key`=?,`positionInList`=?,`sectionTitle`=?,`sectionDocTypeId`=? WHERE `id`=?";
  }
}
