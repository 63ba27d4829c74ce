/*
 * Persists StatusDraft objects to a table with an SQLite-generated id, and passes their attached
 * hash tags to the StatusDraftHashTag adapter after each save, update or delete of the draft row.
 * AutoIncrementModelSaver handles saving and writes the generated id back through
 * updateAutoIncrement; exists reports any draft with id zero or below as absent without querying.
 * The hash tag rows carry no draft id, so the link between a draft and its tags is held only by
 * the draft's attachedHashTags list.
 */
package ru.pelrorex.modules.storage.model.statuses;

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

/**
 * Adapter for StatusDraft with an auto-increment id. Saving, updating and deleting a draft do the
 * same to the hash tags getAttachedHashTags returns.
 */
public final class StatusDraft_Table extends ModelAdapter<StatusDraft> {
  /**
   * auto-incremented primary key
   */
  public static final Property<Long> id = new Property<>(StatusDraft.class, "id");

  public static final Property<String> text = new Property<>(StatusDraft.class, "text");

  public static final Property<String> attachedWebUrl = new Property<>(StatusDraft.class, "attachedWebUrl");

  public static final Property<String> attachedFileUri = new Property<>(StatusDraft.class, "attachedFileUri");

  /**
   * Order matches the compiled insert and the update SET list, with id first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, text, attachedWebUrl, attachedFileUri};

  public StatusDraft_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<StatusDraft> getModelClass() {
    return StatusDraft.class;
  }

  @Override
  public final StatusDraft newInstance() {
    return new StatusDraft();
  }

  @Override
  public final void updateAutoIncrement(StatusDraft model, Number id) {
    // Called with the row id SQLite generated for an insert.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(StatusDraft model) {
    return model.id;
  }

  @Override
  public final ModelSaver<StatusDraft> createSingleModelSaver() {
    return new AutoIncrementModelSaver<StatusDraft>();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StatusDraft model,
      int start) {
    // With start 0 these fill slots 1 to 3 of the insert without id; with start 1 they fill slots
    // 2 to 4 after the id.
    statement.bindStringOrNull(1 + start, model.text);
    statement.bindStringOrNull(2 + start, model.attachedWebUrl);
    statement.bindStringOrNull(3 + start, model.attachedFileUri);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, StatusDraft model) {
    // Puts the id in slot 1 so the offset-1 insert binding fills slots 2 to 4 of
    // getCompiledStatementQuery.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, StatusDraft model) {
    // Slots 1 to 4 are the SET list and slot 5 is the WHERE id, both taken from model.id.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.text);
    statement.bindStringOrNull(3, model.attachedWebUrl);
    statement.bindStringOrNull(4, model.attachedFileUri);
    statement.bindLong(5, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, StatusDraft model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, StatusDraft model) {
    // Missing or NULL columns yield the cursor's defaults.
    model.id = cursor.getLongOrDefault("id");
    model.text = cursor.getStringOrDefault("text");
    model.attachedWebUrl = cursor.getStringOrDefault("attachedWebUrl");
    model.attachedFileUri = cursor.getStringOrDefault("attachedFileUri");
  }

  @Override
  public final boolean exists(StatusDraft model, DatabaseWrapper wrapper) {
    // A draft with id 0 short-circuits to false, so nothing is queried before its first insert.
    return model.id > 0 && SQLite.selectCountOf()
    .from(StatusDraft.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(StatusDraft model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final boolean delete(StatusDraft model) {
    boolean ret = super.delete(model);
    // The tag rows are deleted after the draft row, whatever the draft delete returned. Since tags
    // are keyed by tagId alone, this removes those rows from the table entirely.
    if (model.getAttachedHashTags() != null) {
      FlowManager.getModelAdapter(StatusDraftHashTag.class).deleteAll(model.getAttachedHashTags());
    }
    // Clears the in-memory tag list once its rows are gone.
    model.attachedHashTags = null;
    // Reflects only the draft row's delete.
    return ret;
  }

  @Override
  public final boolean save(StatusDraft model) {
    // The draft is saved before its tags, and the result covers only the draft row.
    boolean ret = super.save(model);
    if (model.getAttachedHashTags() != null) {
      // Each tag is saved by its tagId, so a tag already in the table ends up holding this tag's
      // name and sport.
      FlowManager.getModelAdapter(StatusDraftHashTag.class).saveAll(model.getAttachedHashTags());
    }
    return ret;
  }

  @Override
  public final boolean update(StatusDraft model) {
    boolean ret = super.update(model);
    if (model.getAttachedHashTags() != null) {
      // Updates the rows matching each tag's tagId; an UPDATE does not insert a tag that is not
      // yet stored.
      FlowManager.getModelAdapter(StatusDraftHashTag.class).updateAll(model.getAttachedHashTags());
    }
    return ret;
  }

  @Override
  public final boolean save(StatusDraft model, DatabaseWrapper wrapper) {
    // Both the draft and its tags are written through the caller's wrapper.
    boolean ret = super.save(model, wrapper);
    if (model.getAttachedHashTags() != null) {
      FlowManager.getModelAdapter(StatusDraftHashTag.class).saveAll(model.getAttachedHashTags(), wrapper);
    }
    return ret;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `StatusDraft`(`id`,`text`,`attachedWebUrl`,`attachedFileUri`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT lets SQLite assign the id when an insert omits it.
    return "CREATE TABLE IF NOT EXISTS `StatusDraft`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `text` TEXT, `attachedWebUrl` TEXT, `attachedFileUri` TEXT)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `StatusDraft` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits id so SQLite generates it; the three placeholders are filled by bindToInsertStatement
    // with start 0.
    return "INSERT INTO `StatusDraft`(`text`,`attachedWebUrl`,`attachedFileUri`) VALUES (?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`StatusDraft`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The fifth parameter is the WHERE id.
    return "UPDATE `StatusDraft` SET `id`=?,`text`=?,`attachedWebUrl`=?,`attachedFileUri`=? WHERE `id`=?";
  }
}
