/*
 * Maps WhitewashCache objects to and from rows of the whitewhash_cache SQLite table under DBFlow's
 * ModelAdapter contract. Static Property fields name the columns for query building; flagIds and
 * flagCountries hold List<String> values that the adapter's own StringListTypeConverter turns into
 * text and back. DBFlow compiles the SQL strings returned by the query methods and fills their
 * placeholders through the bind methods, so those strings, ALL_COLUMN_PROPERTIES and the bind
 * order must all list the columns in the same order. loadFromCursor fills a model from a row, and
 * exists and getPrimaryConditionClause identify a row by id only.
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

public final class WhitewashCache_Table extends ModelAdapter<WhitewashCache> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<>(WhitewashCache.class, "id");

  public static final Property<String> key = new Property<>(WhitewashCache.class, "key");

  public static final Property<String> minutesPlayed = new Property<>(WhitewashCache.class, "minutesPlayed");

  public static final Property<Integer> whitewashMatch = new Property<>(WhitewashCache.class, "whitewashMatch");

  public static final Property<String> avatar = new Property<>(WhitewashCache.class, "avatar");

  public static final Property<String> teamName = new Property<>(WhitewashCache.class, "teamName");

  public static final Property<Long> tagId = new Property<>(WhitewashCache.class, "tagId");

  public static final Property<String> name = new Property<>(WhitewashCache.class, "name");

  public static final Property<String> number = new Property<>(WhitewashCache.class, "number");

  public static final Property<Integer> matches = new Property<>(WhitewashCache.class, "matches");

  public static final Property<Integer> place = new Property<>(WhitewashCache.class, "place");

  /**
   * The getter fetches this adapter from FlowManager when DBFlow needs the converter, so queries
   * on this column use the same converter as bindToInsertStatement and loadFromCursor.
   */
  public static final TypeConvertedProperty<String, List<String>> flagIds = new TypeConvertedProperty<>(WhitewashCache.class, "flagIds", true, new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((WhitewashCache_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterStringListTypeConverter;
    }
  });

  public static final TypeConvertedProperty<String, List<String>> flagCountries = new TypeConvertedProperty<>(WhitewashCache.class, "flagCountries", true, new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((WhitewashCache_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterStringListTypeConverter;
    }
  });

  /**
   * Order matches the column lists in getCompiledStatementQuery and getUpdateStatementQuery;
   * adding a column means inserting it here at the same position.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,key,minutesPlayed,whitewashMatch,avatar,teamName,tagId,name,number,matches,place,flagIds,flagCountries};

  /**
   * One converter per adapter instance, shared by the bind and load methods and by the two list
   * properties through their getters.
   */
  private final StringListTypeConverter typeConverterStringListTypeConverter = new StringListTypeConverter();

  public final Class<WhitewashCache> getModelClass() {
    return WhitewashCache.class;
  }

  public final WhitewashCache newInstance() {
    return new WhitewashCache();
  }

  public WhitewashCache_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      WhitewashCache model, int start) {
    // Each slot is its column's 1-based position plus start, so with start 0 the thirteen values
    // fill slots 1 to 13, and with start 3 they fill 4 to 16.
    databaseStatement.bindLong(1 + start, model.id);
    databaseStatement.bindStringOrNull(2 + start, model.key);
    databaseStatement.bindStringOrNull(3 + start, model.minutesPlayed);
    databaseStatement.bindLong(4 + start, model.whitewashMatch);
    databaseStatement.bindStringOrNull(5 + start, model.avatar);
    databaseStatement.bindStringOrNull(6 + start, model.teamName);
    databaseStatement.bindLong(7 + start, model.tagId);
    databaseStatement.bindStringOrNull(8 + start, model.name);
    databaseStatement.bindStringOrNull(9 + start, model.number);
    databaseStatement.bindLong(10 + start, model.matches);
    databaseStatement.bindLong(11 + start, model.place);
    List<String> refflagIds = model.flagIds;
    // A null list binds SQL NULL and skips the converter; otherwise the converter's string form is
    // stored.
    databaseStatement.bindStringOrNull(12 + start, refflagIds != null ? typeConverterStringListTypeConverter.getDBValue(refflagIds) : null);
    List<String> refflagCountries = model.flagCountries;
    databaseStatement.bindStringOrNull(13 + start, refflagCountries != null ? typeConverterStringListTypeConverter.getDBValue(refflagCountries) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      WhitewashCache model) {
    // Slots 1 to 13 follow the SET clause of getUpdateStatementQuery column by column.
    databaseStatement.bindLong(1, model.id);
    databaseStatement.bindStringOrNull(2, model.key);
    databaseStatement.bindStringOrNull(3, model.minutesPlayed);
    databaseStatement.bindLong(4, model.whitewashMatch);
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
    // Slot 14 feeds the WHERE id; since id is also bound in slot 1, a model with id 12 rewrites
    // the row with id 12 and keeps that id.
    databaseStatement.bindLong(14, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      WhitewashCache model) {
    // Fills the single placeholder of getDeleteStatementQuery, so deletes match on id alone.
    databaseStatement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, WhitewashCache model) {
    // Each scalar column is read by name; if the column is absent or NULL the cursor's default
    // value is used instead of raising an error.
    model.id = cursor.getLongOrDefault("id");
    model.key = cursor.getStringOrDefault("key");
    model.minutesPlayed = cursor.getStringOrDefault("minutesPlayed");
    model.whitewashMatch = cursor.getIntOrDefault("whitewashMatch");
    model.avatar = cursor.getStringOrDefault("avatar");
    model.teamName = cursor.getStringOrDefault("teamName");
    model.tagId = cursor.getLongOrDefault("tagId");
    model.name = cursor.getStringOrDefault("name");
    model.number = cursor.getStringOrDefault("number");
    model.matches = cursor.getIntOrDefault("matches");
    model.place = cursor.getIntOrDefault("place");
    int index_flagIds = cursor.getColumnIndex("flagIds");
    // A column index of -1 means the cursor has no flagIds column; that case and SQL NULL both
    // hand null to the converter, so the field is always reassigned and takes whatever the
    // converter returns for null.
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
  public final boolean exists(WhitewashCache model, DatabaseWrapper wrapper) {
    // Runs a count query filtered by getPrimaryConditionClause, so any row sharing the model's id
    // counts as a match regardless of the other columns.
    return SQLite.selectCountOf()
    .from(WhitewashCache.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(WhitewashCache model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Row identity rests on id only, matching the WHERE clauses of the update and delete
    // statements; key is not part of it here.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `whitewhash_cache`(`id`,`key`,`minutesPlayed`,`whitewashMatch`,`avatar`,`teamName`,`tagId`,`name`,`number`,`matches`,`place`,`flagIds`,`flagCountries`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // UNIQUE ON CONFLICT REPLACE on id makes SQLite replace an existing row when an insert repeats
    // its id, rather than failing on the constraint.
    return "CREATE TABLE IF NOT EXISTS `whitewhash_cache`(`id` INTEGER UNIQUE ON CONFLICT REPLACE, `key` TEXT, `minutesPlayed` TEXT, `whitewashMatch` INTEGER, `avatar` TEXT, `teamName` TEXT, `tagId` INTEGER, `name` TEXT, `number` TEXT, `matches` INTEGER, `place` INTEGER, `flagIds` TEXT, `flagCountries` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getTableName() {
    return "`whitewhash_cache`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `whitewhash_cache` SET `id`=?,`key`=?,`minutesPlayed`=?,`whitewashMatch`=?,`avatar`=?,`teamName`=?,`tagId`=?,`name`=?,`number`=?,`matches`=?,`place`=?,`flagIds`=?,`flagCountries`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `whitewhash_cache` WHERE `id`=?";
  }
}
