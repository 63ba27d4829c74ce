/*
 * Maps TournamentStatCache objects to a two-column SQLite table keyed by seasonId and cascades
 * each write to seven child list adapters. Column values move between the model and prepared
 * statements in the bind methods, and from a cursor back into the model in loadFromCursor. delete,
 * save and update first run the base adapter operation on the parent row and then repeat the same
 * operation on every non-null child list, each through its own adapter from FlowManager. The
 * boolean each of them returns is the parent result only.
 */
package ru.pelrorex.modules.storage.model;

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

public final class TournamentStatCache_Table extends ModelAdapter<TournamentStatCache> {
  /**
   * The sole key column; getPrimaryConditionClause, the delete query and the update WHERE clause
   * all match on it.
   */
  public static final Property<Long> seasonId = new Property<Long>(TournamentStatCache.class, "seasonId");

  public static final Property<String> key = new Property<String>(TournamentStatCache.class, "key");

  /**
   * Listed in the same order as the columns of the insert query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{seasonId,key};

  public TournamentStatCache_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TournamentStatCache> getModelClass() {
    return TournamentStatCache.class;
  }

  @Override
  public final TournamentStatCache newInstance() {
    return new TournamentStatCache();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TournamentStatCache model,
      int start) {
    // start lets a caller shift the placeholder indexes; with start 0, seasonId binds to
    // placeholder 1 and key to 2, matching the two placeholders of the insert query.
    statement.bindLong(start + 1, model.seasonId);
    // A null key is bound as SQL NULL rather than failing.
    statement.bindStringOrNull(start + 2, model.key);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TournamentStatCache model) {
    // Placeholders 1 and 2 fill the SET list and 3 fills the WHERE clause, so seasonId is bound
    // twice; the row is located by the model's current seasonId and rewritten with the same value.
    statement.bindLong(1, model.seasonId);
    statement.bindStringOrNull(2, model.key);
    statement.bindLong(3, model.seasonId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TournamentStatCache model) {
    statement.bindLong(1, model.seasonId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TournamentStatCache model) {
    // Only the two stored columns come from the cursor; the child lists are not columns of this
    // table.
    model.seasonId = cursor.getLongOrDefault("seasonId");
    model.key = cursor.getStringOrDefault("key");
    // The seven list getters are called once the columns are set, and their return values are
    // ignored, so only whatever those getters do to the model takes effect here.
    model.getScorers();
    model.getAssistant();
    model.getFouls();
    model.getUtilities();
    model.getTime();
    model.getWhitewashes();
    model.getSaves();
  }

  @Override
  public final boolean exists(TournamentStatCache model, DatabaseWrapper databaseWrapper) {
    // A count query filtered by the model's seasonId; it runs even when seasonId is 0, and a row
    // stored under 0 would match.
    return SQLite.selectCountOf()
    .from(TournamentStatCache.class).where(getPrimaryConditionClause(model))
    .hasData(databaseWrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TournamentStatCache model) {
    // A single equality on seasonId, since that is the whole primary key.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(seasonId.eq(model.seasonId));
    return clause;
  }

  @Override
  public final boolean delete(TournamentStatCache model) {
    // The parent row is deleted before the children, and success is kept from this step alone, so
    // a failed child delete does not change the returned value.
    boolean success = super.delete(model);
    if(model.getScorers() != null) {
      FlowManager.getModelAdapter(ScorerCache.class).deleteAll(model.getScorers());
    }
    // Each list field is cleared right after its rows are deleted, including when the getter
    // returned null and nothing was deleted.
    model.scorerCacheList = null;
    if(model.getAssistant() != null) {
      FlowManager.getModelAdapter(AssistantCache.class).deleteAll(model.getAssistant());
    }
    model.assistantCacheList = null;
    if(model.getFouls() != null) {
      FlowManager.getModelAdapter(FoulCache.class).deleteAll(model.getFouls());
    }
    model.foulCacheList = null;
    if(model.getUtilities() != null) {
      FlowManager.getModelAdapter(UtilityCache.class).deleteAll(model.getUtilities());
    }
    model.utilityCacheList = null;
    if(model.getTime() != null) {
      FlowManager.getModelAdapter(TimeCache.class).deleteAll(model.getTime());
    }
    model.timeCacheList = null;
    if(model.getWhitewashes() != null) {
      FlowManager.getModelAdapter(WhitewashCache.class).deleteAll(model.getWhitewashes());
    }
    model.whitewashCacheList = null;
    if(model.getSaves() != null) {
      FlowManager.getModelAdapter(SaveCache.class).deleteAll(model.getSaves());
    }
    model.saveCacheList = null;
    return success;
  }

  @Override
  public final boolean save(TournamentStatCache model) {
    // Parent first, then each child list in a fixed order: scorers, assistant, fouls, utilities,
    // time, whitewashes, saves; a null list is skipped and not treated as empty.
    boolean success = super.save(model);
    if(model.getScorers() != null) {
      FlowManager.getModelAdapter(ScorerCache.class).saveAll(model.getScorers());
    }
    if(model.getAssistant() != null) {
      FlowManager.getModelAdapter(AssistantCache.class).saveAll(model.getAssistant());
    }
    if(model.getFouls() != null) {
      FlowManager.getModelAdapter(FoulCache.class).saveAll(model.getFouls());
    }
    if(model.getUtilities() != null) {
      FlowManager.getModelAdapter(UtilityCache.class).saveAll(model.getUtilities());
    }
    if(model.getTime() != null) {
      FlowManager.getModelAdapter(TimeCache.class).saveAll(model.getTime());
    }
    if(model.getWhitewashes() != null) {
      FlowManager.getModelAdapter(WhitewashCache.class).saveAll(model.getWhitewashes());
    }
    if(model.getSaves() != null) {
      FlowManager.getModelAdapter(SaveCache.class).saveAll(model.getSaves());
    }
    return success;
  }

  @Override
  public final boolean update(TournamentStatCache model) {
    // Same cascade as save, but through updateAll, so children are updated in the same order and
    // the result still reflects only the parent update.
    boolean success = super.update(model);
    if(model.getScorers() != null) {
      FlowManager.getModelAdapter(ScorerCache.class).updateAll(model.getScorers());
    }
    if(model.getAssistant() != null) {
      FlowManager.getModelAdapter(AssistantCache.class).updateAll(model.getAssistant());
    }
    if(model.getFouls() != null) {
      FlowManager.getModelAdapter(FoulCache.class).updateAll(model.getFouls());
    }
    if(model.getUtilities() != null) {
      FlowManager.getModelAdapter(UtilityCache.class).updateAll(model.getUtilities());
    }
    if(model.getTime() != null) {
      FlowManager.getModelAdapter(TimeCache.class).updateAll(model.getTime());
    }
    if(model.getWhitewashes() != null) {
      FlowManager.getModelAdapter(WhitewashCache.class).updateAll(model.getWhitewashes());
    }
    if(model.getSaves() != null) {
      FlowManager.getModelAdapter(SaveCache.class).updateAll(model.getSaves());
    }
    return success;
  }

  @Override
  public final boolean save(TournamentStatCache model, DatabaseWrapper wrapper) {
    // The wrapper is passed to the parent save and to every saveAll, so all the writes go through
    // the caller's database connection.
    boolean success = super.save(model, wrapper);
    if(model.getScorers() != null) {
      FlowManager.getModelAdapter(ScorerCache.class).saveAll(model.getScorers(), wrapper);
    }
    if(model.getAssistant() != null) {
      FlowManager.getModelAdapter(AssistantCache.class).saveAll(model.getAssistant(), wrapper);
    }
    if(model.getFouls() != null) {
      FlowManager.getModelAdapter(FoulCache.class).saveAll(model.getFouls(), wrapper);
    }
    if(model.getUtilities() != null) {
      FlowManager.getModelAdapter(UtilityCache.class).saveAll(model.getUtilities(), wrapper);
    }
    if(model.getTime() != null) {
      FlowManager.getModelAdapter(TimeCache.class).saveAll(model.getTime(), wrapper);
    }
    if(model.getWhitewashes() != null) {
      FlowManager.getModelAdapter(WhitewashCache.class).saveAll(model.getWhitewashes(), wrapper);
    }
    if(model.getSaves() != null) {
      FlowManager.getModelAdapter(SaveCache.class).saveAll(model.getSaves(), wrapper);
    }
    return success;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TournamentStatCache`(`seasonId`,`key`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // UNIQUE ON CONFLICT REPLACE on the key means a second insert with an existing seasonId
    // replaces the old row; inserting seasonId 7 with key "a" and then with key "b" leaves one row
    // whose key is "b".
    return "CREATE TABLE IF NOT EXISTS `TournamentStatCache`(`seasonId` INTEGER UNIQUE ON CONFLICT REPLACE, `key` TEXT, PRIMARY KEY(`seasonId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TournamentStatCache` WHERE `seasonId`=?";
  }

  @Override
  public final String getTableName() {
    return "`TournamentStatCache`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The parameter order here is what bindToUpdateStatement follows: two SET values, then the
    // WHERE key.
    return "UPDATE `TournamentStatCache` SET `seasonId`=?,`key`=? WHERE `seasonId`=?";
  }
}
