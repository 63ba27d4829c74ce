/*
 * Maps TeamInfoCache objects to the TeamInfoCache table for DBFlow and carries each team's list of
 * TeamInfoMatchesCache rows along with it. The bind methods and loadFromCursor move the ten scalar
 * columns between objects and SQL statements, with id as the caller-supplied primary key. The
 * overridden save, update and delete first act on the team row through the base adapter. They then
 * apply the same operation to the match list from getMatches, which loads matches by teamInfoId
 * when the object holds none. Loading a team from a cursor also fetches its matches, so each
 * loaded row costs one extra query.
 */
package ru.pelrorex.modules.storage.model.feed;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class TeamInfoCache_Table extends ModelAdapter<TeamInfoCache> {

   public static final Property<Long> id = new Property<>(TeamInfoCache.class, "id");

   public static final Property<String> key = new Property<>(TeamInfoCache.class, "key");

   public static final Property<String> trainerName = new Property<>(TeamInfoCache.class, "trainerName");

   public static final Property<Long> tagId = new Property<>(TeamInfoCache.class, "tagId");

   public static final Property<Long> sportId = new Property<>(TeamInfoCache.class, "sportId");

   public static final Property<String> name = new Property<>(TeamInfoCache.class, "name");

   public static final Property<Integer> flagId = new Property<>(TeamInfoCache.class, "flagId");

   public static final Property<String> flagCountry = new Property<>(TeamInfoCache.class, "flagCountry");

   public static final Property<String> bigLogo = new Property<>(TeamInfoCache.class, "bigLogo");

   public static final Property<String> bgImage = new Property<>(TeamInfoCache.class, "bgImage");

   /**
    * Order matches the creation and compiled-insert statements. matches is not a column and has no
    * property.
    */
   public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,key,trainerName
      ,tagId,sportId,name,flagId,flagCountry,bigLogo,bgImage};

  public TeamInfoCache_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TeamInfoCache> getModelClass() {
    return TeamInfoCache.class;
  }

  @Override
  public final TeamInfoCache newInstance() {
    return new TeamInfoCache();
  }

  /**
   * Binds all ten columns, id included, at start+1 to start+10, matching getCompiledStatementQuery
   * when start is 0.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
      TeamInfoCache teamInfoCache, int start) {
    sqLiteStatement.bindLong(1 + start, teamInfoCache.id);
    sqLiteStatement.bindStringOrNull(2 + start, teamInfoCache.key);
    sqLiteStatement.bindStringOrNull(3 + start, teamInfoCache.trainerName);
    sqLiteStatement.bindLong(4 + start, teamInfoCache.tagId);
    sqLiteStatement.bindLong(5 + start, teamInfoCache.sportId);
    sqLiteStatement.bindStringOrNull(6 + start, teamInfoCache.name);
    sqLiteStatement.bindLong(7 + start, teamInfoCache.flagId);
    sqLiteStatement.bindStringOrNull(8 + start, teamInfoCache.flagCountry);
    sqLiteStatement.bindStringOrNull(9 + start, teamInfoCache.bigLogo);
    sqLiteStatement.bindStringOrNull(10 + start, teamInfoCache.bgImage);
  }

  /**
   * id is bound at 1 for SET and again at 11 for WHERE, so the update keeps the row's key.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement,
      TeamInfoCache teamInfoCache) {
    sqLiteStatement.bindLong(1, teamInfoCache.id);
    sqLiteStatement.bindStringOrNull(2, teamInfoCache.key);
    sqLiteStatement.bindStringOrNull(3, teamInfoCache.trainerName);
    sqLiteStatement.bindLong(4, teamInfoCache.tagId);
    sqLiteStatement.bindLong(5, teamInfoCache.sportId);
    sqLiteStatement.bindStringOrNull(6, teamInfoCache.name);
    sqLiteStatement.bindLong(7, teamInfoCache.flagId);
    sqLiteStatement.bindStringOrNull(8, teamInfoCache.flagCountry);
    sqLiteStatement.bindStringOrNull(9, teamInfoCache.bigLogo);
    sqLiteStatement.bindStringOrNull(10, teamInfoCache.bgImage);
    sqLiteStatement.bindLong(11, teamInfoCache.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement,
      TeamInfoCache teamInfoCache) {
    sqLiteStatement.bindLong(1, teamInfoCache.id);
  }

  /**
   * A missing or NULL column falls back to 0 or null.
   */
  @Override
  public final void loadFromCursor(FlowCursor flowCursor, TeamInfoCache teamInfoCache) {
    teamInfoCache.id = flowCursor.getLongOrDefault("id");
    teamInfoCache.key = flowCursor.getStringOrDefault("key");
    teamInfoCache.trainerName = flowCursor.getStringOrDefault("trainerName");
    teamInfoCache.tagId = flowCursor.getLongOrDefault("tagId");
    teamInfoCache.sportId = flowCursor.getLongOrDefault("sportId");
    teamInfoCache.name = flowCursor.getStringOrDefault("name");
    teamInfoCache.flagId = flowCursor.getIntOrDefault("flagId");
    teamInfoCache.flagCountry = flowCursor.getStringOrDefault("flagCountry");
    teamInfoCache.bigLogo = flowCursor.getStringOrDefault("bigLogo");
    teamInfoCache.bgImage = flowCursor.getStringOrDefault("bgImage");
    // This must run after id is read, because getMatches queries TeamInfoMatchesCache rows whose
    // teamInfoId equals id. Called earlier, it would search with a stale or zero id.
    teamInfoCache.getMatches();
  }

  @Override
  public final boolean exists(TeamInfoCache teamInfoCache, DatabaseWrapper databaseWrapper) {
    return SQLite.selectCountOf()
        .from(TeamInfoCache.class).where(getPrimaryConditionClause(teamInfoCache)).hasData(databaseWrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeamInfoCache teamInfoCache) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(teamInfoCache.id));
    return clause;
  }

  /**
   * Deletes the team row first and then its matches. getMatches reloads matches from the database
   * when the in-memory list is null or empty, so stored matches are deleted even if the object
   * never loaded them.
   */
  @Override
  public final boolean delete(TeamInfoCache teamInfoCache) {
    boolean deleted = super.delete(teamInfoCache);

    if (teamInfoCache.getMatches() != null) {
      FlowManager.getModelAdapter(TeamInfoMatchesCache.class).deleteAll(teamInfoCache.getMatches());
    }


    // Clears the cached list so that a later getMatches call queries the database again instead of
    // returning the deleted matches.
    teamInfoCache.matches = null;
    return deleted;
  }

  /**
   * Saves the team row before its matches. The returned value reflects only the team row, not the
   * match saves.
   */
  @Override
  public final boolean save(TeamInfoCache teamInfoCache) {
    boolean saved = super.save(teamInfoCache);

    if (teamInfoCache.getMatches() != null) {
      FlowManager.getModelAdapter(TeamInfoMatchesCache.class).saveAll(teamInfoCache.getMatches());
    }

    return saved;
  }

  /**
   * Uses the same order as save: the team row first, then each match through the
   * TeamInfoMatchesCache adapter. The result again reflects only the team row.
   */
  @Override
  public final boolean update(TeamInfoCache teamInfoCache) {
    boolean updated = super.update(teamInfoCache);

    if (teamInfoCache.getMatches() != null) {
      FlowManager.getModelAdapter(TeamInfoMatchesCache.class).updateAll(teamInfoCache.getMatches());
    }

    return updated;
  }

  /**
   * Passes databaseWrapper to both the team save and saveAll, so the matches are written through
   * the same database handle as the team, for example inside one transaction.
   */
  @Override
  public final boolean save(TeamInfoCache teamInfoCache, DatabaseWrapper databaseWrapper) {
    boolean saved = super.save(teamInfoCache, databaseWrapper);

    if (teamInfoCache.getMatches() != null) {
      FlowManager.getModelAdapter(TeamInfoMatchesCache.class).saveAll(teamInfoCache.getMatches(), databaseWrapper);
    }

    return saved;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeamInfoCache`(`id`,`key`,`trainerName`,`tagId`,`sportId`,`name`,`flagId`,`flagCountry`,`bigLogo`,`bgImage`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // UNIQUE ON CONFLICT REPLACE on id makes an insert with an already stored id replace that row
    // instead of failing, so saving the same team twice leaves one row.
    return "CREATE TABLE IF NOT EXISTS `TeamInfoCache`(`id` INTEGER UNIQUE ON CONFLICT REPLACE, `key` TEXT, `trainerName` TEXT, `tagId` INTEGER, `sportId` INTEGER, `name` TEXT, `flagId` INTEGER, `flagCountry` TEXT, `bigLogo` TEXT, `bgImage` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeamInfoCache` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`TeamInfoCache`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeamInfoCache` SET `id`=?,`key`=?,`trainerName`=?,`tagId`=?,`sportId`=?,`name`=?,`flagId`=?,`flagCountry`=?,`bigLogo`=?,`bgImage`=? WHERE `id`=?";
  }
}
