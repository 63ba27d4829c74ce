/*
 * Maps TournamentSeasonsCache objects to and from a SQLite table keyed by tournamentId, binding
 * fields into DBFlow statements and reading them back from cursors. The two list fields go through
 * one StringListTypeConverter held by the adapter instance, and the static column properties reach
 * that converter by asking FlowManager for the registered adapter. Insert, update and delete bind
 * their parameters in the column order tournamentId, ids, key, names that the query strings fix,
 * so a change on one side needs the same change on the other.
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
 * Maps TournamentSeasonsCache to its table, one row per tournamentId. The season id and name
 * lists are stored as TEXT through StringListTypeConverter.
 */
public final class TournamentSeasonsCache_Table extends ModelAdapter<TournamentSeasonsCache> {
  public static final Property<Long> tournamentId = new Property<Long>(TournamentSeasonsCache.class, "tournamentId");

  /**
   * The converter is found lazily. FlowManager returns the adapter registered for the model class,
   * which is cast to this table type to read its converter field, so the cast holds only while
   * this class is the registered adapter for TournamentSeasonsCache.
   */
  public static final TypeConvertedProperty<String, List<String>> ids = new TypeConvertedProperty<String, List<String>>(TournamentSeasonsCache.class, "ids", true,
  new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((TournamentSeasonsCache_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterStringListTypeConverter;
    }
  });

  public static final Property<String> key = new Property<String>(TournamentSeasonsCache.class, "key");

  /**
   * Resolves the same converter instance as ids, so both lists are written and read in one text
   * format.
   */
  public static final TypeConvertedProperty<String, List<String>> names = new TypeConvertedProperty<String, List<String>>(TournamentSeasonsCache.class, "names", true,
  new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((TournamentSeasonsCache_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterStringListTypeConverter;
    }
  });

  /**
   * Follows the column order of the table and of the insert query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{tournamentId,ids,key,names};

  /**
   * One converter per adapter, shared by both list columns and by every bind and load in this
   * class.
   */
  private final StringListTypeConverter typeConverterStringListTypeConverter = new StringListTypeConverter();

  public TournamentSeasonsCache_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TournamentSeasonsCache> getModelClass() {
    return TournamentSeasonsCache.class;
  }

  @Override
  public final String getTableName() {
    return "`TournamentSeasonsCache`";
  }

  @Override
  public final TournamentSeasonsCache newInstance() {
    return new TournamentSeasonsCache();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TournamentSeasonsCache model, int start) {
    // start shifts all four positions. With start 0 they land on parameters 1 to 4 of the insert
    // query, with tournamentId first because the key is not generated and must be supplied.
    statement.bindLong(start + 1, model.tournamentId);
    // A null list binds SQL NULL without reaching the converter, while a non-null list is turned
    // into one TEXT value by getDBValue.
    statement.bindStringOrNull(start + 2, model.ids != null ? typeConverterStringListTypeConverter.getDBValue(model.ids) : null);
    statement.bindStringOrNull(start + 3, model.key);
    statement.bindStringOrNull(start + 4, model.names != null ? typeConverterStringListTypeConverter.getDBValue(model.names) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TournamentSeasonsCache model) {
    // Parameters 1 to 4 fill the SET list in column order, and parameter 5 is the WHERE key.
    statement.bindLong(1, model.tournamentId);
    statement.bindStringOrNull(2, model.ids != null ? typeConverterStringListTypeConverter.getDBValue(model.ids) : null);
    statement.bindStringOrNull(3, model.key);
    statement.bindStringOrNull(4, model.names != null ? typeConverterStringListTypeConverter.getDBValue(model.names) : null);
    // The same tournamentId goes into the WHERE clause, so an update rewrites the key with its own
    // value and cannot move a row to another id.
    statement.bindLong(5, model.tournamentId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TournamentSeasonsCache model) {
    statement.bindLong(1, model.tournamentId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TournamentSeasonsCache model) {
    // A missing or NULL column falls back to the cursor's default value instead of failing.
    model.tournamentId = cursor.getLongOrDefault("tournamentId");
    int index_ids = cursor.getColumnIndex("ids");
    // Both a missing column (index -1) and a NULL value take the else branch.
    if (index_ids != -1 && !cursor.isNull(index_ids)) {
      model.ids = typeConverterStringListTypeConverter.getModelValue(cursor.getString(index_ids));
    } else {
      // The converter, not this adapter, decides what a stored NULL becomes, so the model gets
      // whatever getModelValue returns for null.
      model.ids = typeConverterStringListTypeConverter.getModelValue(null);
    }
    model.key = cursor.getStringOrDefault("key");
    int index_names = cursor.getColumnIndex("names");
    if (index_names != -1 && !cursor.isNull(index_names)) {
      model.names = typeConverterStringListTypeConverter.getModelValue(cursor.getString(index_names));
    } else {
      model.names = typeConverterStringListTypeConverter.getModelValue(null);
    }
  }

  @Override
  public final boolean exists(TournamentSeasonsCache model, DatabaseWrapper wrapper) {
    // Runs a SELECT COUNT over the primary-key clause with no guard on the key's value, so a model
    // with tournamentId 0 is still looked up.
    return SQLite.selectCountOf().from(TournamentSeasonsCache.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TournamentSeasonsCache model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(tournamentId.eq(model.tournamentId));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // tournamentId is both the primary key and UNIQUE ON CONFLICT REPLACE, so inserting a stored tournamentId
    // replaces that row.
    return "CREATE TABLE IF NOT EXISTS `TournamentSeasonsCache`(`tournamentId` INTEGER UNIQUE ON CONFLICT REPLACE, `ids` TEXT, `key` TEXT, `names` TEXT, PRIMARY KEY(`tournamentId`))";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TournamentSeasonsCache` SET `tournamentId`=?,`ids`=?,`key`=?,`names`=? WHERE `tournamentId`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Four placeholders in the same order that bindToInsertStatement fills them.
    return "INSERT INTO `TournamentSeasonsCache`(`tournamentId`,`ids`,`key`,`names`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Deletes at most one row, since tournamentId is the primary key; its single parameter comes
    // from bindToDeleteStatement.
    return "DELETE FROM `TournamentSeasonsCache` WHERE `tournamentId`=?";
  }
}
