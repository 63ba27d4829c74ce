/*
 * Maps TimeCache objects to and from rows of the SQLite table `time_cache` for the DBFlow library,
 * which calls this adapter whenever such a model is inserted, updated, deleted, loaded or checked
 * for existence. The static Property objects name each column for typed query building, and the
 * SQL strings at the end fix the column order that every bind method follows. Both list columns
 * are stored as TEXT through one StringListTypeConverter instance owned by the adapter. Rows are
 * identified solely by `id`.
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

public final class TimeCache_Table extends ModelAdapter<TimeCache> {
    public static final Property<Long> id;
    public static final Property<String> key;
    public static final Property<String> minutesPlayed;
    public static final Property<String> avgMinutesPlayed;
    public static final Property<String> avatar;
    public static final Property<String> teamName;
    public static final Property<Long> tagId;
    public static final Property<String> name;
    public static final Property<String> number;
    public static final Property<Integer> matches;
    public static final Property<Integer> place;
    /**
     * These two list columns are stored as a single TEXT value each; the boolean argument passed
     * to the constructors below marks them as type-converted so queries compare against the
     * converted form.
     */
    public static final TypeConvertedProperty<String, List<String> > flagIds;
    public static final TypeConvertedProperty<String, List<String> > flagCountries;

    static{
        id=new Property<Long>(TimeCache.class, "id");
        key=new Property<String>(TimeCache.class, "key");
        minutesPlayed=new Property<String>(TimeCache.class, "minutesPlayed");
        avgMinutesPlayed=new Property<String>(TimeCache.class, "avgMinutesPlayed");
        avatar=new Property<String>(TimeCache.class, "avatar");
        teamName=new Property<String>(TimeCache.class, "teamName");
        tagId=new Property<Long>(TimeCache.class, "tagId");
        name=new Property<String>(TimeCache.class, "name");
        number=new Property<String>(TimeCache.class, "number");
        matches=new Property<Integer>(TimeCache.class, "matches");
        place=new Property<Integer>(TimeCache.class, "place");
        flagIds=new TypeConvertedProperty<String, List<String>>(TimeCache.class, "flagIds", true, new TypeConvertedProperty.TypeConverterGetter() {
@Override
public TypeConverter getTypeConverter(Class<?> modelClass) {
                    // Looks up the adapter DBFlow registered for the model class and casts it to
                    // this table, so comparisons in queries reuse the same converter instance as
                    // the bind and load methods; modelClass must therefore be TimeCache.
                    return ((TimeCache_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterStringListTypeConverter;
                }
            });
        flagCountries=new TypeConvertedProperty<String, List<String>>(TimeCache.class, "flagCountries", true, new TypeConvertedProperty.TypeConverterGetter() {
@Override
public TypeConverter getTypeConverter(Class<?> modelClass) {
                    return ((TimeCache_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterStringListTypeConverter;
                }
            });
        }

    /**
     * Listed in the same order as the columns in getCompiledStatementQuery and
     * getUpdateStatementQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES={id, key, minutesPlayed, avgMinutesPlayed, avatar, teamName, tagId, name, number, matches, place, flagIds, flagCountries};

        /**
         * Created once per adapter and used for both directions, list to TEXT when binding and
         * TEXT to list when loading.
         */
        private final StringListTypeConverter typeConverterStringListTypeConverter;

        public TimeCache_Table(DatabaseDefinition databaseDefinition) {
            super(databaseDefinition);
        typeConverterStringListTypeConverter=new StringListTypeConverter();
        }

        @Override
public final Class<TimeCache> getModelClass() {
            return TimeCache.class;
        }

        @Override
public final String getTableName() {
            return "`time_cache`";
        }

        @Override
public final TimeCache newInstance() {
            return new TimeCache();
        }

        @Override
public final void bindToInsertStatement(DatabaseStatement statement, TimeCache model, int start) {
            // Indexes are offset by start so the caller can place these 13 values after others in
            // a larger statement; with start 0 they fill the placeholders 1 to 13 of
            // getCompiledStatementQuery in column order.
            statement.bindLong(start + 1, model.id);
        statement.bindStringOrNull(start + 2, model.key);
        statement.bindStringOrNull(start + 3, model.minutesPlayed);
        statement.bindStringOrNull(start + 4, model.avgMinutesPlayed);
        statement.bindStringOrNull(start + 5, model.avatar);
        statement.bindStringOrNull(start + 6, model.teamName);
        statement.bindLong(start + 7, model.tagId);
        statement.bindStringOrNull(start + 8, model.name);
        statement.bindStringOrNull(start + 9, model.number);
        // The int fields are widened to long because SQLite INTEGER values are bound only as long.
        statement.bindLong(start + 10, (long)model.matches);
        statement.bindLong(start + 11, (long)model.place);
        final List<String> f_flagIds = model.flagIds;
            // A null list is bound as SQL NULL directly instead of being passed to the converter.
            if (f_flagIds != null) {
                statement.bindStringOrNull(start + 12, typeConverterStringListTypeConverter.getDBValue(f_flagIds));
            } else {
                statement.bindStringOrNull(start + 12, null);
            }
        final List<String> f_flagCountries = model.flagCountries;
            if (f_flagCountries != null) {
                statement.bindStringOrNull(start + 13, typeConverterStringListTypeConverter.getDBValue(f_flagCountries));
            } else {
                statement.bindStringOrNull(start + 13, null);
            }
        }

        @Override
public final void bindToUpdateStatement(DatabaseStatement statement, TimeCache model) {
            // Positions 1 to 13 fill the SET list of getUpdateStatementQuery, including `id`
            // itself.
            statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.key);
        statement.bindStringOrNull(3, model.minutesPlayed);
        statement.bindStringOrNull(4, model.avgMinutesPlayed);
        statement.bindStringOrNull(5, model.avatar);
        statement.bindStringOrNull(6, model.teamName);
        statement.bindLong(7, model.tagId);
        statement.bindStringOrNull(8, model.name);
        statement.bindStringOrNull(9, model.number);
        statement.bindLong(10, (long)model.matches);
        statement.bindLong(11, (long)model.place);
        final List<String> f_flagIds = model.flagIds;
            if (f_flagIds != null) {
                statement.bindStringOrNull(12, typeConverterStringListTypeConverter.getDBValue(f_flagIds));
            } else {
                statement.bindStringOrNull(12, null);
            }
        final List<String> f_flagCountries = model.flagCountries;
            if (f_flagCountries != null) {
                statement.bindStringOrNull(13, typeConverterStringListTypeConverter.getDBValue(f_flagCountries));
            } else {
                statement.bindStringOrNull(13, null);
            }
        // The 14th placeholder is the WHERE `id`=? of the update, so the row is located by the
        // model's current id.
        statement.bindLong(14, model.id);
        }

        @Override
public final void bindToDeleteStatement(DatabaseStatement statement, TimeCache model) {
            // Binds the only placeholder of getDeleteStatementQuery.
            statement.bindLong(1, model.id);
        }

        @Override
public final void loadFromCursor(FlowCursor cursor, TimeCache model) {
            // Columns are read by name, so the cursor may hold them in any order; the OrDefault
            // getters give a default instead of failing when a column is absent or NULL.
            model.id = cursor.getLongOrDefault("id");
            model.key = cursor.getStringOrDefault("key");
            model.minutesPlayed = cursor.getStringOrDefault("minutesPlayed");
            model.avgMinutesPlayed = cursor.getStringOrDefault("avgMinutesPlayed");
            model.avatar = cursor.getStringOrDefault("avatar");
            model.teamName = cursor.getStringOrDefault("teamName");
            model.tagId = cursor.getLongOrDefault("tagId");
            model.name = cursor.getStringOrDefault("name");
            model.number = cursor.getStringOrDefault("number");
            model.matches = cursor.getIntOrDefault("matches");
            model.place = cursor.getIntOrDefault("place");
            final int columnIndexflagIds = cursor.getColumnIndex("flagIds");
            // A missing column (index -1) or a NULL value is treated the same way and handed to
            // the converter as null, so the converter decides what an absent list becomes.
            if (columnIndexflagIds != -1 && !cursor.isNull(columnIndexflagIds)) {
                model.flagIds = typeConverterStringListTypeConverter.getModelValue(cursor.getString(columnIndexflagIds));
            } else {
                model.flagIds = typeConverterStringListTypeConverter.getModelValue(null);
            }
            final int columnIndexflagCountries = cursor.getColumnIndex("flagCountries");
            if (columnIndexflagCountries != -1 && !cursor.isNull(columnIndexflagCountries)) {
                model.flagCountries = typeConverterStringListTypeConverter.getModelValue(cursor.getString(columnIndexflagCountries));
            } else {
                model.flagCountries = typeConverterStringListTypeConverter.getModelValue(null);
            }
        }

        @Override
public final boolean exists(TimeCache model, DatabaseWrapper wrapper) {
            // Counts rows matching the primary-key clause, so this is true when a row with the
            // model's id is present in the table.
            return SQLite.selectCountOf()
    .from(TimeCache.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
        }

        @Override
public final OperatorGroup getPrimaryConditionClause(TimeCache model) {
            OperatorGroup clause = OperatorGroup.clause();
            // The clause holds only `id`, matching the single PRIMARY KEY column.
            clause.and(id.eq(model.id));
            return clause;
        }

        @Override
public final String getCompiledStatementQuery() {
            return "INSERT INTO `time_cache`(`id`,`key`,`minutesPlayed`,`avgMinutesPlayed`,`avatar`,`teamName`,`tagId`,`name`,`number`,`matches`,`place`,`flagIds`,`flagCountries`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
public final String getCreationQuery() {
            // Because `id` is UNIQUE ON CONFLICT REPLACE, inserting a model whose id already
            // exists replaces the old row instead of raising a constraint error.
            return "CREATE TABLE IF NOT EXISTS `time_cache`(`id` INTEGER UNIQUE ON CONFLICT REPLACE, `key` TEXT, `minutesPlayed` TEXT, `avgMinutesPlayed` TEXT, `avatar` TEXT, `teamName` TEXT, `tagId` INTEGER, `name` TEXT, `number` TEXT, `matches` INTEGER, `place` INTEGER, `flagIds` TEXT, `flagCountries` TEXT, PRIMARY KEY(`id`))";
        }

        @Override
public final String getDeleteStatementQuery() {
            return "DELETE FROM `time_cache` WHERE `id`=?";
        }

        @Override
public final String getUpdateStatementQuery() {
            // Rewrites every column, so each field of the model, not just changed ones, overwrites
            // the stored row.
            return "UPDATE `time_cache` SET `id`=?,`key`=?,`minutesPlayed`=?,`avgMinutesPlayed`=?,`avatar`=?,`teamName`=?,`tagId`=?,`name`=?,`number`=?,`matches`=?,`place`=?,`flagIds`=?,`flagCountries`=? WHERE `id`=?";
        }
    }
