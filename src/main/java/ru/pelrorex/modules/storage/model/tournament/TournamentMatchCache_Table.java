/*
 * Maps the TournamentMatchCache model onto one SQLite table of thirty columns for the DBFlow ORM.
 * Static Property handles name each column for typed queries. The adapter methods supply the SQL
 * text and fill its placeholders from a model, or fill a model back from a cursor row. One column
 * order is shared by ALL_COLUMN_PROPERTIES, the insert and update queries and the two bind
 * methods, so each placeholder index lines up with exactly one column. Rows are keyed by id alone:
 * exists, delete and the WHERE clause of update all match on it.
 */
package ru.pelrorex.modules.storage.model.tournament;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Holds no per-row state: each method receives the model or statement it works on, and the SQL
 * strings it returns are fixed.
 */
public final class TournamentMatchCache_Table extends ModelAdapter<TournamentMatchCache> {

    /**
     * Each Property pairs the model class with a column name string. That string must match the
     * column name used in the SQL text below, or a query built from the handle will refer to a
     * column the table does not have.
     */
    public static final Property<Long> tournamentId
            = new Property<>(TournamentMatchCache.class, "tournamentId");

    public static final Property<Long> seasonId
            = new Property<>(TournamentMatchCache.class, "seasonId");

    public static final Property<String> stageName
            = new Property<>(TournamentMatchCache.class, "stageName");

    public static final Property<Integer> month
            = new Property<>(TournamentMatchCache.class, "month");

    /**
     * Primary key column; getPrimaryConditionClause builds its equality test from this handle, and
     * the delete and update queries match on the same column.
     */
    public static final Property<Long> id
            = new Property<>(TournamentMatchCache.class, "id");

    public static final Property<Integer> attendance
            = new Property<>(TournamentMatchCache.class, "attendance");

    public static final Property<Long> time
            = new Property<>(TournamentMatchCache.class, "time");

    public static final Property<String> tournamentName
            = new Property<>(TournamentMatchCache.class, "tournamentName");

    /**
     * Boolean columns such as this one are stored as INTEGER 1 or 0. They are written by the bind
     * methods and read back through getBoolean in loadFromCursor.
     */
    public static final Property<Boolean> onlyDate
            = new Property<>(TournamentMatchCache.class, "onlyDate");

    public static final Property<Integer> stateId
            = new Property<>(TournamentMatchCache.class, "stateId");

    public static final Property<String> state
            = new Property<>(TournamentMatchCache.class, "state");

    public static final Property<Integer> statusId
            = new Property<>(TournamentMatchCache.class, "statusId");

    public static final Property<String> statusName
            = new Property<>(TournamentMatchCache.class, "statusName");

    public static final Property<Integer> playoffPosition
            = new Property<>(TournamentMatchCache.class, "playoffPosition");

    public static final Property<Integer> finalType
            = new Property<>(TournamentMatchCache.class, "finalType");

    public static final Property<String> otherMatches
            = new Property<>(TournamentMatchCache.class, "otherMatches");

    public static final Property<String> team1Name
            = new Property<>(TournamentMatchCache.class, "team1Name");

    public static final Property<String> team1Logo
            = new Property<>(TournamentMatchCache.class, "team1Logo");

    public static final Property<Integer> team1Score
            = new Property<>(TournamentMatchCache.class, "team1Score");

    public static final Property<Long> team1TagId
            = new Property<>(TournamentMatchCache.class, "team1TagId");

    public static final Property<Boolean> team1OtWin
            = new Property<>(TournamentMatchCache.class, "team1OtWin");

    public static final Property<Boolean> team1PenaltyWin
            = new Property<>(TournamentMatchCache.class, "team1PenaltyWin");

    public static final Property<Boolean> team1SeriesWin
            = new Property<>(TournamentMatchCache.class, "team1SeriesWin");

    public static final Property<String> team2Name
            = new Property<>(TournamentMatchCache.class, "team2Name");

    public static final Property<String> team2Logo
            = new Property<>(TournamentMatchCache.class, "team2Logo");

    public static final Property<Integer> team2Score
            = new Property<>(TournamentMatchCache.class, "team2Score");

    public static final Property<Long> team2TagId
            = new Property<>(TournamentMatchCache.class, "team2TagId");

    public static final Property<Boolean> team2OtWin
            = new Property<>(TournamentMatchCache.class, "team2OtWin");

    public static final Property<Boolean> team2PenaltyWin
            = new Property<>(TournamentMatchCache.class, "team2PenaltyWin");

    public static final Property<Boolean> team2SeriesWin
            = new Property<>(TournamentMatchCache.class, "team2SeriesWin");

    /**
     * Lists the columns in the same order as the insert statement. Adding a column means adding it
     * here, in getCreationQuery, in both query strings and in both bind methods, all at matching
     * positions.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = { tournamentId, seasonId,
            stageName, month, id, attendance, time, tournamentName, onlyDate, stateId, state,
            statusId, statusName, playoffPosition, finalType, otherMatches, team1Name, team1Logo,
            team1Score, team1TagId, team1OtWin, team1PenaltyWin, team1SeriesWin,
            team2Name, team2Logo, team2Score, team2TagId, team2OtWin, team2PenaltyWin, team2SeriesWin
    };

    /**
     * Takes the definition of the database this table belongs to and hands it straight to the base
     * adapter.
     */
    public TournamentMatchCache_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<TournamentMatchCache> getModelClass() { return TournamentMatchCache.class; }

    @Override
    public final TournamentMatchCache newInstance() { return new TournamentMatchCache(); }

    /**
     * Fills placeholders start+1 through start+30 in the column order of
     * getCompiledStatementQuery. With start 0, tournamentId goes to 1 and team2SeriesWin to 30;
     * with start 10 the same values shift to 11 through 40.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, TournamentMatchCache model
            , int start) {
        statement.bindLong(start + 1, model.tournamentId);
        statement.bindLong(start + 2, model.seasonId);
        // Text columns use bindStringOrNull, so a null field is stored as SQL NULL instead of
        // failing the bind.
        statement.bindStringOrNull(start + 3, model.stageName);
        statement.bindLong(start + 4, model.month);
        statement.bindLong(start + 5, model.id);
        statement.bindLong(start + 6, model.attendance);
        statement.bindLong(start + 7, model.time);
        statement.bindStringOrNull(start + 8, model.tournamentName);
        // True becomes 1 and false becomes 0, matching the INTEGER type that getCreationQuery
        // gives this column.
        statement.bindLong(start + 9, model.onlyDate ? 1 : 0);
        statement.bindLong(start + 10, model.stateId);
        statement.bindStringOrNull(start + 11, model.state);
        statement.bindLong(start + 12, model.statusId);
        statement.bindStringOrNull(start + 13, model.statusName);
        statement.bindLong(start + 14, model.playoffPosition);
        statement.bindLong(start + 15, model.finalType);
        statement.bindStringOrNull(start + 16, model.otherMatches);
        statement.bindStringOrNull(start + 17, model.team1Name);
        statement.bindStringOrNull(start + 18, model.team1Logo);
        statement.bindLong(start + 19, model.team1Score);
        statement.bindLong(start + 20, model.team1TagId);
        statement.bindLong(start + 21, model.team1OtWin ? 1 : 0);
        statement.bindLong(start + 22, model.team1PenaltyWin ? 1 : 0);
        statement.bindLong(start + 23, model.team1SeriesWin ? 1 : 0);
        statement.bindStringOrNull(start + 24, model.team2Name);
        statement.bindStringOrNull(start + 25, model.team2Logo);
        statement.bindLong(start + 26, model.team2Score);
        statement.bindLong(start + 27, model.team2TagId);
        statement.bindLong(start + 28, model.team2OtWin ? 1 : 0);
        statement.bindLong(start + 29, model.team2PenaltyWin ? 1 : 0);
        statement.bindLong(start + 30, model.team2SeriesWin ? 1 : 0);
    }

    /**
     * Binds the thirty SET values at 1 through 30 in the order of getUpdateStatementQuery, then id
     * a second time at 31 for the WHERE clause. Unlike the insert bind, it takes no offset, so the
     * indexes are fixed.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement
            , TournamentMatchCache model) {
        statement.bindLong(1, model.tournamentId);
        statement.bindLong(2, model.seasonId);
        statement.bindStringOrNull(3, model.stageName);
        statement.bindLong(4, model.month);
        // id is also part of the SET list. Because the WHERE clause matches the same value, the
        // updated row keeps its key.
        statement.bindLong(5, model.id);
        statement.bindLong(6, model.attendance);
        statement.bindLong(7, model.time);
        statement.bindStringOrNull(8, model.tournamentName);
        statement.bindLong(9, model.onlyDate ? 1 : 0);
        statement.bindLong(10, model.stateId);
        statement.bindStringOrNull(11, model.state);
        statement.bindLong(12, model.statusId);
        statement.bindStringOrNull(13, model.statusName);
        statement.bindLong(14, model.playoffPosition);
        statement.bindLong(15, model.finalType);
        statement.bindStringOrNull(16, model.otherMatches);
        statement.bindStringOrNull(17, model.team1Name);
        statement.bindStringOrNull(18, model.team1Logo);
        statement.bindLong(19, model.team1Score);
        statement.bindLong(20, model.team1TagId);
        statement.bindLong(21, model.team1OtWin ? 1 : 0);
        statement.bindLong(22, model.team1PenaltyWin ? 1 : 0);
        statement.bindLong(23, model.team1SeriesWin ? 1 : 0);
        statement.bindStringOrNull(24, model.team2Name);
        statement.bindStringOrNull(25, model.team2Logo);
        statement.bindLong(26, model.team2Score);
        statement.bindLong(27, model.team2TagId);
        statement.bindLong(28, model.team2OtWin ? 1 : 0);
        statement.bindLong(29, model.team2PenaltyWin ? 1 : 0);
        statement.bindLong(30, model.team2SeriesWin ? 1 : 0);
        // Fills the trailing WHERE `id`=? placeholder. If it were left unbound, SQLite would treat
        // it as NULL, and id = NULL matches no row.
        statement.bindLong(31, model.id);
    }

    /**
     * Binds only id, the single placeholder of getDeleteStatementQuery. No field other than the
     * key plays any part in choosing which row is removed.
     */
    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement
            , TournamentMatchCache model) {
        statement.bindLong(1, model.id);
    }

    /**
     * Reads every column by name rather than by position, so the cursor may hold its columns in
     * any order. The OrDefault getters fall back to zero or null when a column is absent from the
     * cursor or holds NULL.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, TournamentMatchCache model) {
        model.tournamentId = cursor.getLongOrDefault("tournamentId");
        model.seasonId = cursor.getLongOrDefault("seasonId");
        model.stageName = cursor.getStringOrDefault("stageName");
        model.month = cursor.getIntOrDefault("month");
        model.id = cursor.getLongOrDefault("id");
        model.attendance = cursor.getIntOrDefault("attendance");
        model.time = cursor.getLongOrDefault("time");
        model.tournamentName = cursor.getStringOrDefault("tournamentName");
        // Booleans get an explicit check because getColumnIndex returns -1 when the cursor lacks
        // the column. A missing column and a NULL value both give false, so a partial projection
        // still loads.
        int index_onlyDate = cursor.getColumnIndex("onlyDate");
        if (index_onlyDate != -1 && !cursor.isNull(index_onlyDate)) {
            model.onlyDate = cursor.getBoolean(index_onlyDate);
        } else {
            model.onlyDate = false;
        }
        model.stateId = cursor.getIntOrDefault("stateId");
        model.state = cursor.getStringOrDefault("state");
        model.statusId = cursor.getIntOrDefault("statusId");
        model.statusName = cursor.getStringOrDefault("statusName");
        model.playoffPosition = cursor.getIntOrDefault("playoffPosition");
        model.finalType = cursor.getIntOrDefault("finalType");
        model.otherMatches = cursor.getStringOrDefault("otherMatches");
        model.team1Name = cursor.getStringOrDefault("team1Name");
        model.team1Logo = cursor.getStringOrDefault("team1Logo");
        model.team1Score = cursor.getIntOrDefault("team1Score");
        model.team1TagId = cursor.getLongOrDefault("team1TagId");
        // Same pattern for each team flag. A stored false, a NULL and an absent column all load as
        // false, so the model cannot tell them apart afterwards.
        int index_team1OtWin = cursor.getColumnIndex("team1OtWin");
        if (index_team1OtWin != -1 && !cursor.isNull(index_team1OtWin)) {
            model.team1OtWin = cursor.getBoolean(index_team1OtWin);
        } else {
            model.team1OtWin = false;
        }
        int index_team1PenaltyWin = cursor.getColumnIndex("team1PenaltyWin");
        if (index_team1PenaltyWin != -1 && !cursor.isNull(index_team1PenaltyWin)) {
            model.team1PenaltyWin = cursor.getBoolean(index_team1PenaltyWin);
        } else {
            model.team1PenaltyWin = false;
        }
        int index_team1SeriesWin = cursor.getColumnIndex("team1SeriesWin");
        if (index_team1SeriesWin != -1 && !cursor.isNull(index_team1SeriesWin)) {
            model.team1SeriesWin = cursor.getBoolean(index_team1SeriesWin);
        } else {
            model.team1SeriesWin = false;
        }
        model.team2Name = cursor.getStringOrDefault("team2Name");
        model.team2Logo = cursor.getStringOrDefault("team2Logo");
        model.team2Score = cursor.getIntOrDefault("team2Score");
        model.team2TagId = cursor.getLongOrDefault("team2TagId");
        int index_team2OtWin = cursor.getColumnIndex("team2OtWin");
        if (index_team2OtWin != -1 && !cursor.isNull(index_team2OtWin)) {
            model.team2OtWin = cursor.getBoolean(index_team2OtWin);
        } else {
            model.team2OtWin = false;
        }
        int index_team2PenaltyWin = cursor.getColumnIndex("team2PenaltyWin");
        if (index_team2PenaltyWin != -1 && !cursor.isNull(index_team2PenaltyWin)) {
            model.team2PenaltyWin = cursor.getBoolean(index_team2PenaltyWin);
        } else {
            model.team2PenaltyWin = false;
        }
        int index_team2SeriesWin = cursor.getColumnIndex("team2SeriesWin");
        if (index_team2SeriesWin != -1 && !cursor.isNull(index_team2SeriesWin)) {
            model.team2SeriesWin = cursor.getBoolean(index_team2SeriesWin);
        } else {
            model.team2SeriesWin = false;
        }
    }

    /**
     * Runs a count query filtered by getPrimaryConditionClause and returns true when a row with
     * the model's id is found. The model's other fields do not affect the result.
     */
    @Override
    public final boolean exists(TournamentMatchCache model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf()
                    .from(TournamentMatchCache.class).where(getPrimaryConditionClause(model))
                    .hasData(wrapper);
    }

    /**
     * The only condition is `id` = model.id. Two models with the same id therefore refer to the
     * same row, however much their other fields differ.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(TournamentMatchCache model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }

    /**
     * Insert text whose thirty column names and placeholders follow ALL_COLUMN_PROPERTIES.
     * bindToInsertStatement fills them by index, so reordering one side without the other writes
     * values into the wrong columns.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `TournamentMatchCache`(`tournamentId`,`seasonId`,`stageName`,`month`,"
                + "`id`,`attendance`,`time`,`tournamentName`,`onlyDate`,`stateId`,`state`,"
                + "`statusId`,`statusName`,`playoffPosition`,`finalType`,`otherMatches`,`team1Name`"
                + ",`team1Logo`,`team1Score`,`team1TagId`,`team1OtWin`,`team1PenaltyWin`,"
                + "`team1SeriesWin`,`team2Name`,`team2Logo`,`team2Score`,`team2TagId`,`team2OtWin`"
                + ",`team2PenaltyWin`,`team2SeriesWin`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,"
                + "?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * IF NOT EXISTS makes the call harmless when the table is already there. It also means that
     * editing this text does not change the columns of an existing table. id is the primary key,
     * so under SQLite's default conflict handling a plain insert of an id that is already stored
     * fails.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `TournamentMatchCache`"
                + "(`tournamentId` INTEGER, `seasonId` INTEGER, `stageName` TEXT, `month` INTEGER"
                + ", `id` INTEGER, `attendance` INTEGER, `time` INTEGER, `tournamentName` TEXT, "
                + "`onlyDate` INTEGER, `stateId` INTEGER, `state` TEXT, `statusId` INTEGER, "
                + "`statusName` TEXT, `playoffPosition` INTEGER, `finalType` INTEGER, "
                + "`otherMatches` TEXT, `team1Name` TEXT, `team1Logo` TEXT, `team1Score` INTEGER, "
                + "`team1TagId` INTEGER, `team1OtWin` INTEGER, `team1PenaltyWin` INTEGER, "
                + "`team1SeriesWin` INTEGER, `team2Name` TEXT, `team2Logo` TEXT, `team2Score` "
                + "INTEGER, `team2TagId` INTEGER, `team2OtWin` INTEGER, `team2PenaltyWin` INTEGER"
                + ", `team2SeriesWin` INTEGER, PRIMARY KEY(`id`))";
    }

    /**
     * Its single placeholder is filled by bindToDeleteStatement with the model's id.
     */
    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `TournamentMatchCache` WHERE `id`=?";
    }

    /**
     * Returned with backquotes, the same quoting that the SQL strings above use for the table
     * name.
     */
    @Override
    public final String getTableName() { return "`TournamentMatchCache`"; }

    /**
     * SET covers all thirty columns including id, followed by WHERE `id`=? as placeholder 31.
     * bindToUpdateStatement must bind exactly these 31 values in this order.
     */
    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `TournamentMatchCache` SET `tournamentId`=?,`seasonId`=?,`stageName`=?,"
                + "`month`=?,`id`=?,`attendance`=?,`time`=?,`tournamentName`=?,`onlyDate`=?,"
                + "`stateId`=?,`state`=?,`statusId`=?,`statusName`=?,`playoffPosition`=?"
                + ",`finalType`=?,`otherMatches`=?,`team1Name`=?,`team1Logo`=?,`team1Score`=?"
                + ",`team1TagId`=?,`team1OtWin`=?,`team1PenaltyWin`=?,`team1SeriesWin`=?,"
                + "`team2Name`=?,`team2Logo`=?,`team2Score`=?,`team2TagId`=?,`team2OtWin`=?,"
                + "`team2PenaltyWin`=?,`team2SeriesWin`=? WHERE `id`=?";
    }
}
