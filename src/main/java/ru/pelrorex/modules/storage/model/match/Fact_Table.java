/*
 * Maps Fact objects to rows of the `facts` SQLite table for DBFlow. The two column properties
 * describe `id` and `content`. The bind methods fill the positional `?` parameters of the insert,
 * update and delete SQL strings further down, and loadFromCursor copies a row back into a Fact.
 * `id` is the primary key: getPrimaryConditionClause builds the `id` match that exists() counts
 * with. Parameter positions in each bind method must follow the column order in the matching SQL
 * string.
 */
package ru.pelrorex.modules.storage.model.match;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class Fact_Table extends ModelAdapter<Fact> {

  public static final Property<Long> id = new Property<Long>(Fact.class, "id");

  public static final Property<String> content = new Property<String>(Fact.class, "content");

  /**
   * Order is id then content, the same order as the columns in the insert and update SQL.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, content};

  public Fact_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Fact> getModelClass() {
    return Fact.class;
  }

  @Override
  public final Fact newInstance() {
    return new Fact();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Fact model, int start) {
    statement.bindLong(1 + start, model.id);
    // A null content is bound as SQL NULL rather than failing.
    statement.bindStringOrNull(2 + start, model.content);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Fact model) {
    // Positions 1 and 2 fill the SET list, and position 3 fills the WHERE `id`=? match with the
    // same id, so the row keyed by the model's current id is rewritten in place.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.content);
    statement.bindLong(3, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Fact model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Fact model) {
    // Both reads fall back to a default when the column is absent from the cursor or holds NULL.
    model.id = cursor.getLongOrDefault("id");
    model.content = cursor.getStringOrDefault("content");
  }

  @Override
  public final boolean exists(Fact model, DatabaseWrapper wrapper) {
    // Counts rows whose id equals the model's id and reports true when the count is non-zero.
    return SQLite.selectCountOf()
        .from(Fact.class)
        .where(getPrimaryConditionClause(model))
        .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Fact model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `facts`(`id`,`content`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `facts`(`id` INTEGER, `content` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `facts` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`facts`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `facts` SET `id`=?,`content`=? WHERE `id`=?";
  }
}
