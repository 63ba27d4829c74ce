/*
 * DBFlow adapter that maps FavouriteCategory to the `favourite_category` table. It has an int
 * auto-increment id and one categoryId column. The id generated on insert is written back through
 * updateAutoIncrement. Updates, deletes and existence checks then address the row by that id.
 */
package ru.pelrorex.modules.storage.model.categories;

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

public final class FavouriteCategory_Table extends ModelAdapter<FavouriteCategory> {
  public static final Property<Integer> id = new Property<Integer>(FavouriteCategory.class, "id");

  /**
   * The creation query declares no foreign key or unique constraint on this column, so the same
   * categoryId can appear in several rows.
   */
  public static final Property<Long> categoryId = new Property<Long>(FavouriteCategory.class, "categoryId");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,categoryId};

  public FavouriteCategory_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<FavouriteCategory> getModelClass() {
    return FavouriteCategory.class;
  }

  @Override
  public final FavouriteCategory newInstance() {
    return new FavouriteCategory();
  }

  @Override
  public final void updateAutoIncrement(FavouriteCategory model, Number id) {
    // Narrows the generated row id to int because the model's id is an int.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(FavouriteCategory model) {
    return model.getId();
  }

  @Override
  public final ModelSaver<FavouriteCategory> createSingleModelSaver() {
    AutoIncrementModelSaver<FavouriteCategory> modelSaver = new AutoIncrementModelSaver<FavouriteCategory>();
    return modelSaver;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, FavouriteCategory model,
      int start) {
    // With start 0 this fills the single placeholder of the insert query. bindToStatement passes
    // start 1, so categoryId lands at position 2 after id.
    statement.bindLong(start + 1, model.getCategoryId());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, FavouriteCategory model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, FavouriteCategory model) {
    // Three placeholders: the new id, the categoryId, and the old id again in the WHERE clause.
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getCategoryId());
    statement.bindLong(3, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, FavouriteCategory model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, FavouriteCategory model) {
    // A missing or NULL column leaves the model with a default value instead of failing.
    model.setId(cursor.getIntOrDefault("id"));
    model.setCategoryId(cursor.getLongOrDefault("categoryId"));
  }

  @Override
  public final boolean exists(FavouriteCategory model, DatabaseWrapper wrapper) {
    // An id of 0 or less means the row was never inserted, so no count query is issued.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(FavouriteCategory.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(FavouriteCategory model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `favourite_category`(`id`,`categoryId`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `favourite_category`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `categoryId` INTEGER)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `favourite_category` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out id so that SQLite generates it. The compiled query above includes id when the
    // caller supplies one.
    return "INSERT INTO `favourite_category`(`categoryId`) VALUES (?)";
  }

  @Override
  public final String getTableName() {
    return "`favourite_category`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `favourite_category` SET `id`=?,`categoryId`=? WHERE `id`=?";
  }
}
