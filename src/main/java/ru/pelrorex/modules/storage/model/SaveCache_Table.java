/*
 * Maps SaveCache objects to the `save_cache` table through DBFlow's ModelAdapter, with one column
 * per model field. Scalar fields are bound and loaded directly. The two List<String> fields,
 * flagIds and flagCountries, pass through a StringListTypeConverter owned by this adapter and are
 * stored as TEXT. The static TypeConvertedProperty columns fetch that same converter by looking up
 * the registered adapter for the model class in FlowManager. This lets queries built from them
 * convert values the same way binding does. The `id` is supplied by the model and is never
 * generated.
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

public final class SaveCache_Table extends ModelAdapter<SaveCache> {

  public static final Property<Long> id = new Property<Long>(SaveCache.class, "id");

  public static final Property<String> key = new Property<String>(SaveCache.class, "key");

  public static final Property<Integer> gkPreciseStrikes = new Property<Integer>(SaveCache.class, "gkPreciseStrikes");

  public static final Property<Integer> saves = new Property<Integer>(SaveCache.class, "saves");

  public static final Property<String> gkPreciseStrikesPercentHk = new Property<String>(SaveCache.class, "gkPreciseStrikesPercentHk");

  public static final Property<String> avatar = new Property<String>(SaveCache.class, "avatar");

  public static final Property<String> teamName = new Property<String>(SaveCache.class, "teamName");

  public static final Property<Long> tagId = new Property<Long>(SaveCache.class, "tagId");

  public static final Property<String> name = new Property<String>(SaveCache.class, "name");

  public static final Property<String> number = new Property<String>(SaveCache.class, "number");

  public static final Property<Integer> matches = new Property<Integer>(SaveCache.class, "matches");

  public static final Property<Integer> place = new Property<Integer>(SaveCache.class, "place");

  /**
   * The converter is resolved on demand by casting the adapter that FlowManager holds for the
   * model class to SaveCache_Table. This only works once that adapter is registered.
   */
  public static final TypeConvertedProperty<String, List<String>> flagIds = new TypeConvertedProperty<String, List<String>>(SaveCache.class, "flagIds",true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((SaveCache_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterStringListTypeConverter;
      }
    });

  public static final TypeConvertedProperty<String, List<String>> flagCountries = new TypeConvertedProperty<String, List<String>>(SaveCache.class, "flagCountries",true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((SaveCache_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterStringListTypeConverter;
      }
    });

  /**
   * The fourteen properties follow the column order of the creation query and the compiled insert,
   * positions 1 through 14.
   */
  public final static IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,key,gkPreciseStrikes,saves,gkPreciseStrikesPercentHk,avatar,teamName,tagId,name,number,matches,place,flagIds,flagCountries};

  /**
   * One converter instance serves both list columns, for binding, for loading, and for the static
   * properties above.
   */
  private final StringListTypeConverter typeConverterStringListTypeConverter = new StringListTypeConverter();

  public SaveCache_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SaveCache> getModelClass() {
    return SaveCache.class;
  }

  @Override
  public final SaveCache newInstance() {
    return new SaveCache();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SaveCache model,
      int startBindIndex) {
    // With startBindIndex 0, positions 1 to 14 line up with the compiled insert's placeholders in
    // column order. The int fields are bound through bindLong.
    statement.bindLong(1 + startBindIndex, model.id);
    statement.bindStringOrNull(2 + startBindIndex, model.key);
    statement.bindLong(3 + startBindIndex, model.gkPreciseStrikes);
    statement.bindLong(4 + startBindIndex, model.saves);
    statement.bindStringOrNull(5 + startBindIndex, model.gkPreciseStrikesPercentHk);
    statement.bindStringOrNull(6 + startBindIndex, model.avatar);
    statement.bindStringOrNull(7 + startBindIndex, model.teamName);
    statement.bindLong(8 + startBindIndex, model.tagId);
    statement.bindStringOrNull(9 + startBindIndex, model.name);
    statement.bindStringOrNull(10 + startBindIndex, model.number);
    statement.bindLong(11 + startBindIndex, model.matches);
    statement.bindLong(12 + startBindIndex, model.place);
    // A null list is never passed to the converter; it stays null and is bound as SQL NULL.
    String storedValue13 = null;
    if(model.flagIds != null) {
      storedValue13 = typeConverterStringListTypeConverter.getDBValue(model.flagIds);
    }
    statement.bindStringOrNull(13 + startBindIndex, storedValue13);
    String storedValue14 = null;
    if(model.flagCountries != null) {
      storedValue14 = typeConverterStringListTypeConverter.getDBValue(model.flagCountries);
    }
    statement.bindStringOrNull(14 + startBindIndex, storedValue14);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SaveCache model) {
    // Positions 1 to 14 follow the SET list of the update query; position 15 binds the id again
    // for WHERE.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.key);
    statement.bindLong(3, model.gkPreciseStrikes);
    statement.bindLong(4, model.saves);
    statement.bindStringOrNull(5, model.gkPreciseStrikesPercentHk);
    statement.bindStringOrNull(6, model.avatar);
    statement.bindStringOrNull(7, model.teamName);
    statement.bindLong(8, model.tagId);
    statement.bindStringOrNull(9, model.name);
    statement.bindStringOrNull(10, model.number);
    statement.bindLong(11, model.matches);
    statement.bindLong(12, model.place);
    String storedValue13 = null;
    if(model.flagIds != null) {
      storedValue13 = typeConverterStringListTypeConverter.getDBValue(model.flagIds);
    }
    statement.bindStringOrNull(13, storedValue13);
    String storedValue14 = null;
    if(model.flagCountries != null) {
      storedValue14 = typeConverterStringListTypeConverter.getDBValue(model.flagCountries);
    }
    statement.bindStringOrNull(14, storedValue14);
    // Without this the WHERE `id`=? placeholder would stay unbound.
    statement.bindLong(15, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SaveCache model) {
    // The id is the only value needed to find the row.
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SaveCache model) {
    // The getXOrDefault calls fall back to 0 or null when a column is absent from the cursor or
    // holds NULL.
    model.id = cursor.getLongOrDefault("id");
    model.key = cursor.getStringOrDefault("key");
    model.gkPreciseStrikes = cursor.getIntOrDefault("gkPreciseStrikes");
    model.saves = cursor.getIntOrDefault("saves");
    model.gkPreciseStrikesPercentHk = cursor.getStringOrDefault("gkPreciseStrikesPercentHk");
    model.avatar = cursor.getStringOrDefault("avatar");
    model.teamName = cursor.getStringOrDefault("teamName");
    model.tagId = cursor.getLongOrDefault("tagId");
    model.name = cursor.getStringOrDefault("name");
    model.number = cursor.getStringOrDefault("number");
    model.matches = cursor.getIntOrDefault("matches");
    model.place = cursor.getIntOrDefault("place");
    // getColumnIndex returns -1 when the cursor lacks the column. In that case, and for a SQL
    // NULL, the field gets whatever the converter returns for null, not necessarily a null list.
    int index_flagIds = cursor.getColumnIndex("flagIds");
    if(index_flagIds != -1 && !cursor.isNull(index_flagIds)) {
      model.flagIds = typeConverterStringListTypeConverter.getModelValue(cursor.getString(index_flagIds));
    } else {
      model.flagIds = typeConverterStringListTypeConverter.getModelValue(null);
    }
    // Same handling as flagIds, applied to the flagCountries column.
    int index_flagCountries = cursor.getColumnIndex("flagCountries");
    if(index_flagCountries != -1 && !cursor.isNull(index_flagCountries)) {
      model.flagCountries = typeConverterStringListTypeConverter.getModelValue(cursor.getString(index_flagCountries));
    } else {
      model.flagCountries = typeConverterStringListTypeConverter.getModelValue(null);
    }
  }

  @Override
  public final boolean exists(SaveCache model, DatabaseWrapper wrapper) {
    // There is no id > 0 shortcut, so an id of 0 is looked up like any other.
    return SQLite.selectCountOf()
    .from(SaveCache.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SaveCache model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // `id` is both the primary key and declared UNIQUE ON CONFLICT REPLACE, and the two list
    // fields are stored as TEXT.
    return "CREATE TABLE IF NOT EXISTS `save_cache`(`id` INTEGER UNIQUE ON CONFLICT REPLACE, `key` TEXT, `gkPreciseStrikes` INTEGER, `saves` INTEGER, `gkPreciseStrikesPercentHk` TEXT, `avatar` TEXT, `teamName` TEXT, `tagId` INTEGER, `name` TEXT, `number` TEXT, `matches` INTEGER, `place` INTEGER, `flagIds` TEXT, `flagCountries` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Column order matches bindToUpdateStatement, with the trailing placeholder for the WHERE id.
    return "UPDATE `save_cache` SET `id`=?,`key`=?,`gkPreciseStrikes`=?,`saves`=?,`gkPreciseStrikesPercentHk`=?,`avatar`=?,`teamName`=?,`tagId`=?,`name`=?,`number`=?,`matches`=?,`place`=?,`flagIds`=?,`flagCountries`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `save_cache` WHERE `id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The explicit `id` is included because this table does not generate one.
    return "INSERT INTO `save_cache`(`id`,`key`,`gkPreciseStrikes`,`saves`,`gkPreciseStrikesPercentHk`,`avatar`,`teamName`,`tagId`,`name`,`number`,`matches`,`place`,`flagIds`,`flagCountries`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`save_cache`";
  }
}
