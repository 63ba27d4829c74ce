/*
 * Groups DBFlow schema migrations as nested classes, each numbered in its name. Most drop tables
 * with raw DROP TABLE IF EXISTS statements. Migration32 and Migration33 build tables from the
 * current model adapters' creation queries. The AlterTableMigration subclasses add columns to an
 * existing table through onPreMigrate. The classes share no state, and each migrate call works
 * only through the DatabaseWrapper it receives.
 */
package ru.pelrorex.modules.storage;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.storage.model.TeamSeasonCache;
import ru.pelrorex.modules.storage.model.TeamSeasonTournamentCache;
import ru.pelrorex.modules.storage.model.categories.Category;
import ru.pelrorex.modules.storage.model.feed.BookmarkCache;
import ru.pelrorex.modules.storage.model.feed.CommandCache;
import ru.pelrorex.modules.storage.model.feed.TeamInfoCache;
import ru.pelrorex.modules.storage.model.feed.TeamInfoMatchesCache;
import ru.pelrorex.modules.storage.model.player.PlayerSeasonCache;
import ru.pelrorex.modules.storage.model.player.PlayerTournamentCache;
import ru.pelrorex.modules.storage.model.statuses.StatusCache;

/**
 * Holds no fields or methods of its own and serves only as the enclosing scope for the migration
 * classes below.
 */
public class SportsDatabase {

    /**
     * Drops the team and player seasons caches, whose tournament rows had no key column, and
     * creates their tables again; the seasons are fetched anew.
     */
    public static class Migration33 extends BaseMigration {
        @Override
        public void migrate(DatabaseWrapper database) {
            // Dropping before creating means the creation queries below meet no leftover table, so
            // each table is built with the columns the current model declares rather than keeping
            // the old layout.
            database.execSQL("DROP TABLE IF EXISTS TeamSeasonCache");
            database.execSQL("DROP TABLE IF EXISTS TeamSeasonTournamentCache");
            // The creation query is read from the adapter at run time, so it reflects the model as
            // compiled into this build rather than a fixed snapshot.
            database.execSQL(FlowManager.getModelAdapter(TeamSeasonCache.class).getCreationQuery());
            database.execSQL(FlowManager.getModelAdapter(TeamSeasonTournamentCache.class).getCreationQuery());
            database.execSQL("DROP TABLE IF EXISTS PlayerSeasonCache");
            database.execSQL("DROP TABLE IF EXISTS PlayerTournamentCache");
            database.execSQL(FlowManager.getModelAdapter(PlayerSeasonCache.class).getCreationQuery());
            database.execSQL(FlowManager.getModelAdapter(PlayerTournamentCache.class).getCreationQuery());
        }
    }

    // Пересоздаём таблицы, удалённые в Migration30
    public static class Migration32 extends BaseMigration {
        @Override
        public void migrate(DatabaseWrapper database) {
            // The adapters are collected first and then created in list order: CommandCache, then
            // TeamInfoMatchesCache, then TeamInfoCache.
            List<ModelAdapter> positions = new ArrayList<>();
            positions.add(FlowManager.getModelAdapter(CommandCache.class));
            positions.add(FlowManager.getModelAdapter(TeamInfoMatchesCache.class));
            positions.add(FlowManager.getModelAdapter(TeamInfoCache.class));

            for (ModelAdapter modelAdapter : positions) {
                database.execSQL(modelAdapter.getCreationQuery());
            }
        }
    }

    public static class Migration30 extends BaseMigration {
        @Override
        public void migrate(DatabaseWrapper database) {
            // IF EXISTS makes each drop a no-op on a database where the table never existed, so
            // the migration does not fail on such installs.
            database.execSQL("DROP TABLE IF EXISTS CommandCache");
            database.execSQL("DROP TABLE IF EXISTS TeamInfoMatchesCache");
            database.execSQL("DROP TABLE IF EXISTS TeamInfoCache");
        }
    }

    public static class Migration29 extends BaseMigration {
        @Override
        public void migrate(DatabaseWrapper database) {
            // Nine tables are dropped by their plain names, and no class in this file creates them
            // again.
            database.execSQL("DROP TABLE IF EXISTS TimeCache");
            database.execSQL("DROP TABLE IF EXISTS AssistantCache");
            database.execSQL("DROP TABLE IF EXISTS ScorerCache");
            database.execSQL("DROP TABLE IF EXISTS FoulCache");
            database.execSQL("DROP TABLE IF EXISTS SaveCache");
            database.execSQL("DROP TABLE IF EXISTS UtilityCache");
            database.execSQL("DROP TABLE IF EXISTS WhitewashCache");
            database.execSQL("DROP TABLE IF EXISTS TournamentInfoCache");
            database.execSQL("DROP TABLE IF EXISTS PlayerInfoCache");
        }
    }

    public static class Migration28 extends BaseMigration {
        @Override
        public void migrate(DatabaseWrapper database) {
            // Migration12 runs the same statement; with IF EXISTS the second run is harmless once
            // the table is gone.
            database.execSQL("DROP TABLE IF EXISTS statuses_cache");
        }
    }

    // Удаляем старые vote
    public static class Migration26 extends BaseMigration {
        @Override
        public void migrate(DatabaseWrapper database) {
            // Repeats Migration20's statement, and IF EXISTS keeps the repeat from failing.
            database.execSQL("DROP TABLE IF EXISTS votes");
        }
    }

    /**
     * AlterTableMigration binds to the table class passed in; the addColumn calls made in
     * onPreMigrate are collected and then run as ALTER TABLE ADD COLUMN statements when the
     * migration executes.
     */
    public static class Migration25 extends AlterTableMigration<TeamInfoCache> {
        public Migration25(Class<TeamInfoCache> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            // SQLite fills columns added by ALTER TABLE with NULL for existing rows because no
            // default is given, so code reading these fields must tolerate nulls or zero defaults.
            addColumn(SQLiteType.INTEGER, "tagId");
            addColumn(SQLiteType.INTEGER, "sportId");
            addColumn(SQLiteType.TEXT,"name");
            addColumn(SQLiteType.INTEGER,"flagId");
            addColumn(SQLiteType.TEXT,"flagCountry");
            addColumn(SQLiteType.TEXT,"bigLogo");
            addColumn(SQLiteType.TEXT,"bgImage");
        }
    }

    public static class Migration24 extends AlterTableMigration<TeamInfoCache> {
        public Migration24(Class<TeamInfoCache> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, "trainerName");
        }
    }

    // Удаляем старые vote
    public static class Migration20 extends BaseMigration {
        @Override
        public void migrate(DatabaseWrapper database) {
            database.execSQL("DROP TABLE IF EXISTS votes");
        }
    }

    public static class Migration12 extends BaseMigration {
        @Override
        public void migrate(DatabaseWrapper database) {
            database.execSQL("DROP TABLE IF EXISTS statuses_cache");
        }
    }

    public static class Migration10 extends AlterTableMigration<BookmarkCache> {

        public Migration10(Class<BookmarkCache> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, "blogName");
            addColumn(SQLiteType.INTEGER, "blogId");
        }
    }

    public static class Migration9 extends BaseMigration {
        @Override
        public void migrate(DatabaseWrapper database) {
            database.execSQL("DROP TABLE IF EXISTS StatusCache");
        }
    }

    /**
     * The annotation only silences the unused warning for this class and changes nothing at run
     * time.
     */
    @SuppressWarnings("unused")
    public static class Migration5 extends AlterTableMigration<StatusCache> {

        public Migration5(Class<StatusCache> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, "attachApplink");
        }
    }

    public static class Migration3 extends AlterTableMigration<Category> {

        public Migration3(Class<Category> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            // Three INTEGER columns and one TEXT column are added to the Category table, and
            // existing rows get NULL in each.
            addColumn(SQLiteType.INTEGER, "newCategory");
            addColumn(SQLiteType.INTEGER, "tag");
            addColumn(SQLiteType.INTEGER, "popular");
            addColumn(SQLiteType.TEXT, "link");
        }
    }
}
