/*
 * Maps PushMessage objects to the `pushes` table, with columns `id` and `text`, through DBFlow's
 * ModelAdapter. There is no auto-increment here: `id` is a plain primary key taken from the model,
 * so every insert binds both the id and the text. Update rewrites both columns of the row whose id
 * matches. Delete uses the id alone, and exists counts rows with that id.
 */
package ru.pelrorex.modules.storage.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class PushMessage_Table extends ModelAdapter<PushMessage> {

  public static final Property<Long> id = new Property<Long>(PushMessage.class, "id");

  public static final Property<String> text = new Property<String>(PushMessage.class, "text");

  /**
   * Same order as the columns in the creation query and the compiled insert.
   */
  public final static IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,text};

  public PushMessage_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PushMessage> getModelClass() {
    return PushMessage.class;
  }

  @Override
  public final PushMessage newInstance() {
    return new PushMessage();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PushMessage model,
      int startBindIndex) {
    // With startBindIndex 0, the id goes to position 1 and the text to position 2, matching the
    // compiled insert (`id`,`text`).
    statement.bindLong(1 + startBindIndex, model.id);
    statement.bindStringOrNull(2 + startBindIndex, model.text);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, PushMessage model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.text);
    // id is bound twice, once for SET and once for the WHERE clause of the update query.
    statement.bindLong(3, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, PushMessage model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PushMessage model) {
    model.id = cursor.getLongOrDefault("id");
    model.text = cursor.getStringOrDefault("text");
  }

  @Override
  public final boolean exists(PushMessage model, DatabaseWrapper wrapper) {
    // There is no id > 0 shortcut, so an id of 0 is looked up like any other.
    return SQLite.selectCountOf()
    .from(PushMessage.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PushMessage model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // The primary key has no ON CONFLICT clause, so inserting an id that already exists fails with
    // SQLite's default abort.
    return "CREATE TABLE IF NOT EXISTS `pushes`(`id` INTEGER, `text` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `pushes` SET `id`=?,`text`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `pushes` WHERE `id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Used with bindToInsertStatement; the id comes from the model.
    return "INSERT INTO `pushes`(`id`,`text`) VALUES (?,?)";
  }

  @Override
  public final String getTableName() {
    return "`pushes`";
  }
}
