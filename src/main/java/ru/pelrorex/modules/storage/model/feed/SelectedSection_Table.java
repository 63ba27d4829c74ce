/*
 * Maps SelectedSection objects to the SelectedSection table for DBFlow. categoryId is the primary
 * key and is supplied by the caller rather than generated, so inserts, updates, deletes and
 * existence checks all locate the row by that value. The bind methods fill the placeholders of the
 * matching SQL strings in the order their columns appear.
 */
package ru.pelrorex.modules.storage.model.feed;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class SelectedSection_Table extends ModelAdapter<SelectedSection> {

  public static final Property<Long> categoryId = new Property<>(SelectedSection.class, "categoryId");

  public static final Property<String> sectionName = new Property<>(SelectedSection.class, "sectionName");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{categoryId,sectionName};

  public SelectedSection_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SelectedSection> getModelClass() {
    return SelectedSection.class;
  }

  @Override
  public final SelectedSection newInstance() {
    return new SelectedSection();
  }

  /**
   * Binds categoryId and then sectionName at start+1 and start+2, following the column order of
   * getCompiledStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
      SelectedSection selectedSection, int start) {
    sqLiteStatement.bindLong(1 + start, selectedSection.categoryId);
    sqLiteStatement.bindStringOrNull(2 + start, selectedSection.sectionName);
  }

  /**
   * categoryId goes into both the SET list and the WHERE clause, so the row keeps its key. If
   * categoryId is changed on an object before updating, the update targets the row with the new
   * key, not the old one.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement,
      SelectedSection selectedSection) {
    sqLiteStatement.bindLong(1, selectedSection.categoryId);
    sqLiteStatement.bindStringOrNull(2, selectedSection.sectionName);
    sqLiteStatement.bindLong(3, selectedSection.categoryId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement,
      SelectedSection selectedSection) {
    sqLiteStatement.bindLong(1, selectedSection.categoryId);
  }

  /**
   * A missing or NULL column falls back to 0 or null.
   */
  @Override
  public final void loadFromCursor(FlowCursor flowCursor, SelectedSection selectedSection) {
    selectedSection.categoryId = flowCursor.getLongOrDefault("categoryId");
    selectedSection.sectionName = flowCursor.getStringOrDefault("sectionName");
  }

  /**
   * No key guard precedes the query, so categoryId 0 is checked like any other key.
   */
  @Override
  public final boolean exists(SelectedSection selectedSection,
      DatabaseWrapper databaseWrapper) {
    return SQLite.selectCountOf()
        .from(SelectedSection.class).where(getPrimaryConditionClause(selectedSection)).hasData(databaseWrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(
      SelectedSection selectedSection) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(categoryId.eq(selectedSection.categoryId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `SelectedSection`(`categoryId`,`sectionName`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The key has no AUTOINCREMENT, so inserting a second row with an existing categoryId violates
    // the primary key constraint.
    return "CREATE TABLE IF NOT EXISTS `SelectedSection`(`categoryId` INTEGER, `sectionName` TEXT, PRIMARY KEY(`categoryId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SelectedSection` WHERE `categoryId`=?";
  }

  @Override
  public final String getTableName() {
    return "`SelectedSection`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `SelectedSection` SET `categoryId`=?,`sectionName`=? WHERE `categoryId`=?";
  }
}
