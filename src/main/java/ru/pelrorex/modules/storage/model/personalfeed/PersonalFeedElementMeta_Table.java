/*
 * Maps PersonalFeedElementMeta rows, each naming a feed element and the chunk it belongs to
 * through parentChunkId, to a table with a generated id. New rows are bound without id, and
 * bindToStatement puts the id in slot 1 ahead of the same field binding. The boolean swipeable is
 * written as INTEGER 0 or 1 and read back as a boolean, with NULL or a missing column read as
 * false. The chunk adapter drives saveAll, updateAll and deleteAll on this adapter for a chunk's
 * element list.
 */
package ru.pelrorex.modules.storage.model.personalfeed;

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

/**
 * Adapter for PersonalFeedElementMeta with an auto-increment id; parentChunkId links a row to its
 * chunk.
 */
public final class PersonalFeedElementMeta_Table extends ModelAdapter<PersonalFeedElementMeta> {
  /**
   * auto-incremented primary key
   */
  public static final Property<Long> id = new Property<>(PersonalFeedElementMeta.class, "id");

  /**
   * Holds the owning chunk's id. The creation query declares no foreign key, so SQLite does not
   * check that the chunk exists.
   */
  public static final Property<Long> parentChunkId = new Property<>(PersonalFeedElementMeta.class, "parentChunkId");

  public static final Property<Integer> elementDocTypeId = new Property<>(PersonalFeedElementMeta.class, "elementDocTypeId");

  public static final Property<Long> elementId = new Property<>(PersonalFeedElementMeta.class, "elementId");

  public static final Property<Long> postId = new Property<>(PersonalFeedElementMeta.class, "postId");

  public static final Property<Boolean> swipeable = new Property<>(PersonalFeedElementMeta.class, "swipeable");

  /**
   * Order follows the compiled insert and the update SET list, with id first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,parentChunkId,elementDocTypeId,elementId,postId,swipeable};

  public PersonalFeedElementMeta_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PersonalFeedElementMeta> getModelClass() {
    return PersonalFeedElementMeta.class;
  }

  @Override
  public final PersonalFeedElementMeta newInstance() {
    return new PersonalFeedElementMeta();
  }

  @Override
  public final void updateAutoIncrement(PersonalFeedElementMeta model, Number id) {
    // Receives the row id SQLite generated for an insert, read as a long.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(PersonalFeedElementMeta model) {
    return model.id;
  }

  @Override
  public final ModelSaver<PersonalFeedElementMeta> createSingleModelSaver() {
    return new AutoIncrementModelSaver<PersonalFeedElementMeta>();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PersonalFeedElementMeta model,
      int start) {
    statement.bindLong(1 + start, model.parentChunkId);
    // Bound with bindLong like the other numeric columns, and read back as an int in
    // loadFromCursor.
    statement.bindLong(2 + start, model.elementDocTypeId);
    statement.bindLong(3 + start, model.elementId);
    statement.bindLong(4 + start, model.postId);
    // SQLite has no boolean type, so true is stored as 1 and false as 0.
    statement.bindLong(5 + start, model.swipeable ? 1 : 0);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, PersonalFeedElementMeta model) {
    // id takes slot 1 and the shared insert binding starts at offset 1, so parentChunkId lands on
    // slot 2 and swipeable on slot 6.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, PersonalFeedElementMeta model) {
    // Slots 1 to 6 are the SET list and slot 7 is the WHERE id; both id slots take the model's id.
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.parentChunkId);
    statement.bindLong(3, model.elementDocTypeId);
    statement.bindLong(4, model.elementId);
    statement.bindLong(5, model.postId);
    statement.bindLong(6, model.swipeable ? 1 : 0);
    statement.bindLong(7, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, PersonalFeedElementMeta model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PersonalFeedElementMeta model) {
    model.id = cursor.getLongOrDefault("id");
    model.parentChunkId = cursor.getLongOrDefault("parentChunkId");
    // Read as an int from the INTEGER column that bindLong wrote.
    model.elementDocTypeId = cursor.getIntOrDefault("elementDocTypeId");
    model.elementId = cursor.getLongOrDefault("elementId");
    model.postId = cursor.getLongOrDefault("postId");
    int index_swipeable = cursor.getColumnIndex("swipeable");
    // A missing column (index -1) or a NULL value skips getBoolean, so the field becomes false
    // rather than failing.
    if (index_swipeable != -1 && !cursor.isNull(index_swipeable)) {
      model.swipeable = cursor.getBoolean(index_swipeable);
    } else {
      model.swipeable = false;
    }
  }

  @Override
  public final boolean exists(PersonalFeedElementMeta model, DatabaseWrapper wrapper) {
    // id > 0 short-circuits, so a new element with id 0 is reported absent without a query.
    return model.id > 0 && SQLite.selectCountOf()
    .from(PersonalFeedElementMeta.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PersonalFeedElementMeta model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Six placeholders with id first, matching bindToStatement's layout.
    return "INSERT INTO `PersonalFeedElementMeta`(`id`,`parentChunkId`,`elementDocTypeId`,`elementId`,`postId`,`swipeable`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // parentChunkId carries no constraint or index in this schema.
    return "CREATE TABLE IF NOT EXISTS `PersonalFeedElementMeta`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `parentChunkId` INTEGER, `elementDocTypeId` INTEGER, `elementId` INTEGER, `postId` INTEGER, `swipeable` INTEGER)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `PersonalFeedElementMeta` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Five placeholders without id, filled by bindToInsertStatement with start 0, so SQLite
    // generates the key.
    return "INSERT INTO `PersonalFeedElementMeta`(`parentChunkId`,`elementDocTypeId`,`elementId`,`postId`,`swipeable`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`PersonalFeedElementMeta`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Seven parameters, the last of which is the WHERE id.
    return "UPDATE `PersonalFeedElementMeta` SET `id`=?,`parentChunkId`=?,`elementDocTypeId`=?,`elementId`=?,`postId`=?,`swipeable`=? WHERE `id`=?";
  }
}
