/*
 * DBFlow adapter that maps Category to the `Category` table, whose auto-increment primary key is
 * orderId. After an insert the saver writes the generated key back through updateAutoIncrement.
 * All bind methods and loadFromCursor use the same column order as ALL_COLUMN_PROPERTIES: orderId,
 * id, name, link, newCategory, tag, popular. Save, update and delete identify a row by orderId
 * only, never by id.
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

public final class Category_Table extends ModelAdapter<Category> {
  /**
   * Primary Key
   */
  public static final Property<Long> orderId = new Property<Long>(Category.class, "orderId");

  public static final Property<Long> id = new Property<Long>(Category.class, "id");

  public static final Property<String> name = new Property<String>(Category.class, "name");

  public static final Property<String> link = new Property<String>(Category.class, "link");

  public static final Property<Boolean> newCategory = new Property<Boolean>(Category.class, "newCategory");

  public static final Property<Boolean> tag = new Property<Boolean>(Category.class, "tag");

  public static final Property<Boolean> popular = new Property<Boolean>(Category.class, "popular");

  /**
   * The order here matches the column order of the creation and compiled insert queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{orderId,id,name,link,newCategory,tag,popular};

  public Category_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Category> getModelClass() {
    return Category.class;
  }

  @Override
  public final Category newInstance() {
    return new Category();
  }

  @Override
  public final void updateAutoIncrement(Category model, Number id) {
    // Stores the row id that the database generated on insert, so later updates and deletes
    // address that row.
    model.orderId = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Category model) {
    return model.orderId;
  }

  @Override
  public final ModelSaver<Category> createSingleModelSaver() {
    // The auto-increment saver pairs with getAutoIncrementingId and updateAutoIncrement, so that
    // orderId comes from the database rather than from the caller.
    AutoIncrementModelSaver<Category> modelSaver = new AutoIncrementModelSaver<Category>();
    return modelSaver;
  }

  /**
   * Binds the six non-key columns at start+1 through start+6. With start 0 they fill placeholders
   * 1 to 6 of the insert query, which omits orderId. bindToStatement passes start 1, which shifts
   * them to 2 to 7 behind orderId.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Category model, int start) {
    statement.bindLong(start + 1, model.getId());
    statement.bindStringOrNull(start + 2, model.getName());
    statement.bindStringOrNull(start + 3, model.getLink());
    // The flags live in INTEGER columns, so true is written as 1 and false as 0.
    statement.bindLong(start + 4, model.isNewCategory() ? 1L : 0L);
    statement.bindLong(start + 5, model.isTag() ? 1L : 0L);
    statement.bindLong(start + 6, model.isPopular() ? 1L : 0L);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Category model) {
    statement.bindLong(1, model.orderId);
    // Fills placeholder 1 with orderId, then offsets the rest by one to match the seven
    // placeholders of getCompiledStatementQuery.
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * The update query has eight placeholders: the seven SET values in column order, then orderId
   * again at 8 for the WHERE clause.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Category model) {
    statement.bindLong(1, model.orderId);
    statement.bindLong(2, model.getId());
    statement.bindStringOrNull(3, model.getName());
    statement.bindStringOrNull(4, model.getLink());
    statement.bindLong(5, model.isNewCategory() ? 1L : 0L);
    statement.bindLong(6, model.isTag() ? 1L : 0L);
    statement.bindLong(7, model.isPopular() ? 1L : 0L);
    statement.bindLong(8, model.orderId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Category model) {
    statement.bindLong(1, model.orderId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Category model) {
    // The OrDefault getters leave the model with a default value instead of failing when a column
    // is missing or NULL.
    model.orderId = cursor.getLongOrDefault("orderId");
    model.setId(cursor.getLongOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setLink(cursor.getStringOrDefault("link"));
    // getColumnIndex returns -1 when the cursor lacks the column. That case and a NULL value both
    // leave the flag false, which is the same as the tag and popular blocks below.
    int index_newCategory = cursor.getColumnIndex("newCategory");
    if(index_newCategory != -1 && !cursor.isNull(index_newCategory)) {
      model.setNewCategory(cursor.getBoolean(index_newCategory));
    } else {
      model.setNewCategory(false);
    }
    int index_tag = cursor.getColumnIndex("tag");
    if(index_tag != -1 && !cursor.isNull(index_tag)) {
      model.setTag(cursor.getBoolean(index_tag));
    } else {
      model.setTag(false);
    }
    int index_popular = cursor.getColumnIndex("popular");
    if(index_popular != -1 && !cursor.isNull(index_popular)) {
      model.setPopular(cursor.getBoolean(index_popular));
    } else {
      model.setPopular(false);
    }
  }

  @Override
  public final boolean exists(Category model, DatabaseWrapper wrapper) {
    // A model whose orderId is 0 or less has never been inserted. It is reported as absent without
    // running a query.
    return model.orderId > 0 && SQLite.selectCountOf()
    .from(Category.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Category model) {
    // Matches on orderId only, so this clause treats two rows sharing the same id as separate
    // rows.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(orderId.eq(model.orderId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Category`(`orderId`,`id`,`name`,`link`,`newCategory`,`tag`,`popular`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Category`(`orderId` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `link` TEXT, `newCategory` INTEGER, `tag` INTEGER, `popular` INTEGER)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Category` WHERE `orderId`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out orderId so that SQLite assigns it during the insert.
    return "INSERT INTO `Category`(`id`,`name`,`link`,`newCategory`,`tag`,`popular`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`Category`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Category` SET `orderId`=?,`id`=?,`name`=?,`link`=?,`newCategory`=?,`tag`=?,`popular`=? WHERE `orderId`=?";
  }
}
