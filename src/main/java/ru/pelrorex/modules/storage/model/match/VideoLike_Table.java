/*
 * Maps VideoLike models to the single-column video_likes table for DBFlow, supplying the SQL text
 * and the code that binds or reads the id field. The ModelAdapter base pairs each bind method with
 * its matching query string below, so every bound index must line up with a ? placeholder in that
 * string. The id column is both the only value and the primary key, so existence checks, updates
 * and deletes all match on id alone.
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

public final class VideoLike_Table extends ModelAdapter<VideoLike> {

  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<>(VideoLike.class, "id");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id};

  public VideoLike_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<VideoLike> getModelClass() {
    return VideoLike.class;
  }

  @Override
  public final String getTableName() {
    return "`video_likes`";
  }

  @Override
  public final VideoLike newInstance() {
    return new VideoLike();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, VideoLike model,
      int start) {
    // Statement indexes are 1-based and shifted by start; with start 0 the id fills the single ?
    // of the insert query.
    databaseStatement.bindLong(start + 1, model.id);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, VideoLike model) {
    // The id is bound twice: index 1 is the SET value and index 2 the WHERE key of the update
    // query, so an update rewrites the row's id with the same value.
    databaseStatement.bindLong(1, model.id);
    databaseStatement.bindLong(2, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, VideoLike model) {
    databaseStatement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, VideoLike model) {
    // getLongOrDefault falls back to a default value instead of failing when the column is absent
    // or null.
    model.id = cursor.getLongOrDefault("id");
  }

  @Override
  public final boolean exists(VideoLike model, DatabaseWrapper wrapper) {
    // Counts rows whose id equals the model's id to decide whether the model is already stored.
    return SQLite.selectCountOf()
        .from(VideoLike.class)
        .where(getPrimaryConditionClause(model))
        .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(VideoLike model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `video_likes`(`id`) VALUES (?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `video_likes`(`id` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `video_likes` WHERE `id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `video_likes` SET `id`=? WHERE `id`=?";
  }
}
