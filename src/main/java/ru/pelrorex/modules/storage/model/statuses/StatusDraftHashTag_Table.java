/*
 * Maps StatusDraftHashTag objects to a table keyed by tagId. Insert and update bind tagId, tagName
 * and sportName in that fixed order, and delete binds tagId alone. The key comes from the model
 * rather than being generated, so the insert statement includes it and exists looks it up with no
 * guard on its value.
 */
package ru.pelrorex.modules.storage.model.statuses;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Adapter for the StatusDraftHashTag table, keyed by tagId: saving a tag that is already stored
 * replaces its row.
 */
public final class StatusDraftHashTag_Table extends ModelAdapter<StatusDraftHashTag> {

  public static final Property<Long> tagId = new Property<>(StatusDraftHashTag.class, "tagId");

  public static final Property<String> tagName = new Property<>(StatusDraftHashTag.class, "tagName");

  public static final Property<String> sportName = new Property<>(StatusDraftHashTag.class, "sportName");

  /**
   * Order matches the insert query and the SET list of the update query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {tagId, tagName, sportName};

  public StatusDraftHashTag_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<StatusDraftHashTag> getModelClass() {
    return StatusDraftHashTag.class;
  }

  @Override
  public final String getTableName() {
    return "`StatusDraftHashTag`";
  }

  @Override
  public final StatusDraftHashTag newInstance() {
    return new StatusDraftHashTag();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StatusDraftHashTag model,
      int start) {
    // tagId is bound from the model because this table does not generate its key; start 0 puts the
    // three values on slots 1 to 3.
    statement.bindLong(start + 1, model.tagId);
    // A null name binds SQL NULL.
    statement.bindStringOrNull(start + 2, model.tagName);
    statement.bindStringOrNull(start + 3, model.sportName);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, StatusDraftHashTag model) {
    // Slots 1 to 3 form the SET list and slot 4 is the WHERE tagId. Both key slots take the same
    // value, so the row keeps its key.
    statement.bindLong(1, model.tagId);
    statement.bindStringOrNull(2, model.tagName);
    statement.bindStringOrNull(3, model.sportName);
    statement.bindLong(4, model.tagId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, StatusDraftHashTag model) {
    statement.bindLong(1, model.tagId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, StatusDraftHashTag model) {
    // Missing or NULL columns yield the cursor's defaults.
    model.tagId = cursor.getLongOrDefault("tagId");
    model.tagName = cursor.getStringOrDefault("tagName");
    model.sportName = cursor.getStringOrDefault("sportName");
  }

  @Override
  public final boolean exists(StatusDraftHashTag model, DatabaseWrapper wrapper) {
    // There is no id > 0 check, so a tag whose tagId is 0 is still looked up by a COUNT query.
    return SQLite.selectCountOf()
        .from(StatusDraftHashTag.class)
        .where(getPrimaryConditionClause(model))
        .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(StatusDraftHashTag model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(tagId.eq(model.tagId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `StatusDraftHashTag`(`tagId`,`tagName`,`sportName`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // No draft column is declared, so a row is identified by tagId alone and holds no reference to
    // a draft.
    return "CREATE TABLE IF NOT EXISTS `StatusDraftHashTag`(`tagId` INTEGER UNIQUE ON CONFLICT REPLACE, `tagName` TEXT, `sportName` TEXT, PRIMARY KEY(`tagId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Removes the single row with the given tagId.
    return "DELETE FROM `StatusDraftHashTag` WHERE `tagId`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Four parameters, with the WHERE tagId as the fourth.
    return "UPDATE `StatusDraftHashTag` SET `tagId`=?,`tagName`=?,`sportName`=? WHERE `tagId`=?";
  }
}
