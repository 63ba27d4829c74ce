/*
 * Maps UtilityCache objects to and from rows of the utility_cache SQLite table through DBFlow's
 * ModelAdapter contract. The static Property fields name each column for building queries, and the
 * two list columns are stored as text through one StringListTypeConverter owned by the adapter
 * instance. DBFlow prepares the insert, update and delete SQL returned by the query-string methods
 * and then calls the matching bind method, so the parameter positions in each bind method must
 * follow the column order in those strings. loadFromCursor reverses the mapping, and exists and
 * getPrimaryConditionClause find a row by id alone.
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

public final class UtilityCache_Table extends ModelAdapter<UtilityCache> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<>(UtilityCache.class, "id");

  public static final Property<String> key = new Property<>(UtilityCache.class, "key");

  public static final Property<Integer> plusminus = new Property<>(UtilityCache.class, "plusminus");

  public static final Property<String> avgPlusminus = new Property<>(UtilityCache.class, "avgPlusminus");

  public static final Property<String> avatar = new Property<>(UtilityCache.class, "avatar");

  public static final Property<String> teamName = new Property<>(UtilityCache.class, "teamName");

  public static final Property<Long> tagId = new Property<>(UtilityCache.class, "tagId");

  public static final Property<String> name = new Property<>(UtilityCache.class, "name");

  public static final Property<String> number = new Property<>(UtilityCache.class, "number");

  public static final Property<Integer> matches = new Property<>(UtilityCache.class, "matches");

  public static final Property<Integer> place = new Property<>(UtilityCache.class, "place");

  /**
   * The converter is looked up lazily by fetching the registered adapter for the model class from
   * FlowManager, so conditions built on this property encode a List<String> with the same
   * converter instance that the bind and load methods use.
   */
  public static final TypeConvertedProperty<String, List<String>> flagIds = new TypeConvertedProperty<>(UtilityCache.class, "flagIds", true, new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((UtilityCache_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterStringListTypeConverter;
    }
  });

  public static final TypeConvertedProperty<String, List<String>> flagCountries = new TypeConvertedProperty<>(UtilityCache.class, "flagCountries", true, new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((UtilityCache_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterStringListTypeConverter;
    }
  });

  /**
   * Columns in the same order as the INSERT and UPDATE column lists; a column added to the table
   * must be added here at its matching position.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,key,plusminus,avgPlusminus,avatar,teamName,tagId,name,number,matches,place,flagIds,flagCountries};

  /**
   * One converter per adapter instance, shared by the bind and load methods and by the flagIds and
   * flagCountries properties through their getters.
   */
  private final StringListTypeConverter typeConverterStringListTypeConverter = new StringListTypeConverter();

  public final Class<UtilityCache> getModelClass() {
    return UtilityCache.class;
  }

  public final UtilityCache newInstance() {
    return new UtilityCache();
  }

  public UtilityCache_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      UtilityCache model, int start) {
    // Slots are 1-based and shifted by start: with start 0, id goes to slot 1 and flagCountries to
    // slot 13; with start 2 they go to 3 and 15.
    databaseStatement.bindLong(1 + start, model.id);
    databaseStatement.bindStringOrNull(2 + start, model.key);
    databaseStatement.bindLong(3 + start, model.plusminus);
    databaseStatement.bindStringOrNull(4 + start, model.avgPlusminus);
    databaseStatement.bindStringOrNull(5 + start, model.avatar);
    databaseStatement.bindStringOrNull(6 + start, model.teamName);
    databaseStatement.bindLong(7 + start, model.tagId);
    databaseStatement.bindStringOrNull(8 + start, model.name);
    databaseStatement.bindStringOrNull(9 + start, model.number);
    databaseStatement.bindLong(10 + start, model.matches);
    databaseStatement.bindLong(11 + start, model.place);
    List<String> refflagIds = model.flagIds;
    // A null list is bound as SQL NULL without calling the converter; a non-null list is stored as
    // the converter's string form.
    databaseStatement.bindStringOrNull(12 + start, refflagIds != null ? typeConverterStringListTypeConverter.getDBValue(refflagIds) : null);
    List<String> refflagCountries = model.flagCountries;
    databaseStatement.bindStringOrNull(13 + start, refflagCountries != null ? typeConverterStringListTypeConverter.getDBValue(refflagCountries) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      UtilityCache model) {
    // Slots 1 to 13 fill the SET clause of getUpdateStatementQuery in column order.
    databaseStatement.bindLong(1, model.id);
    databaseStatement.bindStringOrNull(2, model.key);
    databaseStatement.bindLong(3, model.plusminus);
    databaseStatement.bindStringOrNull(4, model.avgPlusminus);
    databaseStatement.bindStringOrNull(5, model.avatar);
    databaseStatement.bindStringOrNull(6, model.teamName);
    databaseStatement.bindLong(7, model.tagId);
    databaseStatement.bindStringOrNull(8, model.name);
    databaseStatement.bindStringOrNull(9, model.number);
    databaseStatement.bindLong(10, model.matches);
    databaseStatement.bindLong(11, model.place);
    List<String> refflagIds = model.flagIds;
    databaseStatement.bindStringOrNull(12, refflagIds != null ? typeConverterStringListTypeConverter.getDBValue(refflagIds) : null);
    List<String> refflagCountries = model.flagCountries;
    databaseStatement.bindStringOrNull(13, refflagCountries != null ? typeConverterStringListTypeConverter.getDBValue(refflagCountries) : null);
    // Slot 14 is the WHERE id; id is also written in slot 1, so a model with id 7 updates the row
    // whose id is 7 and leaves it at 7.
    databaseStatement.bindLong(14, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      UtilityCache model) {
    // The only parameter of getDeleteStatementQuery, so a delete matches on id alone.
    databaseStatement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, UtilityCache model) {
    // Scalar columns are read by name, and a missing or NULL column falls back to the cursor's
    // default value instead of failing.
    model.id = cursor.getLongOrDefault("id");
    model.key = cursor.getStringOrDefault("key");
    model.plusminus = cursor.getIntOrDefault("plusminus");
    model.avgPlusminus = cursor.getStringOrDefault("avgPlusminus");
    model.avatar = cursor.getStringOrDefault("avatar");
    model.teamName = cursor.getStringOrDefault("teamName");
    model.tagId = cursor.getLongOrDefault("tagId");
    model.name = cursor.getStringOrDefault("name");
    model.number = cursor.getStringOrDefault("number");
    model.matches = cursor.getIntOrDefault("matches");
    model.place = cursor.getIntOrDefault("place");
    int index_flagIds = cursor.getColumnIndex("flagIds");
    // Index -1 means the cursor has no flagIds column; that case and SQL NULL both pass null to
    // the converter, so the field takes whatever the converter returns for null rather than
    // keeping its old value.
    if (index_flagIds != -1 && !cursor.isNull(index_flagIds)) {
      model.flagIds = typeConverterStringListTypeConverter.getModelValue(cursor.getString(index_flagIds));
    } else {
      model.flagIds = typeConverterStringListTypeConverter.getModelValue(null);
    }
    int index_flagCountries = cursor.getColumnIndex("flagCountries");
    if (index_flagCountries != -1 && !cursor.isNull(index_flagCountries)) {
      model.flagCountries = typeConverterStringListTypeConverter.getModelValue(cursor.getString(index_flagCountries));
    } else {
      model.flagCountries = typeConverterStringListTypeConverter.getModelValue(null);
    }
  }

  @Override
  public final boolean exists(UtilityCache model, DatabaseWrapper wrapper) {
    // Counts rows that match getPrimaryConditionClause, so two models with the same id count as
    // the same row whatever their other fields hold.
    return SQLite.selectCountOf()
    .from(UtilityCache.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UtilityCache model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only id takes part in row identity, matching the WHERE clauses of the update and delete
    // queries.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `utility_cache`(`id`,`key`,`plusminus`,`avgPlusminus`,`avatar`,`teamName`,`tagId`,`name`,`number`,`matches`,`place`,`flagIds`,`flagCountries`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // UNIQUE ON CONFLICT REPLACE on id makes SQLite replace an existing row when an insert repeats
    // its id, instead of raising a constraint error.
    return "CREATE TABLE IF NOT EXISTS `utility_cache`(`id` INTEGER UNIQUE ON CONFLICT REPLACE, `key` TEXT, `plusminus` INTEGER, `avgPlusminus` TEXT, `avatar` TEXT, `teamName` TEXT, `tagId` INTEGER, `name` TEXT, `number` TEXT, `matches` INTEGER, `place` INTEGER, `flagIds` TEXT, `flagCountries` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getTableName() {
    return "`utility_cache`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `utility_cache` SET `id`=?,`key`=?,`plusminus`=?,`avgPlusminus`=?,`avatar`=?,`teamName`=?,`tagId`=?,`name`=?,`number`=?,`matches`=?,`place`=?,`flagIds`=?,`flagCountries`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `utility_cache` WHERE `id`=?";
  }
}
