/*
 * Maps PollVariantCache to its own SQLite table keyed by the auto-increment orderId. It binds
 * fields for insert, update and delete, and rebuilds objects from cursor rows. This adapter does
 * not touch tags; the shown tag handling lives in PollVariantCache's save and delete. A variant
 * loaded here has no tag until getTagCache is called.
 */
package ru.pelrorex.modules.storage.model.polls;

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

public final class PollVariantCache_Table extends ModelAdapter<PollVariantCache> {
    

  /**
   * Primary Key
   */
  public static final Property<Long> orderId = new Property<Long>(PollVariantCache.class, "orderId");

  /**
   * Filter column for PollCache.getVariants, compared with the poll's id.
   */
  public static final Property<Long> pollId = new Property<Long>(PollVariantCache.class, "pollId");

  public static final Property<Long> id = new Property<Long>(PollVariantCache.class, "id");

  public static final Property<Integer> votes = new Property<Integer>(PollVariantCache.class, "votes");

  public static final Property<String> title = new Property<String>(PollVariantCache.class, "title");

  public static final Property<Integer> votesPercent = new Property<Integer>(PollVariantCache.class, "votesPercent");

  public static final Property<Boolean> selected = new Property<Boolean>(PollVariantCache.class, "selected");

  public static final Property<String> imageUrl = new Property<String>(PollVariantCache.class, "imageUrl");

  /**
   * Lists orderId first, then the columns in the order of the compiled insert. The tag has no
   * column here.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {orderId,pollId,id,votes,title,votesPercent,selected,imageUrl};

  public PollVariantCache_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PollVariantCache> getModelClass() {
    return PollVariantCache.class;
  }

  @Override
  public final PollVariantCache newInstance() {
    return new PollVariantCache();
  }

  @Override
  public final void updateAutoIncrement(PollVariantCache model, Number id) {
    // Stores the row id SQLite assigned on insert, which later keys update, delete and exists.
    model.orderId = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(PollVariantCache model) {
    return model.orderId;
  }

  @Override
  public final ModelSaver<PollVariantCache> createSingleModelSaver() {
    return new AutoIncrementModelSaver<PollVariantCache>();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PollVariantCache model,
      int start) {
    // With start 0 these fill placeholders 1 to 7 of the insert query. bindToStatement passes 1 to
    // shift them to 2 through 8, after orderId.
    statement.bindLong(start + 1, model.pollId);
    statement.bindLong(start + 2, model.id);
    statement.bindLong(start + 3, model.votes);
    statement.bindStringOrNull(start + 4, model.title);
    statement.bindLong(start + 5, model.votesPercent);
    // selected is written as 1 or 0 in an INTEGER column.
    statement.bindLong(start + 6, model.selected ? 1 : 0);
    statement.bindStringOrNull(start + 7, model.imageUrl);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, PollVariantCache model) {
    // Feeds the eight-placeholder compiled insert, so an orderId already on the model is written
    // as given.
    statement.bindLong(1, model.orderId);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, PollVariantCache model) {
    statement.bindLong(1, model.orderId);
    statement.bindLong(2, model.pollId);
    statement.bindLong(3, model.id);
    statement.bindLong(4, model.votes);
    statement.bindStringOrNull(5, model.title);
    statement.bindLong(6, model.votesPercent);
    statement.bindLong(7, model.selected ? 1 : 0);
    statement.bindStringOrNull(8, model.imageUrl);
    // The ninth placeholder is the WHERE orderId, so placeholders 1 and 9 both receive
    // model.orderId and the key is set to itself.
    statement.bindLong(9, model.orderId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, PollVariantCache model) {
    statement.bindLong(1, model.orderId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PollVariantCache model) {
    model.orderId = cursor.getLongOrDefault("orderId");
    model.pollId = cursor.getLongOrDefault("pollId");
    model.id = cursor.getLongOrDefault("id");
    model.votes = cursor.getIntOrDefault("votes");
    model.title = cursor.getStringOrDefault("title");
    model.votesPercent = cursor.getIntOrDefault("votesPercent");
    // A missing or NULL selected column reads as false.
    int index_selected = cursor.getColumnIndex("selected");
    if(index_selected != -1 && !cursor.isNull(index_selected)) {
      model.selected = cursor.getBoolean(index_selected);
    } else {
      model.selected = false;
    }
    // imageUrl has no setter, so in the shown code this read is the only place it is filled.
    model.imageUrl = cursor.getStringOrDefault("imageUrl");
  }

  @Override
  public final boolean exists(PollVariantCache model, DatabaseWrapper wrapper) {
    // An orderId of 0 or less means the variant was never inserted and skips the count query.
    // Otherwise one count query by orderId decides.
    return model.orderId > 0 && SQLite.selectCountOf()
    .from(PollVariantCache.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * The primary condition is orderId alone. pollId and id do not identify a row to this adapter.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(PollVariantCache model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(orderId.eq(model.orderId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `PollVariantCache`(`orderId`,`pollId`,`id`,`votes`,`title`,`votesPercent`,`selected`,`imageUrl`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT lets SQLite choose orderId when the insert query leaves it out.
    return "CREATE TABLE IF NOT EXISTS `PollVariantCache`(`orderId` INTEGER PRIMARY KEY AUTOINCREMENT, `pollId` INTEGER, `id` INTEGER, `votes` INTEGER, `title` TEXT, `votesPercent` INTEGER, `selected` INTEGER, `imageUrl` TEXT)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Deletes by orderId only. The tag row is not touched here.
    return "DELETE FROM `PollVariantCache` WHERE `orderId`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `PollVariantCache`(`pollId`,`id`,`votes`,`title`,`votesPercent`,`selected`,`imageUrl`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`PollVariantCache`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `PollVariantCache` SET `orderId`=?,`pollId`=?,`id`=?,`votes`=?,`title`=?,`votesPercent`=?,`selected`=?,`imageUrl`=? WHERE `orderId`=?";
  }
  }
