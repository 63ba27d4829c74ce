/*
 * Gives DBFlow the SQL and the binding code for TournamentInfoCache. The static properties name
 * each column for queries. The bind methods copy model fields into the insert, update and delete
 * statements in the column order of the SQL strings at the end, and loadFromCursor copies columns
 * back by name. Rows are matched by id alone, both in exists and in the update and delete WHERE
 * clauses. Both list columns share one converter instance, which the static list properties reach
 * through the adapter FlowManager returns for the model class.
 */
package ru.pelrorex.modules.storage.model.match;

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

/**
 * Maps TournamentInfoCache to the tournament_info_cache table, one row per tournament id. The flag
 * lists are stored as TEXT through StringListTypeConverter.
 */
public final class TournamentInfoCache_Table extends ModelAdapter<TournamentInfoCache> {
  public static final Property<Long> id = new Property<Long>(TournamentInfoCache.class, "id");

  public static final Property<String> key = new Property<String>(TournamentInfoCache.class, "key");

  public static final Property<String> name = new Property<String>(TournamentInfoCache.class, "name");

  public static final Property<Long> tagId = new Property<Long>(TournamentInfoCache.class, "tagId");

  public static final Property<Integer> sportId = new Property<Integer>(TournamentInfoCache.class, "sportId");

  public static final Property<String> nameLatin = new Property<String>(TournamentInfoCache.class, "nameLatin");

  public static final Property<String> logo = new Property<String>(TournamentInfoCache.class, "logo");

  public static final Property<String> site = new Property<String>(TournamentInfoCache.class, "site");

  public static final Property<String> bgImage = new Property<String>(TournamentInfoCache.class, "bgImage");

  /**
   * A static property cannot hold the instance converter. The getter therefore fetches the adapter
   * FlowManager has for the model class and casts it to this class to reach its converter field.
   */
  public static final TypeConvertedProperty<String, List<String>> flagIds = new TypeConvertedProperty<String, List<String>>(TournamentInfoCache.class, "flagIds", true,
  new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((TournamentInfoCache_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterStringListTypeConverter;
    }
  });

  public static final TypeConvertedProperty<String, List<String>> flagCountries = new TypeConvertedProperty<String, List<String>>(TournamentInfoCache.class, "flagCountries", true,
  new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((TournamentInfoCache_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterStringListTypeConverter;
    }
  });

  /**
   * Listed in the same order as the columns in the CREATE, INSERT and UPDATE SQL.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,key,name,tagId,sportId,nameLatin,logo,site,bgImage,flagIds,flagCountries};

  /**
   * One converter serves both list columns; StringListTypeConverter keeps no fields, so both can
   * use this instance.
   */
  private final StringListTypeConverter typeConverterStringListTypeConverter = new StringListTypeConverter();

  public TournamentInfoCache_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TournamentInfoCache> getModelClass() {
    return TournamentInfoCache.class;
  }

  @Override
  public final String getTableName() {
    return "`tournament_info_cache`";
  }

  @Override
  public final TournamentInfoCache newInstance() {
    return new TournamentInfoCache();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TournamentInfoCache model, int start) {
    // Positions are offset by start. With start 0, id goes to placeholder 1 and flagCountries to
    // 11, matching the INSERT column list.
    statement.bindLong(start + 1, model.id);
    statement.bindStringOrNull(start + 2, model.key);
    statement.bindStringOrNull(start + 3, model.name);
    statement.bindLong(start + 4, model.tagId);
    // sportId is an int and is widened to long for binding; loadFromCursor reads it back as an
    // int.
    statement.bindLong(start + 5, model.sportId);
    statement.bindStringOrNull(start + 6, model.nameLatin);
    statement.bindStringOrNull(start + 7, model.logo);
    statement.bindStringOrNull(start + 8, model.site);
    statement.bindStringOrNull(start + 9, model.bgImage);
    // A null list binds SQL NULL; any other list is stored as JSON text, e.g. an empty list as [].
    statement.bindStringOrNull(start + 10, model.flagIds != null ? typeConverterStringListTypeConverter.getDBValue(model.flagIds) : null);
    statement.bindStringOrNull(start + 11, model.flagCountries != null ? typeConverterStringListTypeConverter.getDBValue(model.flagCountries) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TournamentInfoCache model) {
    // Placeholders 1 to 11 fill SET in column order, the same as the insert binding without an
    // offset.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.key);
    statement.bindStringOrNull(3, model.name);
    statement.bindLong(4, model.tagId);
    statement.bindLong(5, model.sportId);
    statement.bindStringOrNull(6, model.nameLatin);
    statement.bindStringOrNull(7, model.logo);
    statement.bindStringOrNull(8, model.site);
    statement.bindStringOrNull(9, model.bgImage);
    statement.bindStringOrNull(10, model.flagIds != null ? typeConverterStringListTypeConverter.getDBValue(model.flagIds) : null);
    statement.bindStringOrNull(11, model.flagCountries != null ? typeConverterStringListTypeConverter.getDBValue(model.flagCountries) : null);
    // Placeholder 12 is the WHERE id, so the row with the model's current id is updated; the SET
    // also writes that same id.
    statement.bindLong(12, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TournamentInfoCache model) {
    // Deletes match on id only, as the primary key.
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TournamentInfoCache model) {
    // Scalar columns are read by name; the OrDefault getters give a default when the column is
    // absent or NULL.
    model.id = cursor.getLongOrDefault("id");
    model.key = cursor.getStringOrDefault("key");
    model.name = cursor.getStringOrDefault("name");
    model.tagId = cursor.getLongOrDefault("tagId");
    model.sportId = cursor.getIntOrDefault("sportId");
    model.nameLatin = cursor.getStringOrDefault("nameLatin");
    model.logo = cursor.getStringOrDefault("logo");
    model.site = cursor.getStringOrDefault("site");
    model.bgImage = cursor.getStringOrDefault("bgImage");
    // An absent or NULL column still goes through getModelValue(null), which returns a new empty
    // list, so flagIds is never null after loading. A list saved as null therefore reads back
    // empty. Text that is not a JSON array throws IllegalArgumentException.
    int index_flagIds = cursor.getColumnIndex("flagIds");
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
  public final boolean exists(TournamentInfoCache model, DatabaseWrapper wrapper) {
    // Counts rows with the model's id; hasData is true when that count is above zero.
    return SQLite.selectCountOf().from(TournamentInfoCache.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TournamentInfoCache model) {
    // id is the only key column, so the clause is a single equality.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // id is both the primary key and UNIQUE ON CONFLICT REPLACE, so inserting a stored id
    // replaces that row.
    return "CREATE TABLE IF NOT EXISTS `tournament_info_cache`(`id` INTEGER UNIQUE ON CONFLICT REPLACE, `key` TEXT, `name` TEXT, `tagId` INTEGER, `sportId` INTEGER, `nameLatin` TEXT, `logo` TEXT, `site` TEXT, `bgImage` TEXT, `flagIds` TEXT, `flagCountries` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `tournament_info_cache` SET `id`=?,`key`=?,`name`=?,`tagId`=?,`sportId`=?,`nameLatin`=?,`logo`=?,`site`=?,`bgImage`=?,`flagIds`=?,`flagCountries`=? WHERE `id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Eleven placeholders, one per column, filled by bindToInsertStatement.
    return "INSERT INTO `tournament_info_cache`(`id`,`key`,`name`,`tagId`,`sportId`,`nameLatin`,`logo`,`site`,`bgImage`,`flagIds`,`flagCountries`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Filled by bindToDeleteStatement with the model's id.
    return "DELETE FROM `tournament_info_cache` WHERE `id`=?";
  }
}
