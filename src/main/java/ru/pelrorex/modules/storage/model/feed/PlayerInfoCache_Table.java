/*
 * Maps PlayerInfoCache objects to and from rows of the `player_info_cache` SQLite table through
 * DBFlow's ModelAdapter contract. The static Property fields name each column so queries can be
 * built against this table. The bind methods fill the positional placeholders of the INSERT,
 * UPDATE and DELETE SQL returned by the query getters, and loadFromCursor reads a row back into a
 * model by column name. The three list-valued columns all go through the one
 * StringListTypeConverter held by the adapter; the property getters reach it by looking the
 * adapter up through FlowManager. Binding is purely by position, so the column order in the SQL
 * strings and the indices in the bind methods must change together.
 */
package ru.pelrorex.modules.storage.model.feed;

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
 * Adapter for one model class, built with the database definition it belongs to; the column order
 * used throughout is tagId first and averageConcededGoalsStat last, 42 columns in all.
 */
public final class PlayerInfoCache_Table extends ModelAdapter<PlayerInfoCache> {
  /**
   * Primary Key
   */
  public static final Property<Long> tagId = new Property<Long>(PlayerInfoCache.class, "tagId");

  public static final Property<String> key = new Property<String>(PlayerInfoCache.class, "key");

  public static final Property<Long> timestamp = new Property<Long>(PlayerInfoCache.class, "timestamp");

  public static final Property<Integer> sportId = new Property<Integer>(PlayerInfoCache.class, "sportId");

  public static final Property<String> playerName = new Property<String>(PlayerInfoCache.class, "playerName");

  public static final Property<String> name = new Property<String>(PlayerInfoCache.class, "name");

  public static final Property<String> nameLatin = new Property<String>(PlayerInfoCache.class, "nameLatin");

  public static final Property<String> surname = new Property<String>(PlayerInfoCache.class, "surname");

  public static final Property<String> surnameLatin = new Property<String>(PlayerInfoCache.class, "surnameLatin");

  public static final Property<String> altName = new Property<String>(PlayerInfoCache.class, "altName");

  public static final Property<String> uaName = new Property<String>(PlayerInfoCache.class, "uaName");

  public static final Property<Integer> amplua = new Property<Integer>(PlayerInfoCache.class, "amplua");

  public static final Property<String> avatar = new Property<String>(PlayerInfoCache.class, "avatar");

  public static final Property<String> thumb = new Property<String>(PlayerInfoCache.class, "thumb");

  public static final Property<String> bgImage = new Property<String>(PlayerInfoCache.class, "bgImage");

  /**
   * The model holds a List<String> while the column is TEXT; the getter below supplies the
   * converter when a query compares or assigns this column.
   */
  public static final TypeConvertedProperty<String, List<String>> flagIds = new TypeConvertedProperty<String, List<String>>(PlayerInfoCache.class, "flagIds", true,
  new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      // Fetches the adapter registered for modelClass and casts it to this class, so query
      // conversion uses the same converter instance as binding and loading; a ClassCastException
      // results if FlowManager hands back a different adapter type for that class.
      return ((PlayerInfoCache_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterStringListTypeConverter;
    }
  });

  /**
   * Same converter lookup as flagIds, for a second TEXT column holding a string list.
   */
  public static final TypeConvertedProperty<String, List<String>> flagCountries = new TypeConvertedProperty<String, List<String>>(PlayerInfoCache.class, "flagCountries", true,
  new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((PlayerInfoCache_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterStringListTypeConverter;
    }
  });

  public static final Property<String> birthDate = new Property<String>(PlayerInfoCache.class, "birthDate");

  public static final Property<String> birthCountry = new Property<String>(PlayerInfoCache.class, "birthCountry");

  public static final Property<String> ddate = new Property<String>(PlayerInfoCache.class, "ddate");

  public static final Property<String> height = new Property<String>(PlayerInfoCache.class, "height");

  public static final Property<String> weight = new Property<String>(PlayerInfoCache.class, "weight");

  public static final Property<Integer> position = new Property<Integer>(PlayerInfoCache.class, "position");

  /**
   * Same converter lookup as flagIds, for the third and last list column.
   */
  public static final TypeConvertedProperty<String, List<String>> tournamentTypes = new TypeConvertedProperty<String, List<String>>(PlayerInfoCache.class, "tournamentTypes", true,
  new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((PlayerInfoCache_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterStringListTypeConverter;
    }
  });

  /**
   * Team columns follow the player columns in every statement, starting at index 25 with this one.
   */
  public static final Property<Long> tagIdTeam = new Property<Long>(PlayerInfoCache.class, "tagIdTeam");

  public static final Property<String> tagUrlTeam = new Property<String>(PlayerInfoCache.class, "tagUrlTeam");

  public static final Property<String> nameTeam = new Property<String>(PlayerInfoCache.class, "nameTeam");

  public static final Property<String> nameLatinTeam = new Property<String>(PlayerInfoCache.class, "nameLatinTeam");

  public static final Property<String> ampluaTeam = new Property<String>(PlayerInfoCache.class, "ampluaTeam");

  public static final Property<Integer> ampluaIdTeam = new Property<Integer>(PlayerInfoCache.class, "ampluaIdTeam");

  public static final Property<String> logoTeam = new Property<String>(PlayerInfoCache.class, "logoTeam");

  public static final Property<String> bigLogoTeam = new Property<String>(PlayerInfoCache.class, "bigLogoTeam");

  public static final Property<Integer> matchesStat = new Property<Integer>(PlayerInfoCache.class, "matchesStat");

  public static final Property<Integer> goalsStat = new Property<Integer>(PlayerInfoCache.class, "goalsStat");

  public static final Property<Integer> goalPassesStat = new Property<Integer>(PlayerInfoCache.class, "goalPassesStat");

  public static final Property<Integer> goalAndPassStat = new Property<Integer>(PlayerInfoCache.class, "goalAndPassStat");

  public static final Property<Integer> yellowCardsStat = new Property<Integer>(PlayerInfoCache.class, "yellowCardsStat");

  public static final Property<Integer> whitewashMatchStat = new Property<Integer>(PlayerInfoCache.class, "whitewashMatchStat");

  public static final Property<Integer> concededGoalsStat = new Property<Integer>(PlayerInfoCache.class, "concededGoalsStat");

  public static final Property<Integer> plusMinusStat = new Property<Integer>(PlayerInfoCache.class, "plusMinusStat");

  /**
   * Stored as REAL; bindDouble widens the float on write and getFloatOrDefault narrows it back on
   * read.
   */
  public static final Property<Float> averageGoalsStat = new Property<Float>(PlayerInfoCache.class, "averageGoalsStat");

  public static final Property<Float> averageConcededGoalsStat = new Property<Float>(PlayerInfoCache.class, "averageConcededGoalsStat");

  /**
   * Every column property in table order, 42 entries, matching the placeholder order of the INSERT
   * and UPDATE strings below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {tagId,key,timestamp,sportId,playerName,name,nameLatin,surname,surnameLatin,altName,uaName,amplua,avatar,thumb,bgImage,flagIds,flagCountries,birthDate,birthCountry,ddate,height,weight,position,tournamentTypes,tagIdTeam,tagUrlTeam,nameTeam,nameLatinTeam,ampluaTeam,ampluaIdTeam,logoTeam,bigLogoTeam,matchesStat,goalsStat,goalPassesStat,goalAndPassStat,yellowCardsStat,whitewashMatchStat,concededGoalsStat,plusMinusStat,averageGoalsStat,averageConcededGoalsStat};

  /**
   * Single converter instance shared by bindToInsertStatement, bindToUpdateStatement,
   * loadFromCursor and the three TypeConvertedProperty getters.
   */
  private final StringListTypeConverter typeConverterStringListTypeConverter = new StringListTypeConverter();

  /**
   * Passes the definition to ModelAdapter, which ties this adapter to its database.
   */
  public PlayerInfoCache_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PlayerInfoCache> getModelClass() {
    return PlayerInfoCache.class;
  }

  @Override
  public final PlayerInfoCache newInstance() {
    return new PlayerInfoCache();
  }

  /**
   * Binds the model's 42 columns at indices start+1 through start+42, in the column order of
   * getCompiledStatementQuery. With start 0, tagId goes to placeholder 1 and
   * averageConcededGoalsStat to 42, which covers the 42 placeholders exactly. A nonzero start lets
   * the values follow placeholders that were already bound earlier in the same statement.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PlayerInfoCache model,
      int start) {
    statement.bindLong(start + 1, model.tagId);
    // bindStringOrNull binds SQL NULL for a null string, so text columns may be empty in the
    // table.
    statement.bindStringOrNull(start + 2, model.key);
    statement.bindLong(start + 3, model.timestamp);
    // Integer fields go through bindLong and are widened to long; every numeric column besides the
    // two averages is bound this way.
    statement.bindLong(start + 4, model.sportId);
    statement.bindStringOrNull(start + 5, model.playerName);
    statement.bindStringOrNull(start + 6, model.name);
    statement.bindStringOrNull(start + 7, model.nameLatin);
    statement.bindStringOrNull(start + 8, model.surname);
    statement.bindStringOrNull(start + 9, model.surnameLatin);
    statement.bindStringOrNull(start + 10, model.altName);
    statement.bindStringOrNull(start + 11, model.uaName);
    statement.bindLong(start + 12, model.amplua);
    statement.bindStringOrNull(start + 13, model.avatar);
    statement.bindStringOrNull(start + 14, model.thumb);
    statement.bindStringOrNull(start + 15, model.bgImage);
    // A null list binds NULL without calling the converter; otherwise getDBValue turns the list
    // into the TEXT stored in the column.
    List<String> refflagIds = model.flagIds;
    statement.bindStringOrNull(start + 16, refflagIds != null ? typeConverterStringListTypeConverter.getDBValue(refflagIds) : null);
    List<String> refflagCountries = model.flagCountries;
    statement.bindStringOrNull(start + 17, refflagCountries != null ? typeConverterStringListTypeConverter.getDBValue(refflagCountries) : null);
    statement.bindStringOrNull(start + 18, model.birthDate);
    statement.bindStringOrNull(start + 19, model.birthCountry);
    statement.bindStringOrNull(start + 20, model.ddate);
    statement.bindStringOrNull(start + 21, model.height);
    statement.bindStringOrNull(start + 22, model.weight);
    // Index 23 is the last player column before the third list column at 24.
    statement.bindLong(start + 23, model.position);
    List<String> reftournamentTypes = model.tournamentTypes;
    statement.bindStringOrNull(start + 24, reftournamentTypes != null ? typeConverterStringListTypeConverter.getDBValue(reftournamentTypes) : null);
    statement.bindLong(start + 25, model.tagIdTeam);
    statement.bindStringOrNull(start + 26, model.tagUrlTeam);
    statement.bindStringOrNull(start + 27, model.nameTeam);
    statement.bindStringOrNull(start + 28, model.nameLatinTeam);
    statement.bindStringOrNull(start + 29, model.ampluaTeam);
    statement.bindLong(start + 30, model.ampluaIdTeam);
    statement.bindStringOrNull(start + 31, model.logoTeam);
    statement.bindStringOrNull(start + 32, model.bigLogoTeam);
    statement.bindLong(start + 33, model.matchesStat);
    statement.bindLong(start + 34, model.goalsStat);
    statement.bindLong(start + 35, model.goalPassesStat);
    statement.bindLong(start + 36, model.goalAndPassStat);
    statement.bindLong(start + 37, model.yellowCardsStat);
    statement.bindLong(start + 38, model.whitewashMatchStat);
    statement.bindLong(start + 39, model.concededGoalsStat);
    statement.bindLong(start + 40, model.plusMinusStat);
    // The two float averages are the only columns bound with bindDouble.
    statement.bindDouble(start + 41, model.averageGoalsStat);
    statement.bindDouble(start + 42, model.averageConcededGoalsStat);
  }

  /**
   * Unlike the insert binding, indices are fixed: 1 to 42 fill the SET list of
   * getUpdateStatementQuery in the same column order, and 43 fills its WHERE.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, PlayerInfoCache model) {
    // tagId is written back in the SET list as well, so with the same model value the key of the
    // matched row is left unchanged.
    statement.bindLong(1, model.tagId);
    statement.bindStringOrNull(2, model.key);
    statement.bindLong(3, model.timestamp);
    statement.bindLong(4, model.sportId);
    statement.bindStringOrNull(5, model.playerName);
    statement.bindStringOrNull(6, model.name);
    statement.bindStringOrNull(7, model.nameLatin);
    statement.bindStringOrNull(8, model.surname);
    statement.bindStringOrNull(9, model.surnameLatin);
    statement.bindStringOrNull(10, model.altName);
    statement.bindStringOrNull(11, model.uaName);
    statement.bindLong(12, model.amplua);
    statement.bindStringOrNull(13, model.avatar);
    statement.bindStringOrNull(14, model.thumb);
    statement.bindStringOrNull(15, model.bgImage);
    List<String> refflagIds = model.flagIds;
    // Same null handling as the insert binding: a null list clears the column to NULL.
    statement.bindStringOrNull(16, refflagIds != null ? typeConverterStringListTypeConverter.getDBValue(refflagIds) : null);
    List<String> refflagCountries = model.flagCountries;
    statement.bindStringOrNull(17, refflagCountries != null ? typeConverterStringListTypeConverter.getDBValue(refflagCountries) : null);
    statement.bindStringOrNull(18, model.birthDate);
    statement.bindStringOrNull(19, model.birthCountry);
    statement.bindStringOrNull(20, model.ddate);
    statement.bindStringOrNull(21, model.height);
    statement.bindStringOrNull(22, model.weight);
    statement.bindLong(23, model.position);
    List<String> reftournamentTypes = model.tournamentTypes;
    statement.bindStringOrNull(24, reftournamentTypes != null ? typeConverterStringListTypeConverter.getDBValue(reftournamentTypes) : null);
    statement.bindLong(25, model.tagIdTeam);
    statement.bindStringOrNull(26, model.tagUrlTeam);
    statement.bindStringOrNull(27, model.nameTeam);
    statement.bindStringOrNull(28, model.nameLatinTeam);
    statement.bindStringOrNull(29, model.ampluaTeam);
    statement.bindLong(30, model.ampluaIdTeam);
    statement.bindStringOrNull(31, model.logoTeam);
    statement.bindStringOrNull(32, model.bigLogoTeam);
    statement.bindLong(33, model.matchesStat);
    statement.bindLong(34, model.goalsStat);
    statement.bindLong(35, model.goalPassesStat);
    statement.bindLong(36, model.goalAndPassStat);
    statement.bindLong(37, model.yellowCardsStat);
    statement.bindLong(38, model.whitewashMatchStat);
    statement.bindLong(39, model.concededGoalsStat);
    statement.bindLong(40, model.plusMinusStat);
    statement.bindDouble(41, model.averageGoalsStat);
    statement.bindDouble(42, model.averageConcededGoalsStat);
    // Fills the WHERE `tagId`=? placeholder, so the row updated is the one whose key equals the
    // model's current tagId; if the model's tagId differs from the stored row's, that stored row
    // is not touched.
    statement.bindLong(43, model.tagId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, PlayerInfoCache model) {
    statement.bindLong(1, model.tagId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PlayerInfoCache model) {
    model.tagId = cursor.getLongOrDefault("tagId");
    model.key = cursor.getStringOrDefault("key");
    model.timestamp = cursor.getLongOrDefault("timestamp");
    model.sportId = cursor.getIntOrDefault("sportId");
    model.playerName = cursor.getStringOrDefault("playerName");
    model.name = cursor.getStringOrDefault("name");
    model.nameLatin = cursor.getStringOrDefault("nameLatin");
    model.surname = cursor.getStringOrDefault("surname");
    model.surnameLatin = cursor.getStringOrDefault("surnameLatin");
    model.altName = cursor.getStringOrDefault("altName");
    model.uaName = cursor.getStringOrDefault("uaName");
    model.amplua = cursor.getIntOrDefault("amplua");
    model.avatar = cursor.getStringOrDefault("avatar");
    model.thumb = cursor.getStringOrDefault("thumb");
    model.bgImage = cursor.getStringOrDefault("bgImage");
    // getColumnIndex returns -1 when the column is not in the result; that case and a NULL value
    // are handled the same way below.
    int index_flagIds = cursor.getColumnIndex("flagIds");
    // Only a present, non-NULL value is read as a string and converted into a list.
    if(index_flagIds != -1 && !cursor.isNull(index_flagIds)) {
      model.flagIds = typeConverterStringListTypeConverter.getModelValue(cursor.getString(index_flagIds));
    } else {
      // A missing or NULL column still calls getModelValue(null), so the field always takes
      // whatever the converter returns for null and any earlier value on the model is overwritten.
      model.flagIds = typeConverterStringListTypeConverter.getModelValue(null);
    }
    int index_flagCountries = cursor.getColumnIndex("flagCountries");
    if(index_flagCountries != -1 && !cursor.isNull(index_flagCountries)) {
      model.flagCountries = typeConverterStringListTypeConverter.getModelValue(cursor.getString(index_flagCountries));
    } else {
      model.flagCountries = typeConverterStringListTypeConverter.getModelValue(null);
    }
    model.birthDate = cursor.getStringOrDefault("birthDate");
    model.birthCountry = cursor.getStringOrDefault("birthCountry");
    model.ddate = cursor.getStringOrDefault("ddate");
    model.height = cursor.getStringOrDefault("height");
    model.weight = cursor.getStringOrDefault("weight");
    model.position = cursor.getIntOrDefault("position");
    // The third list column repeats the same absent-or-NULL check as flagIds and flagCountries.
    int index_tournamentTypes = cursor.getColumnIndex("tournamentTypes");
    if(index_tournamentTypes != -1 && !cursor.isNull(index_tournamentTypes)) {
      model.tournamentTypes = typeConverterStringListTypeConverter.getModelValue(cursor.getString(index_tournamentTypes));
    } else {
      model.tournamentTypes = typeConverterStringListTypeConverter.getModelValue(null);
    }
    model.tagIdTeam = cursor.getLongOrDefault("tagIdTeam");
    model.tagUrlTeam = cursor.getStringOrDefault("tagUrlTeam");
    model.nameTeam = cursor.getStringOrDefault("nameTeam");
    model.nameLatinTeam = cursor.getStringOrDefault("nameLatinTeam");
    model.ampluaTeam = cursor.getStringOrDefault("ampluaTeam");
    model.ampluaIdTeam = cursor.getIntOrDefault("ampluaIdTeam");
    model.logoTeam = cursor.getStringOrDefault("logoTeam");
    model.bigLogoTeam = cursor.getStringOrDefault("bigLogoTeam");
    model.matchesStat = cursor.getIntOrDefault("matchesStat");
    model.goalsStat = cursor.getIntOrDefault("goalsStat");
    model.goalPassesStat = cursor.getIntOrDefault("goalPassesStat");
    model.goalAndPassStat = cursor.getIntOrDefault("goalAndPassStat");
    model.yellowCardsStat = cursor.getIntOrDefault("yellowCardsStat");
    model.whitewashMatchStat = cursor.getIntOrDefault("whitewashMatchStat");
    model.concededGoalsStat = cursor.getIntOrDefault("concededGoalsStat");
    model.plusMinusStat = cursor.getIntOrDefault("plusMinusStat");
    // Read as float although the column type is REAL, matching the float field on the model.
    model.averageGoalsStat = cursor.getFloatOrDefault("averageGoalsStat");
    model.averageConcededGoalsStat = cursor.getFloatOrDefault("averageConcededGoalsStat");
  }

  @Override
  public final boolean exists(PlayerInfoCache model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(PlayerInfoCache.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PlayerInfoCache model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(tagId.eq(model.tagId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Paired with bindToInsertStatement: 42 columns and 42 placeholders in the same order, so
    // adding a column means changing this string, the creation query and both bind methods
    // together.
    return "INSERT INTO `player_info_cache`(`tagId`,`key`,`timestamp`,`sportId`,`playerName`,`name`,`nameLatin`,`surname`,`surnameLatin`,`altName`,`uaName`,`amplua`,`avatar`,`thumb`,`bgImage`,`flagIds`,`flagCountries`,`birthDate`,`birthCountry`,`ddate`,`height`,`weight`,`position`,`tournamentTypes`,`tagIdTeam`,`tagUrlTeam`,`nameTeam`,`nameLatinTeam`,`ampluaTeam`,`ampluaIdTeam`,`logoTeam`,`bigLogoTeam`,`matchesStat`,`goalsStat`,`goalPassesStat`,`goalAndPassStat`,`yellowCardsStat`,`whitewashMatchStat`,`concededGoalsStat`,`plusMinusStat`,`averageGoalsStat`,`averageConcededGoalsStat`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `player_info_cache`(`tagId` INTEGER UNIQUE ON CONFLICT REPLACE, `key` TEXT, `timestamp` INTEGER, `sportId` INTEGER, `playerName` TEXT, `name` TEXT, `nameLatin` TEXT, `surname` TEXT, `surnameLatin` TEXT, `altName` TEXT, `uaName` TEXT, `amplua` INTEGER, `avatar` TEXT, `thumb` TEXT, `bgImage` TEXT, `flagIds` TEXT, `flagCountries` TEXT, `birthDate` TEXT, `birthCountry` TEXT, `ddate` TEXT, `height` TEXT, `weight` TEXT, `position` INTEGER, `tournamentTypes` TEXT, `tagIdTeam` INTEGER, `tagUrlTeam` TEXT, `nameTeam` TEXT, `nameLatinTeam` TEXT, `ampluaTeam` TEXT, `ampluaIdTeam` INTEGER, `logoTeam` TEXT, `bigLogoTeam` TEXT, `matchesStat` INTEGER, `goalsStat` INTEGER, `goalPassesStat` INTEGER, `goalAndPassStat` INTEGER, `yellowCardsStat` INTEGER, `whitewashMatchStat` INTEGER, `concededGoalsStat` INTEGER, `plusMinusStat` INTEGER, `averageGoalsStat` REAL, `averageConcededGoalsStat` REAL, PRIMARY KEY(`tagId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Deletes by key only; its one placeholder is bound by bindToDeleteStatement.
    return "DELETE FROM `player_info_cache` WHERE `tagId`=?";
  }

  @Override
  public final String getTableName() {
    // Returned with backticks, the same quoting the SQL strings use for the table name.
    return "`player_info_cache`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // 42 SET placeholders in column order plus one WHERE placeholder, giving the 43 indices that
    // bindToUpdateStatement binds.
    return "UPDATE `player_info_cache` SET `tagId`=?,`key`=?,`timestamp`=?,`sportId`=?,`playerName`=?,`name`=?,`nameLatin`=?,`surname`=?,`surnameLatin`=?,`altName`=?,`uaName`=?,`amplua`=?,`avatar`=?,`thumb`=?,`bgImage`=?,`flagIds`=?,`flagCountries`=?,`birthDate`=?,`birthCountry`=?,`ddate`=?,`height`=?,`weight`=?,`position`=?,`tournamentTypes`=?,`tagIdTeam`=?,`tagUrlTeam`=?,`nameTeam`=?,`nameLatinTeam`=?,`ampluaTeam`=?,`ampluaIdTeam`=?,`logoTeam`=?,`bigLogoTeam`=?,`matchesStat`=?,`goalsStat`=?,`goalPassesStat`=?,`goalAndPassStat`=?,`yellowCardsStat`=?,`whitewashMatchStat`=?,`concededGoalsStat`=?,`plusMinusStat`=?,`averageGoalsStat`=?,`averageConcededGoalsStat`=? WHERE `tagId`=?";
  }
}
