/*
 * Maps TableCommandCache objects to a SQLite table with an AUTOINCREMENT id and eighteen data
 * columns per row, holding names, logo, flag and tag ids, place, match counts, goals and an
 * optional color. Writes use three statement shapes. An INSERT without id has 18 placeholders,
 * which bindToInsertStatement fills. An INSERT with id is filled by bindToStatement, which binds
 * id first and then calls the same binder shifted by one. An UPDATE sets all 19 columns and adds a
 * WHERE id. loadFromCursor reads every column back by name, and createSingleModelSaver hands
 * writes to DBFlow's AutoIncrementModelSaver.
 */
package ru.pelrorex.modules.storage.model.table;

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
 * Column order in ALL_COLUMN_PROPERTIES, in the bind methods, in the SQL strings and in the
 * creation query must all match. tableCacheId links a row to its TournamentTableCache.
 */
public final class TableCommandCache_Table extends ModelAdapter<TableCommandCache> {
  public static final Property<Long> id = new Property<Long>(TableCommandCache.class, "id");

  public static final Property<Long> tableCacheId = new Property<Long>(TableCommandCache.class, "tableCacheId");

  public static final Property<String> key = new Property<String>(TableCommandCache.class, "key");

  public static final Property<String> groupName = new Property<String>(TableCommandCache.class, "groupName");

  public static final Property<String> conferenceName = new Property<String>(TableCommandCache.class, "conferenceName");

  public static final Property<String> name = new Property<String>(TableCommandCache.class, "name");

  public static final Property<String> logo = new Property<String>(TableCommandCache.class, "logo");

  public static final Property<Integer> flagId = new Property<Integer>(TableCommandCache.class, "flagId");

  public static final Property<Integer> tagId = new Property<Integer>(TableCommandCache.class, "tagId");

  public static final Property<Integer> place = new Property<Integer>(TableCommandCache.class, "place");

  public static final Property<Integer> matches = new Property<Integer>(TableCommandCache.class, "matches");

  public static final Property<Integer> wins = new Property<Integer>(TableCommandCache.class, "wins");

  public static final Property<Integer> drawns = new Property<Integer>(TableCommandCache.class, "drawns");

  public static final Property<Integer> defeats = new Property<Integer>(TableCommandCache.class, "defeats");

  public static final Property<Integer> score = new Property<Integer>(TableCommandCache.class, "score");

  public static final Property<Integer> goals = new Property<Integer>(TableCommandCache.class, "goals");

  public static final Property<Integer> conferencePlace = new Property<Integer>(TableCommandCache.class, "conferencePlace");

  public static final Property<Integer> concededGoals = new Property<Integer>(TableCommandCache.class, "concededGoals");

  public static final Property<Integer> color = new Property<Integer>(TableCommandCache.class, "color");

  /**
   * Holds all 19 columns with id first, in the same order as the compiled INSERT and the creation
   * query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,tableCacheId,key,groupName,conferenceName,name,logo,flagId,tagId,place,matches,wins,drawns,defeats,score,goals,conferencePlace,concededGoals,color};

  public TableCommandCache_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TableCommandCache> getModelClass() {
    return TableCommandCache.class;
  }

  @Override
  public final String getTableName() {
    return "`TableCommandCache`";
  }

  @Override
  public final TableCommandCache newInstance() {
    return new TableCommandCache();
  }

  @Override
  public final void updateAutoIncrement(TableCommandCache model, Number id) {
    // Copies the row id produced by an insert back onto the model, narrowing whatever Number is
    // passed to long.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(TableCommandCache model) {
    return model.id;
  }

  @Override
  public final ModelSaver<TableCommandCache> createSingleModelSaver() {
    return new AutoIncrementModelSaver<TableCommandCache>();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TableCommandCache model, int start) {
    // Positions are 1 + start: with start 0 they cover the 18 placeholders of
    // getInsertStatementQuery, which has no id, and with start 1 they land on positions 2 to 19 of
    // the compiled query, after id. Binding is positional, so this order must match both column
    // lists exactly.
    statement.bindLong(1 + start, model.tableCacheId);
    statement.bindStringOrNull(2 + start, model.key);
    statement.bindStringOrNull(3 + start, model.groupName);
    statement.bindStringOrNull(4 + start, model.conferenceName);
    statement.bindStringOrNull(5 + start, model.name);
    statement.bindStringOrNull(6 + start, model.logo);
    statement.bindLong(7 + start, model.flagId);
    statement.bindLong(8 + start, model.tagId);
    statement.bindLong(9 + start, model.place);
    statement.bindLong(10 + start, model.matches);
    statement.bindLong(11 + start, model.wins);
    statement.bindLong(12 + start, model.drawns);
    statement.bindLong(13 + start, model.defeats);
    statement.bindLong(14 + start, model.score);
    statement.bindLong(15 + start, model.goals);
    statement.bindLong(16 + start, model.conferencePlace);
    statement.bindLong(17 + start, model.concededGoals);
    // Only color gets a null check here; a null value is stored as SQL NULL instead of being
    // unboxed.
    if (model.color != null) {
      statement.bindLong(18 + start, model.color);
    } else {
      statement.bindNull(18 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, TableCommandCache model) {
    // Fills the 19-placeholder compiled INSERT: id goes at 1, then bindToInsertStatement with
    // start 1 shifts every other column by one, e.g. tableCacheId lands at 2 and color at 19.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TableCommandCache model) {
    // Positions 1 to 19 are the SET list in column order and position 20 is the WHERE key. id is
    // bound both as the new value and as the key, so an update never moves a row to another id.
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.tableCacheId);
    statement.bindStringOrNull(3, model.key);
    statement.bindStringOrNull(4, model.groupName);
    statement.bindStringOrNull(5, model.conferenceName);
    statement.bindStringOrNull(6, model.name);
    statement.bindStringOrNull(7, model.logo);
    statement.bindLong(8, model.flagId);
    statement.bindLong(9, model.tagId);
    statement.bindLong(10, model.place);
    statement.bindLong(11, model.matches);
    statement.bindLong(12, model.wins);
    statement.bindLong(13, model.drawns);
    statement.bindLong(14, model.defeats);
    statement.bindLong(15, model.score);
    statement.bindLong(16, model.goals);
    statement.bindLong(17, model.conferencePlace);
    statement.bindLong(18, model.concededGoals);
    if (model.color != null) {
      statement.bindLong(19, model.color);
    } else {
      statement.bindNull(19);
    }
    statement.bindLong(20, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TableCommandCache model) {
    // Deletes by id alone; the row's tableCacheId plays no part.
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TableCommandCache model) {
    // Columns are looked up by name, and each missing or NULL column falls back to the cursor's
    // default instead of failing.
    model.id = cursor.getLongOrDefault("id");
    model.tableCacheId = cursor.getLongOrDefault("tableCacheId");
    model.key = cursor.getStringOrDefault("key");
    model.groupName = cursor.getStringOrDefault("groupName");
    model.conferenceName = cursor.getStringOrDefault("conferenceName");
    model.name = cursor.getStringOrDefault("name");
    model.logo = cursor.getStringOrDefault("logo");
    model.flagId = cursor.getIntOrDefault("flagId");
    model.tagId = cursor.getIntOrDefault("tagId");
    model.place = cursor.getIntOrDefault("place");
    model.matches = cursor.getIntOrDefault("matches");
    model.wins = cursor.getIntOrDefault("wins");
    model.drawns = cursor.getIntOrDefault("drawns");
    model.defeats = cursor.getIntOrDefault("defeats");
    model.score = cursor.getIntOrDefault("score");
    model.goals = cursor.getIntOrDefault("goals");
    model.conferencePlace = cursor.getIntOrDefault("conferencePlace");
    model.concededGoals = cursor.getIntOrDefault("concededGoals");
    // color is read by hand so that a missing column (index -1) or SQL NULL leaves model.color
    // null, instead of becoming the 0 that the OrDefault getters would give.
    int index_color = cursor.getColumnIndex("color");
    if (index_color != -1 && !cursor.isNull(index_color)) {
      model.color = cursor.getInt(index_color);
    } else {
      model.color = null;
    }
  }

  @Override
  public final boolean exists(TableCommandCache model, DatabaseWrapper wrapper) {
    // Short-circuits on id: an id of 0 or below reports the row as not stored without running a
    // query; otherwise it counts rows with that id.
    return model.id > 0 && SQLite.selectCountOf()
    .from(TableCommandCache.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TableCommandCache model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves the id column out so that SQLite's AUTOINCREMENT assigns the key; its 18 placeholders
    // match bindToInsertStatement with start 0.
    return "INSERT INTO `TableCommandCache`(`tableCacheId`,`key`,`groupName`,`conferenceName`,`name`,`logo`,`flagId`,`tagId`,`place`,`matches`,`wins`,`drawns`,`defeats`,`score`,`goals`,`conferencePlace`,`concededGoals`,`color`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Writes an explicit id; its 19 placeholders are filled by bindToStatement.
    return "INSERT INTO `TableCommandCache`(`id`,`tableCacheId`,`key`,`groupName`,`conferenceName`,`name`,`logo`,`flagId`,`tagId`,`place`,`matches`,`wins`,`drawns`,`defeats`,`score`,`goals`,`conferencePlace`,`concededGoals`,`color`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // SET covers all 19 columns and WHERE adds a 20th placeholder, matching bindToUpdateStatement.
    return "UPDATE `TableCommandCache` SET `id`=?,`tableCacheId`=?,`key`=?,`groupName`=?,`conferenceName`=?,`name`=?,`logo`=?,`flagId`=?,`tagId`=?,`place`=?,`matches`=?,`wins`=?,`drawns`=?,`defeats`=?,`score`=?,`goals`=?,`conferencePlace`=?,`concededGoals`=?,`color`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TableCommandCache` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows. tableCacheId has no
    // foreign-key constraint, so linked rows are removed only by code, as in
    // TournamentTableCache_Table.delete.
    return "CREATE TABLE IF NOT EXISTS `TableCommandCache`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `tableCacheId` INTEGER, `key` TEXT, `groupName` TEXT, `conferenceName` TEXT, `name` TEXT, `logo` TEXT, `flagId` INTEGER, `tagId` INTEGER, `place` INTEGER, `matches` INTEGER, `wins` INTEGER, `drawns` INTEGER, `defeats` INTEGER, `score` INTEGER, `goals` INTEGER, `conferencePlace` INTEGER, `concededGoals` INTEGER, `color` INTEGER)";
  }
}
