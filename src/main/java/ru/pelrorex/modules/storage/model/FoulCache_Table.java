/*
 * Maps FoulCache objects to and from the SQLite table foul_cache through DBFlow's ModelAdapter.
 * The static Property fields name each column for building queries. The bind methods copy model
 * fields into statement parameters in the same column order as the SQL strings at the bottom, and
 * loadFromCursor copies a result row back into a model. The two list fields are stored as text
 * through one StringListTypeConverter owned by the adapter instance. Every row is located by the
 * id field, which is bound from the model on insert, update and delete.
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

public final class FoulCache_Table extends ModelAdapter<FoulCache> {
  /**
   * Column reference used in where-clauses; getPrimaryConditionClause compares it with the model's
   * id to pick out one row.
   */
  public static final Property<Long> id = new Property<Long>(FoulCache.class, "id");

  public static final Property<String> key = new Property<String>(FoulCache.class, "key");

  public static final Property<Integer> yellowCards = new Property<Integer>(FoulCache.class, "yellowCards");

  public static final Property<Integer> redCards = new Property<Integer>(FoulCache.class, "redCards");

  public static final Property<Integer> shtrafTime = new Property<Integer>(FoulCache.class, "shtrafTime");

  public static final Property<String> avgShtrafTime = new Property<String>(FoulCache.class, "avgShtrafTime");

  public static final Property<String> avatar = new Property<String>(FoulCache.class, "avatar");

  public static final Property<String> teamName = new Property<String>(FoulCache.class, "teamName");

  public static final Property<Long> tagId = new Property<Long>(FoulCache.class, "tagId");

  public static final Property<String> name = new Property<String>(FoulCache.class, "name");

  public static final Property<String> number = new Property<String>(FoulCache.class, "number");

  public static final Property<Integer> matches = new Property<Integer>(FoulCache.class, "matches");

  public static final Property<Integer> place = new Property<Integer>(FoulCache.class, "place");

  /**
   * Typed as String on the database side and List<String> on the model side; the getter fetches
   * the registered FoulCache_Table instance from FlowManager and returns its converter, so queries
   * through this property and the bind methods use the same converter object.
   */
  public static final TypeConvertedProperty<String, List<String>> flagIdes = new TypeConvertedProperty<>(FoulCache.class, "flagIdes", true, new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((FoulCache_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterStringListTypeConverter;
    }
  });

  /**
   * Same lookup as flagIdes, reusing that one converter for the country list.
   */
  public static final TypeConvertedProperty<String, List<String>> flagCounries = new TypeConvertedProperty<>(FoulCache.class, "flagCounries", true, new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((FoulCache_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterStringListTypeConverter;
    }
  });

  /**
   * Order matches the columns of getCompiledStatementQuery and the parameter positions used by the
   * bind methods.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,key,yellowCards,redCards,shtrafTime,avgShtrafTime,avatar,teamName,tagId,name,number,matches,place,flagIdes,flagCounries};

  /**
   * Reached by the two property getters above; turns a List<String> into the text stored in
   * flagIdes and flagCounries and back again.
   */
  private final StringListTypeConverter typeConverterStringListTypeConverter = new StringListTypeConverter();

  public FoulCache_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<FoulCache> getModelClass() {
    return FoulCache.class;
  }

  @Override
  public final FoulCache newInstance() {
    return new FoulCache();
  }

  @Override
  public final String getTableName() {
    return "`foul_cache`";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, FoulCache model,
      int start) {
    // Positions are offset by start so this binding can fill a statement whose earlier
    // placeholders are already taken; with start 0, id goes to parameter 1 and flagCounries to 15,
    // matching the 15 placeholders in getCompiledStatementQuery.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.key);
    statement.bindLong(3 + start, model.yellowCards);
    statement.bindLong(4 + start, model.redCards);
    statement.bindLong(5 + start, model.shtrafTime);
    statement.bindStringOrNull(6 + start, model.avgShtrafTime);
    statement.bindStringOrNull(7 + start, model.avatar);
    statement.bindStringOrNull(8 + start, model.teamName);
    statement.bindLong(9 + start, model.tagId);
    statement.bindStringOrNull(10 + start, model.name);
    statement.bindStringOrNull(11 + start, model.number);
    statement.bindLong(12 + start, model.matches);
    statement.bindLong(13 + start, model.place);
    // A null list is stored as NULL without calling the converter; otherwise the converter's text
    // form is stored.
    statement.bindStringOrNull(14 + start, model.flagIdes != null ? typeConverterStringListTypeConverter.getDBValue(model.flagIdes) : null);
    statement.bindStringOrNull(15 + start, model.flagCounries != null ? typeConverterStringListTypeConverter.getDBValue(model.flagCounries) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, FoulCache model) {
    // Parameters 1 to 15 follow the SET list of getUpdateStatementQuery, including id itself.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.key);
    statement.bindLong(3, model.yellowCards);
    statement.bindLong(4, model.redCards);
    statement.bindLong(5, model.shtrafTime);
    statement.bindStringOrNull(6, model.avgShtrafTime);
    statement.bindStringOrNull(7, model.avatar);
    statement.bindStringOrNull(8, model.teamName);
    statement.bindLong(9, model.tagId);
    statement.bindStringOrNull(10, model.name);
    statement.bindStringOrNull(11, model.number);
    statement.bindLong(12, model.matches);
    statement.bindLong(13, model.place);
    statement.bindStringOrNull(14, model.flagIdes != null ? typeConverterStringListTypeConverter.getDBValue(model.flagIdes) : null);
    statement.bindStringOrNull(15, model.flagCounries != null ? typeConverterStringListTypeConverter.getDBValue(model.flagCounries) : null);
    // Parameter 16 fills the WHERE clause, so the row is found by the model's current id; because
    // the SET writes that same id, an update never moves a row to a new key.
    statement.bindLong(16, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, FoulCache model) {
    // Fills the single placeholder of getDeleteStatementQuery.
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, FoulCache model) {
    // Columns are read by name, so their order in the query does not matter; a missing or NULL
    // numeric or text column gives the cursor's default value instead of failing.
    model.id = cursor.getLongOrDefault("id");
    model.key = cursor.getStringOrDefault("key");
    model.yellowCards = cursor.getIntOrDefault("yellowCards");
    model.redCards = cursor.getIntOrDefault("redCards");
    model.shtrafTime = cursor.getIntOrDefault("shtrafTime");
    model.avgShtrafTime = cursor.getStringOrDefault("avgShtrafTime");
    model.avatar = cursor.getStringOrDefault("avatar");
    model.teamName = cursor.getStringOrDefault("teamName");
    model.tagId = cursor.getLongOrDefault("tagId");
    model.name = cursor.getStringOrDefault("name");
    model.number = cursor.getStringOrDefault("number");
    model.matches = cursor.getIntOrDefault("matches");
    model.place = cursor.getIntOrDefault("place");
    int index_flagIdes = cursor.getColumnIndex("flagIdes");
    // getColumnIndex returns -1 when the result lacks the column; in that case, or for a NULL
    // value, null is handed to the converter, so the field gets whatever the converter maps null
    // to rather than keeping its old value.
    if(index_flagIdes != -1 && !cursor.isNull(index_flagIdes)) {
      model.flagIdes = typeConverterStringListTypeConverter.getModelValue(cursor.getString(index_flagIdes));
    } else {
      model.flagIdes = typeConverterStringListTypeConverter.getModelValue(null);
    }
    int index_flagCounries = cursor.getColumnIndex("flagCounries");
    if(index_flagCounries != -1 && !cursor.isNull(index_flagCounries)) {
      model.flagCounries = typeConverterStringListTypeConverter.getModelValue(cursor.getString(index_flagCounries));
    } else {
      model.flagCounries = typeConverterStringListTypeConverter.getModelValue(null);
    }
  }

  @Override
  public final boolean exists(FoulCache model, DatabaseWrapper wrapper) {
    // Runs a SELECT COUNT over rows whose id equals model.id and returns true when at least one
    // such row exists.
    return SQLite.selectCountOf()
    .from(FoulCache.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(FoulCache model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `foul_cache`(`id`,`key`,`yellowCards`,`redCards`,`shtrafTime`,`avgShtrafTime`,`avatar`,`teamName`,`tagId`,`name`,`number`,`matches`,`place`,`flagIdes`,`flagCounries`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // ON CONFLICT REPLACE on id makes an insert with an existing id drop the old row and store the
    // new one instead of failing, so inserting a FoulCache again acts as an overwrite.
    return "CREATE TABLE IF NOT EXISTS `foul_cache`(`id` INTEGER UNIQUE ON CONFLICT REPLACE, `key` TEXT, `yellowCards` INTEGER, `redCards` INTEGER, `shtrafTime` INTEGER, `avgShtrafTime` TEXT, `avatar` TEXT, `teamName` TEXT, `tagId` INTEGER, `name` TEXT, `number` TEXT, `matches` INTEGER, `place` INTEGER, `flagIdes` TEXT, `flagCounries` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `foul_cache` SET `id`=?,`key`=?,`yellowCards`=?,`redCards`=?,`shtrafTime`=?,`avgShtrafTime`=?,`avatar`=?,`teamName`=?,`tagId`=?,`name`=?,`number`=?,`matches`=?,`place`=?,`flagIdes`=?,`flagCounries`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `foul_cache` WHERE `id`=?";
  }
}
