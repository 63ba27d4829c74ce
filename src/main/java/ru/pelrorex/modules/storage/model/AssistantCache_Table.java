/*
 * Maps AssistantCache to the `assistant_cache` table for DBFlow. Static Property fields name the
 * twelve columns for typed queries. The bind methods copy model fields into prepared INSERT,
 * UPDATE and DELETE statements in the same column order as the SQL strings, and loadFromCursor
 * copies a row back by column name. Both list columns pass through one StringListTypeConverter
 * held by the adapter instance, which the static properties reach through FlowManager.
 */
package ru.pelrorex.modules.storage.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.List;

import ru.pelrorex.modules.storage.StringListTypeConverter;

public final class AssistantCache_Table extends ModelAdapter<AssistantCache> {
  /**
   * Each Property names one column, so queries can be written as id.eq(5) instead of raw SQL;
   * getPrimaryConditionClause builds its clause this way.
   */
  public static final Property<Long> id = new Property<Long>(AssistantCache.class, "id");

  public static final Property<String> key = new Property<String>(AssistantCache.class, "key");

  public static final Property<Integer> goalPasses = new Property<Integer>(AssistantCache.class, "goalPasses");

  public static final Property<String> avatar = new Property<String>(AssistantCache.class, "avatar");

  public static final Property<String> teamName = new Property<String>(AssistantCache.class, "teamName");

  public static final Property<Long> tagId = new Property<Long>(AssistantCache.class, "tagId");

  public static final Property<String> name = new Property<String>(AssistantCache.class, "name");

  public static final Property<String> number = new Property<String>(AssistantCache.class, "number");

  public static final Property<Integer> matches = new Property<Integer>(AssistantCache.class, "matches");

  public static final Property<Integer> place = new Property<Integer>(AssistantCache.class, "place");

  /**
   * The property is static but the converter is an instance field, so the getter looks up the
   * registered adapter through FlowManager each time it needs the converter; the true argument
   * asks for values to be converted before they reach SQL.
   */
  public static final TypeConvertedProperty<String, List<String>> flagIds = new TypeConvertedProperty<String, List<String>>(AssistantCache.class,
      "flagIds",true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((AssistantCache_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterStringListTypeConverter;
        }
      });

  public static final TypeConvertedProperty<String, List<String>> flagCountries = new TypeConvertedProperty<String, List<String>>(AssistantCache.class,
      "flagCountries",true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((AssistantCache_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterStringListTypeConverter;
        }
      });

  /**
   * The order matches the INSERT column list and bind indexes 1 to 12; reordering one without the
   * others would shift values into the wrong columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,key,goalPasses,avatar,teamName,tagId,name,number,matches,place,flagIds,flagCountries};

  /**
   * A single instance serves both flagIds and flagCountries.
   */
  private final StringListTypeConverter typeConverterStringListTypeConverter = new StringListTypeConverter();

  /**
   * getModelClass and newInstance let DBFlow create an empty AssistantCache before loadFromCursor
   * fills it.
   */
  @Override
  public final Class<AssistantCache> getModelClass() {
    return AssistantCache.class;
  }

  @Override
  public final AssistantCache newInstance() {
    return new AssistantCache();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AssistantCache model, int start) {
    // start offsets every index; with start 0, id binds to placeholder 1 and flagCountries to
    // placeholder 12.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.key);
    statement.bindLong(3 + start, model.goalPasses);
    statement.bindStringOrNull(4 + start, model.avatar);
    statement.bindStringOrNull(5 + start, model.teamName);
    statement.bindLong(6 + start, model.tagId);
    statement.bindStringOrNull(7 + start, model.name);
    statement.bindStringOrNull(8 + start, model.number);
    statement.bindLong(9 + start, model.matches);
    statement.bindLong(10 + start, model.place);
    // A null list skips the converter and binds SQL NULL.
    List<String> values4 = model.flagIds;
    String value4 = null;
    if (values4 != null) {
      value4 = typeConverterStringListTypeConverter.getDBValue(values4);
    }
    statement.bindStringOrNull(11 + start, value4);
    List<String> values5 = model.flagCountries;
    String value5 = null;
    if (values5 != null) {
      value5 = typeConverterStringListTypeConverter.getDBValue(values5);
    }
    statement.bindStringOrNull(12 + start, value5);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, AssistantCache model) {
    // Twelve values fill the SET list and id is bound again at 13 for the WHERE clause, so the row
    // updated is always the one whose id the model already holds.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.key);
    statement.bindLong(3, model.goalPasses);
    statement.bindStringOrNull(4, model.avatar);
    statement.bindStringOrNull(5, model.teamName);
    statement.bindLong(6, model.tagId);
    statement.bindStringOrNull(7, model.name);
    statement.bindStringOrNull(8, model.number);
    statement.bindLong(9, model.matches);
    statement.bindLong(10, model.place);
    List<String> values4 = model.flagIds;
    String value4 = null;
    if (values4 != null) {
      value4 = typeConverterStringListTypeConverter.getDBValue(values4);
    }
    statement.bindStringOrNull(11, value4);
    List<String> values5 = model.flagCountries;
    String value5 = null;
    if (values5 != null) {
      value5 = typeConverterStringListTypeConverter.getDBValue(values5);
    }
    statement.bindStringOrNull(12, value5);
    statement.bindLong(13, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, AssistantCache model) {
    // Deletion matches on id only; key plays no part, although equals compares both.
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, AssistantCache model) {
    // The OrDefault reads give 0 or null when the column is missing or NULL in this cursor, so
    // partial projections still load.
    model.id = cursor.getLongOrDefault("id");
    model.key = cursor.getStringOrDefault("key");
    model.goalPasses = cursor.getIntOrDefault("goalPasses");
    model.avatar = cursor.getStringOrDefault("avatar");
    model.teamName = cursor.getStringOrDefault("teamName");
    model.tagId = cursor.getLongOrDefault("tagId");
    model.name = cursor.getStringOrDefault("name");
    model.number = cursor.getStringOrDefault("number");
    model.matches = cursor.getIntOrDefault("matches");
    model.place = cursor.getIntOrDefault("place");
    // An absent or NULL column still calls getModelValue(null), so the converter, not this
    // adapter, decides what the field holds in that case.
    int index11 = cursor.getColumnIndex("flagIds");
    if(index11 != -1 && !cursor.isNull(index11)) {
      model.flagIds = typeConverterStringListTypeConverter.getModelValue(cursor.getString(index11));
    } else {
      model.flagIds = typeConverterStringListTypeConverter.getModelValue(null);
    }
    int index12 = cursor.getColumnIndex("flagCountries");
    if(index12 != -1 && !cursor.isNull(index12)) {
      model.flagCountries = typeConverterStringListTypeConverter.getModelValue(cursor.getString(index12));
    } else {
      model.flagCountries = typeConverterStringListTypeConverter.getModelValue(null);
    }
  }

  @Override
  public final boolean exists(AssistantCache model, DatabaseWrapper wrapper) {
    // Counts rows matching the id clause; any count above zero means the model exists.
    return SQLite.selectCountOf().from(AssistantCache.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(AssistantCache model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `assistant_cache`(`id`,`key`,`goalPasses`,`avatar`,`teamName`,`tagId`,`name`,`number`,`matches`,`place`,`flagIds`,`flagCountries`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // `id` is the primary key with UNIQUE ON CONFLICT REPLACE, so inserting a second row with id 5
    // deletes the first and keeps the new one instead of failing.
    return "CREATE TABLE IF NOT EXISTS `assistant_cache`(`id` INTEGER UNIQUE ON CONFLICT REPLACE, `key` TEXT, `goalPasses` INTEGER, `avatar` TEXT, `teamName` TEXT, `tagId` INTEGER, `name` TEXT, `number` TEXT, `matches` INTEGER, `place` INTEGER, `flagIds` TEXT, `flagCountries` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `assistant_cache` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`assistant_cache`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `assistant_cache` SET `id`=?,`key`=?,`goalPasses`=?,`avatar`=?,`teamName`=?,`tagId`=?,`name`=?,`number`=?,`matches`=?,`place`=?,`flagIds`=?,`flagCountries`=? WHERE `id`=?";
  }

  /**
   * DBFlow passes in the database definition this adapter belongs to when it registers the
   * adapter.
   */
  public AssistantCache_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }
}
