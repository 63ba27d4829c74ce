/*
 * Groups the per-category statistics lists of one tournament season, each loaded lazily from its
 * own cache table. Every getter fills its list on first call by selecting the rows whose `key`
 * column equals this object's key; seasonId is not part of these queries. A list that is still
 * null or empty is queried again on each call, so a category with no stored rows costs a query
 * every time. Lombok generates field accessors and equals/hashCode based solely on seasonId and
 * key.
 */
package ru.pelrorex.modules.storage.model;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Lombok also generates getters such as getScorerCacheList that return the field without loading,
 * alongside the loading getters below.
 */
@Data
@EqualsAndHashCode(of = {"seasonId", "key"})
public class TournamentStatCache extends BaseModel {

    // Used only in equality and hashing, not in any of the loading queries.
    long seasonId;

    // Shared lookup value: every loading getter filters its cache table by this key, so it must be
    // set before any of them is called.
    String key;

    List<ScorerCache> scorerCacheList;

    List<AssistantCache> assistantCacheList;

    List<FoulCache> foulCacheList;

    List<UtilityCache> utilityCacheList;

    List<TimeCache> timeCacheList;

    List<WhitewashCache> whitewashCacheList;

    List<SaveCache> saveCacheList;

    public List<ScorerCache> getScorers() {
        // Checking isEmpty as well as null lets an empty list set earlier be replaced by stored
        // rows, and means an empty query result is fetched again on the next call.
        if (scorerCacheList == null || scorerCacheList.isEmpty()) {
            scorerCacheList = new Select()
                    .from(ScorerCache.class)
                    .where(ScorerCache_Table.key.eq(key))
                    .queryList();
        }
        return scorerCacheList;
    }

    public List<AssistantCache> getAssistant() {
        if (assistantCacheList == null || assistantCacheList.isEmpty()) {
            assistantCacheList = new Select()
                    .from(AssistantCache.class)
                    .where(AssistantCache_Table.key.eq(key))
                    .queryList();
        }
        return assistantCacheList;
    }

    public List<FoulCache> getFouls() {
        if (foulCacheList == null || foulCacheList.isEmpty()) {
            foulCacheList = new Select()
                    .from(FoulCache.class)
                    .where(FoulCache_Table.key.eq(key))
                    .queryList();
        }
        return foulCacheList;
    }

    public List<UtilityCache> getUtilities() {
        if (utilityCacheList == null || utilityCacheList.isEmpty()) {
            utilityCacheList = new Select()
                    .from(UtilityCache.class)
                    .where(UtilityCache_Table.key.eq(key))
                    .queryList();
        }
        return utilityCacheList;
    }

    public List<TimeCache> getTime() {
        if (timeCacheList == null || timeCacheList.isEmpty()) {
            timeCacheList = new Select()
                    .from(TimeCache.class)
                    .where(TimeCache_Table.key.eq(key))
                    .queryList();
        }
        return timeCacheList;
    }

    public List<WhitewashCache> getWhitewashes() {
        if (whitewashCacheList == null || whitewashCacheList.isEmpty()) {
            whitewashCacheList = new Select()
                    .from(WhitewashCache.class)
                    .where(WhitewashCache_Table.key.eq(key))
                    .queryList();
        }
        return whitewashCacheList;
    }

    public List<SaveCache> getSaves() {
        if (saveCacheList == null || saveCacheList.isEmpty()) {
            saveCacheList = new Select()
                    .from(SaveCache.class)
                    .where(SaveCache_Table.key.eq(key))
                    .queryList();
        }
        return saveCacheList;
    }
}
