/*
 * Binds ScorerCache objects to the scorer_cache SQLite table for DBFlow. Static Property fields
 * name each column for building queries. The bind methods copy model fields into the positional
 * placeholders of the SQL strings returned at the end, and loadFromCursor copies a result row back
 * into a model. Placeholder numbers in every bind method must line up with the column order of the
 * matching SQL string, so adding or reordering a column means changing the properties, the
 * creation query, both statement queries and every bind and load method together. Rows are
 * identified by id alone.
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

/**
 * The converter getters below cast FlowManager.getInstanceAdapter(ScorerCache.class) to this type,
 * so this class must be the adapter registered for ScorerCache.
 */
public final class ScorerCache_Table extends ModelAdapter<ScorerCache> {
    /**
     * Primary key for this table.
     */
    public static final Property<Long> id = new Property<Long>(ScorerCache.class, "id");

    public static final Property<String> key = new Property<String>(ScorerCache.class, "key");

    public static final Property<Integer> goals = new Property<Integer>(ScorerCache.class, "goals");

    public static final Property<Integer> penaltyCount = new Property<Integer>(ScorerCache.class, "penaltyCount");

    public static final Property<Integer> goalAndPass = new Property<Integer>(ScorerCache.class, "goalAndPass");

    public static final Property<Integer> goalPasses = new Property<Integer>(ScorerCache.class, "goalPasses");

    public static final Property<Integer> yellowCards = new Property<Integer>(ScorerCache.class, "yellowCards");

    public static final Property<Integer> redCards = new Property<Integer>(ScorerCache.class, "redCards");

    public static final Property<String> avatar = new Property<String>(ScorerCache.class, "avatar");

    public static final Property<String> teamName = new Property<String>(ScorerCache.class, "teamName");

    public static final Property<Long> tagId = new Property<Long>(ScorerCache.class, "tagId");

    public static final Property<String> name = new Property<String>(ScorerCache.class, "name");

    public static final Property<String> number = new Property<String>(ScorerCache.class, "number");

    public static final Property<Integer> matches = new Property<Integer>(ScorerCache.class, "matches");

    public static final Property<Integer> place = new Property<Integer>(ScorerCache.class, "place");

    public static final TypeConvertedProperty<String, List<String>> flagIds = new TypeConvertedProperty<String, List<String>>(ScorerCache.class,
            "flagIds",
            true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    // Resolved on each call from the registered adapter instance, so the static
                    // property uses that instance's converter instead of holding its own;
                    // modelClass must be ScorerCache for the cast to succeed.
                    return ((ScorerCache_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterStringListTypeConverter;
                }
            });

    public static final TypeConvertedProperty<String, List<String>> flagCountries = new TypeConvertedProperty<String, List<String>>(ScorerCache.class,
            "flagCountries",
            true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    return ((ScorerCache_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterStringListTypeConverter;
                }
            });

    /**
     * Same order as the columns in getCreationQuery and in the INSERT column list, with id first.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, key, goals, penaltyCount, goalAndPass, goalPasses, yellowCards, redCards, avatar, teamName, tagId, name, number, matches, place, flagIds, flagCountries};

    /**
     * One converter per adapter instance, shared by both list columns for writing (getDBValue) and
     * for reading (getModelValue).
     */
    private final StringListTypeConverter typeConverterStringListTypeConverter = new StringListTypeConverter();

    public ScorerCache_Table(DatabaseDefinition database_definition) {
        super(database_definition);
    }

    @Override
    public final Class<ScorerCache> getModelClass() {
        return ScorerCache.class;
    }

    @Override
    public final String getTableName() {
        return "`scorer_cache`";
    }

    @Override
    public final ScorerCache newInstance() {
        return new ScorerCache();
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement,
                                            ScorerCache model, int start) {
        // Placeholders run from start + 1 to start + 17 in the INSERT column order of
        // getCompiledStatementQuery. With start 0, id fills ?1 and flagCountries fills ?17. The
        // int counters are bound through bindLong.
        databaseStatement.bindLong(start + 1, model.id);
        databaseStatement.bindStringOrNull(start + 2, model.key);
        databaseStatement.bindLong(start + 3, model.goals);
        databaseStatement.bindLong(start + 4, model.penaltyCount);
        databaseStatement.bindLong(start + 5, model.goalAndPass);
        databaseStatement.bindLong(start + 6, model.goalPasses);
        databaseStatement.bindLong(start + 7, model.yellowCards);
        databaseStatement.bindLong(start + 8, model.redCards);
        databaseStatement.bindStringOrNull(start + 9, model.avatar);
        databaseStatement.bindStringOrNull(start + 10, model.teamName);
        databaseStatement.bindLong(start + 11, model.tagId);
        databaseStatement.bindStringOrNull(start + 12, model.name);
        databaseStatement.bindStringOrNull(start + 13, model.number);
        databaseStatement.bindLong(start + 14, model.matches);
        databaseStatement.bindLong(start + 15, model.place);
        // A null list is bound as SQL NULL without calling the converter; otherwise the converter
        // turns the whole list into one string.
        java.util.List<String> refflagIds = model.flagIds;
        databaseStatement.bindStringOrNull(start + 16, refflagIds != null ? typeConverterStringListTypeConverter.getDBValue(refflagIds) : null);
        java.util.List<String> refflagCountries = model.flagCountries;
        databaseStatement.bindStringOrNull(start + 17, refflagCountries != null ? typeConverterStringListTypeConverter.getDBValue(refflagCountries) : null);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
                                            ScorerCache model) {
        // The same 17 values as the insert, in the SET order of getUpdateStatementQuery; id is
        // written back onto itself.
        databaseStatement.bindLong(1, model.id);
        databaseStatement.bindStringOrNull(2, model.key);
        databaseStatement.bindLong(3, model.goals);
        databaseStatement.bindLong(4, model.penaltyCount);
        databaseStatement.bindLong(5, model.goalAndPass);
        databaseStatement.bindLong(6, model.goalPasses);
        databaseStatement.bindLong(7, model.yellowCards);
        databaseStatement.bindLong(8, model.redCards);
        databaseStatement.bindStringOrNull(9, model.avatar);
        databaseStatement.bindStringOrNull(10, model.teamName);
        databaseStatement.bindLong(11, model.tagId);
        databaseStatement.bindStringOrNull(12, model.name);
        databaseStatement.bindStringOrNull(13, model.number);
        databaseStatement.bindLong(14, model.matches);
        databaseStatement.bindLong(15, model.place);
        java.util.List<String> refflagIds = model.flagIds;
        databaseStatement.bindStringOrNull(16, refflagIds != null ? typeConverterStringListTypeConverter.getDBValue(refflagIds) : null);
        java.util.List<String> refflagCountries = model.flagCountries;
        databaseStatement.bindStringOrNull(17, refflagCountries != null ? typeConverterStringListTypeConverter.getDBValue(refflagCountries) : null);
        // The 18th placeholder is the WHERE id=? of the update query. Both it and slot 1 take the
        // model's current id, so the update always targets the row whose id the object holds now.
        databaseStatement.bindLong(18, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
                                            ScorerCache model) {
        // A delete needs only the id; every other field is ignored.
        databaseStatement.bindLong(1, model.id);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, ScorerCache model) {
        // Scalar and text columns are read by name through the OrDefault getters. The two list
        // columns below are read by hand because they need the converter.
        model.id = cursor.getLongOrDefault("id");
        model.key = cursor.getStringOrDefault("key");
        model.goals = cursor.getIntOrDefault("goals");
        model.penaltyCount = cursor.getIntOrDefault("penaltyCount");
        model.goalAndPass = cursor.getIntOrDefault("goalAndPass");
        model.goalPasses = cursor.getIntOrDefault("goalPasses");
        model.yellowCards = cursor.getIntOrDefault("yellowCards");
        model.redCards = cursor.getIntOrDefault("redCards");
        model.avatar = cursor.getStringOrDefault("avatar");
        model.teamName = cursor.getStringOrDefault("teamName");
        model.tagId = cursor.getLongOrDefault("tagId");
        model.name = cursor.getStringOrDefault("name");
        model.number = cursor.getStringOrDefault("number");
        model.matches = cursor.getIntOrDefault("matches");
        model.place = cursor.getIntOrDefault("place");
        // A missing column gives index -1. Both that case and an SQL NULL take the else branch,
        // which asks the converter for the value of null, so StringListTypeConverter decides what
        // an absent list becomes.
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
    public final boolean exists(ScorerCache model,
                                DatabaseWrapper wrapper) {
        // There is no id > 0 guard, so a model whose id is 0 is also looked up in the table.
        return SQLite.selectCountOf().from(ScorerCache.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(
            ScorerCache model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Identity in the database is id alone; key is not part of this condition, although the
        // model's equals also compares it.
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final String getCreationQuery() {
        // id is declared both UNIQUE ON CONFLICT REPLACE and as the table PRIMARY KEY, so an
        // INSERT whose id already exists removes the old row instead of failing. IF NOT EXISTS
        // means an existing table is left as it is, so editing the columns here does not alter a
        // table that was already created.
        return "CREATE TABLE IF NOT EXISTS `scorer_cache`(`id` INTEGER UNIQUE ON CONFLICT REPLACE, `key` TEXT, `goals` INTEGER, `penaltyCount` INTEGER, `goalAndPass` INTEGER, `goalPasses` INTEGER, `yellowCards` INTEGER, `redCards` INTEGER, `avatar` TEXT, `teamName` TEXT, `tagId` INTEGER, `name` TEXT, `number` TEXT, `matches` INTEGER, `place` INTEGER, `flagIds` TEXT, `flagCountries` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // 18 placeholders: the 17 in SET take bindToUpdateStatement slots 1 to 17, and the WHERE
        // id takes slot 18.
        return "UPDATE `scorer_cache` SET `id`=?,`key`=?,`goals`=?,`penaltyCount`=?,`goalAndPass`=?,`goalPasses`=?,`yellowCards`=?,`redCards`=?,`avatar`=?,`teamName`=?,`tagId`=?,`name`=?,`number`=?,`matches`=?,`place`=?,`flagIds`=?,`flagCountries`=? WHERE `id`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // 17 placeholders, one per column including id, matching bindToInsertStatement called with
        // start 0.
        return "INSERT INTO `scorer_cache`(`id`,`key`,`goals`,`penaltyCount`,`goalAndPass`,`goalPasses`,`yellowCards`,`redCards`,`avatar`,`teamName`,`tagId`,`name`,`number`,`matches`,`place`,`flagIds`,`flagCountries`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // Bound by bindToDeleteStatement with the model's id as the only value.
        return "DELETE FROM `scorer_cache` WHERE `id`=?";
    }
}
