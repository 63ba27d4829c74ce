/*
 * Converts tournament statistics between the API model TournamentStat and the storage model
 * TournamentStatCache, in both directions. On the way in, map(String, TournamentStat, long) walks
 * seven player categories and turns each array entry into a cache row. Each row holds the player's
 * scalar fields, the flag ids as strings and the record key. On the way out,
 * map(TournamentStatCache) walks the same seven lists back into arrays, rebuilding each player and
 * its flags through createPlayerStat and createFlagsStat. Flag ids are written as decimal strings
 * and parsed back as ints, so the two directions must agree on that format. The class keeps no
 * state, so its methods may be called in any order.
 */
package ru.pelrorex.modules.match.db;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.match.api.model.team.tournament.TournamentInfo;
import ru.pelrorex.modules.match.api.model.tournament.TournamentStat;
import ru.pelrorex.modules.storage.model.AssistantCache;
import ru.pelrorex.modules.storage.model.FoulCache;
import ru.pelrorex.modules.storage.model.SaveCache;
import ru.pelrorex.modules.storage.model.ScorerCache;
import ru.pelrorex.modules.storage.model.TimeCache;
import ru.pelrorex.modules.storage.model.TournamentStatCache;
import ru.pelrorex.modules.storage.model.UtilityCache;
import ru.pelrorex.modules.storage.model.WhitewashCache;

/**
 * Each write-side helper named create...List has a read-side partner named create...Stat. A field
 * added to a category must be copied in both helpers, or it is lost on a round trip through the
 * cache.
 */
public class TournamentStatMapper {

    /**
     * The constructor is empty and injectable, so the injection framework can build the mapper
     * without supplying any dependencies.
     */
    @Inject
    public TournamentStatMapper() {
    }

    /**
     * Turns an API tournament statistic into a cache record under key. Every child row also
     * gets the same key, so all rows of one record share it. A null category array is
     * skipped and its cache list stays unset. map(TournamentStatCache) then also leaves that
     * category null, so a missing category survives the round trip as missing. An empty array
     * still gives an empty list, not an unset one.
     */
    public TournamentStatCache map(String key, TournamentStat tournamentStat, long seasonId) {
        // A fresh cache record is built on every call, so the input TournamentStat is only read
        // and never changed.
        TournamentStatCache tournamentStatCache = new TournamentStatCache();
        tournamentStatCache.setKey(key);
        // seasonId is kept on the parent record only; child rows carry just the key.
        tournamentStatCache.setSeasonId(seasonId);
        // API and cache names differ per category: goalPasses feeds the assistant list, bombardier
        // feeds scorers and violation feeds fouls. The other four categories keep matching names.
        if (tournamentStat.getGoalPasses() != null) {
            tournamentStatCache.setAssistantCacheList(createAssistant(tournamentStat.getGoalPasses(), key));
        }
        if (tournamentStat.getBombardier() != null) {
            tournamentStatCache.setScorerCacheList(createScorerList(tournamentStat.getBombardier(), key));
        }
        if (tournamentStat.getViolation() != null) {
            tournamentStatCache.setFoulCacheList(createFoulList(tournamentStat.getViolation(), key));
        }
        if (tournamentStat.getSave() != null) {
            tournamentStatCache.setSaveCacheList(createSaveList(tournamentStat.getSave(), key));
        }
        if (tournamentStat.getTime() != null) {
            tournamentStatCache.setTimeCacheList(createTimeList(tournamentStat.getTime(), key));
        }
        if (tournamentStat.getUtility() != null) {
            tournamentStatCache.setUtilityCacheList(createUtilityList(tournamentStat.getUtility(), key));
        }
        if (tournamentStat.getWhitewash() != null) {
            tournamentStatCache.setWhitewashCacheList(createWhitewashList(tournamentStat.getWhitewash(), key));
        }

        return tournamentStatCache;
    }

    /**
     * Builds one cache row per array entry, in array order, so the list keeps the source ranking.
     * The loop and getPlayer() dereference the array, each entry and each entry's player, so none
     * of them may be null.
     */
    private List<WhitewashCache> createWhitewashList(TournamentStat.Whitewash[] whitewashs, String key) {
        List<WhitewashCache> whitewashCaches = new ArrayList<>();
        for (TournamentStat.Whitewash whitewash : whitewashs) {
            WhitewashCache whitewashCache = new WhitewashCache();
            // Only flag ids are written to the row and no country is set. createFlagsStat later
            // pairs the ids with whatever getFlagCountries returns.
            whitewashCache.setFlagIds(createFlags(whitewash.getPlayer().getFlag()));
            // createPlayer gives a copy of the player's scalar fields. The row then takes them one
            // by one from that copy.
            TournamentStat.Player player = createPlayer(whitewash);
            whitewashCache.setAvatar(player.getAvatar());
            whitewashCache.setName(player.getName());
            whitewashCache.setTeamName(player.getTeamName());
            whitewashCache.setTagId(player.getTagId());
            whitewashCache.setNumber(player.getNumber());
            whitewashCache.setId(player.getId());
            whitewashCache.setMinutesPlayed(whitewash.getMinutesPlayed());
            whitewashCache.setWhitewashMatch(whitewash.getWhitewashMatch());
            whitewashCache.setKey(key);
            whitewashCache.setMatches(whitewash.getMatches());
            whitewashCache.setPlace(whitewash.getPlace());
            whitewashCaches.add(whitewashCache);
        }
        return whitewashCaches;
    }

    /**
     * Follows the same pattern as createWhitewashList. The values specific to this category are
     * the plus-minus total and its average, both copied as given.
     */
    private List<UtilityCache> createUtilityList(TournamentStat.Utility[] utilitys, String key) {
        List<UtilityCache> utilityCaches = new ArrayList<>();
        for (TournamentStat.Utility utility : utilitys) {
            UtilityCache utilityCache = new UtilityCache();
            // The flag ids come straight from the entry's own player, because the Player copy made
            // on the next line carries no flags.
            utilityCache.setFlagIds(createFlags(utility.getPlayer().getFlag()));
            TournamentStat.Player player = createPlayer(utility);
            utilityCache.setAvatar(player.getAvatar());
            utilityCache.setName(player.getName());
            utilityCache.setTeamName(player.getTeamName());
            utilityCache.setTagId(player.getTagId());
            utilityCache.setNumber(player.getNumber());
            utilityCache.setId(player.getId());
            utilityCache.setPlusminus(utility.getPlusminus());
            utilityCache.setAvgPlusminus(utility.getAvgPlusminus());
            utilityCache.setKey(key);
            utilityCache.setMatches(utility.getMatches());
            utilityCache.setPlace(utility.getPlace());
            utilityCaches.add(utilityCache);
        }
        return utilityCaches;
    }

    /**
     * Total and average minutes played are both stored as received. The code never derives one
     * from the other, so they can disagree if the source disagrees.
     */
    private List<TimeCache> createTimeList(TournamentStat.Time[] times, String key) {
        List<TimeCache> timeCaches = new ArrayList<>();
        for (TournamentStat.Time time : times) {
            TimeCache timeCache = new TimeCache();
            timeCache.setFlagIds(createFlags(time.getPlayer().getFlag()));
            TournamentStat.Player player = createPlayer(time);
            timeCache.setAvatar(player.getAvatar());
            timeCache.setName(player.getName());
            timeCache.setTeamName(player.getTeamName());
            timeCache.setTagId(player.getTagId());
            timeCache.setId(player.getId());
            timeCache.setNumber(player.getNumber());
            timeCache.setAvgMinutesPlayed(time.getAvgMinutesPlayed());
            timeCache.setMinutesPlayed(time.getMinutesPlayed());
            timeCache.setKey(key);
            timeCache.setMatches(time.getMatches());
            timeCache.setPlace(time.getPlace());
            timeCaches.add(timeCache);
        }
        return timeCaches;
    }

    /**
     * Copies the save count and both precise-strike figures unchanged; no percentage is computed
     * here.
     */
    private List<SaveCache> createSaveList(TournamentStat.Save[] saves, String key) {
        List<SaveCache> saveCaches = new ArrayList<>();
        for (TournamentStat.Save save : saves) {
            SaveCache saveCache = new SaveCache();
            saveCache.setFlagIds(createFlags(save.getPlayer().getFlag()));
            TournamentStat.Player player = createPlayer(save);
            saveCache.setAvatar(player.getAvatar());
            saveCache.setName(player.getName());
            saveCache.setTeamName(player.getTeamName());
            saveCache.setTagId(player.getTagId());
            saveCache.setId(player.getId());
            saveCache.setNumber(player.getNumber());
            saveCache.setGkPreciseStrikes(save.getGkPreciseStrikes());
            saveCache.setGkPreciseStrikesPercentHk(save.getGkPreciseStrikesPercentHk());
            saveCache.setSaves(save.getSaves());
            saveCache.setKey(key);
            saveCache.setMatches(save.getMatches());
            saveCache.setPlace(save.getPlace());
            saveCaches.add(saveCache);
        }
        return saveCaches;
    }

    /**
     * Foul rows use the setter setFlagIdes for the flag list. The read side takes it back through
     * getFlagIdes, so both spellings must stay paired.
     */
    private List<FoulCache> createFoulList(TournamentStat.Foul[] fouls, String key) {
        List<FoulCache> foulCaches = new ArrayList<>();
        for (TournamentStat.Foul foul : fouls) {
            FoulCache foulCache = new FoulCache();
            foulCache.setFlagIdes(createFlags(foul.getPlayer().getFlag()));
            TournamentStat.Player player = createPlayer(foul);
            foulCache.setAvatar(player.getAvatar());
            foulCache.setName(player.getName());
            foulCache.setTeamName(player.getTeamName());
            foulCache.setTagId(player.getTagId());
            foulCache.setId(player.getId());
            foulCache.setNumber(player.getNumber());
            foulCache.setRedCards(foul.getRedCards());
            foulCache.setYellowCards(foul.getYellowCards());
            foulCache.setShtrafTime(foul.getShtrafTime());
            foulCache.setAvgShtrafTime(foul.getAvgShtrafTime());
            foulCache.setKey(key);
            foulCache.setMatches(foul.getMatches());
            foulCache.setPlace(foul.getPlace());
            foulCaches.add(foulCache);
        }
        return foulCaches;
    }

    /**
     * Scorer rows carry the most values: goals, goal passes, the combined goalAndPass value, the
     * penalty count and both card counts. All are copied as given rather than recomputed, so
     * goalAndPass is not checked against goals plus passes.
     */
    private List<ScorerCache> createScorerList(TournamentStat.Scorer[] scorers, String key) {
        List<ScorerCache> scorerCaches = new ArrayList<>();
        for (TournamentStat.Scorer scorer : scorers) {
            ScorerCache scorerCache = new ScorerCache();
            scorerCache.setFlagIds(createFlags(scorer.getPlayer().getFlag()));
            TournamentStat.Player player = createPlayer(scorer);
            scorerCache.setAvatar(player.getAvatar());
            scorerCache.setName(player.getName());
            scorerCache.setTeamName(player.getTeamName());
            scorerCache.setTagId(player.getTagId());
            scorerCache.setNumber(player.getNumber());
            scorerCache.setId(player.getId());
            scorerCache.setKey(key);
            scorerCache.setGoalAndPass(scorer.getGoalAndPass());
            scorerCache.setGoalPasses(scorer.getGoalPasses());
            scorerCache.setGoals(scorer.getGoals());
            scorerCache.setPenaltyCount(scorer.getPenaltyCount());
            scorerCache.setYellowCards(scorer.getYellowCards());
            scorerCache.setRedCards(scorer.getRedCards());
            scorerCache.setMatches(scorer.getMatches());
            scorerCache.setPlace(scorer.getPlace());
            scorerCaches.add(scorerCache);
        }
        return scorerCaches;
    }

    /**
     * Assistant rows add only the goal pass count to the shared player, match and place fields.
     */
    private List<AssistantCache> createAssistant(TournamentStat.Assistant[] assistants, String key) {
        List<AssistantCache> assistantCacheList = new ArrayList<>();
        for (TournamentStat.Assistant assistant : assistants) {
            AssistantCache assistantCache = new AssistantCache();
            assistantCache.setFlagIds(createFlags(assistant.getPlayer().getFlag()));
            TournamentStat.Player player = createPlayer(assistant);
            assistantCache.setAvatar(player.getAvatar());
            assistantCache.setName(player.getName());
            assistantCache.setId(player.getId());
            assistantCache.setTeamName(player.getTeamName());
            assistantCache.setTagId(player.getTagId());
            assistantCache.setNumber(player.getNumber());
            assistantCache.setGoalPasses(assistant.getGoalPasses());
            assistantCache.setKey(key);
            assistantCache.setMatches(assistant.getMatches());
            assistantCache.setPlace(assistant.getPlace());

            assistantCacheList.add(assistantCache);
        }
        return assistantCacheList;
    }

    /**
     * Copies avatar, team name, tag id, name, number and id from base.getPlayer() into a new
     * Player. The flag is left unset because every caller converts flags separately with
     * createFlags. It accepts any category because each one is passed in as TournamentStat.Base.
     */
    private TournamentStat.Player createPlayer(TournamentStat.Base base) {
        TournamentStat.Player player = new TournamentStat.Player();
        player.setAvatar(base.getPlayer().getAvatar());
        player.setTeamName(base.getPlayer().getTeamName());
        player.setTagId(base.getPlayer().getTagId());
        player.setName(base.getPlayer().getName());
        player.setNumber(base.getPlayer().getNumber());
        player.setId(base.getPlayer().getId());
        return player;
    }

    /**
     * Turns each flag's id into its decimal string, keeping array order, and drops the country. A
     * null array throws NullPointerException in the loop. Example: flags with ids 7 and 12 give
     * ["7", "12"], which createFlagsStat parses back to 7 and 12.
     */
    private List<String> createFlags(TournamentInfo.Flag[] flags) {
        List<String> flagsIds = new ArrayList<>();
        for (TournamentInfo.Flag flag : flags) {
            flagsIds.add(String.valueOf(flag.getFlagId()));
        }
        return flagsIds;
    }

    /**
     * Rebuilds the API model from a cache record. Only the seven category lists are read, so the
     * key and seasonId stay on the cache record. A null list leaves its category null, while an
     * empty list gives a zero-length array.
     */
    public TournamentStat map(TournamentStatCache tournamentStatCache) {
        TournamentStat tournamentStat = new TournamentStat();
        if (tournamentStatCache.getAssistantCacheList() != null) {
            tournamentStat.setGoalPasses(createAssistantStat(tournamentStatCache.getAssistantCacheList()));
        }
        if (tournamentStatCache.getFoulCacheList() != null) {
            tournamentStat.setViolation(createFoulsStat(tournamentStatCache.getFoulCacheList()));
        }
        if (tournamentStatCache.getScorerCacheList() != null) {
            tournamentStat.setBombardier(createScorerStat(tournamentStatCache.getScorerCacheList()));
        }
        if (tournamentStatCache.getSaveCacheList() != null) {
            tournamentStat.setSave(createSaveStat(tournamentStatCache.getSaveCacheList()));
        }
        if (tournamentStatCache.getTimeCacheList() != null) {
            tournamentStat.setTime(createTimeStat(tournamentStatCache.getTimeCacheList()));
        }
        if (tournamentStatCache.getUtilityCacheList() != null) {
            tournamentStat.setUtility(createUtilityStat(tournamentStatCache.getUtilityCacheList()));
        }
        if (tournamentStatCache.getWhitewashCacheList() != null) {
            tournamentStat.setWhitewash(createWhitewashStat(tournamentStatCache.getWhitewashCacheList()));
        }
        return tournamentStat;
    }

    /**
     * Allocates an array of the list's size and fills slot i from list entry i. The ranking order
     * stored in the list therefore comes back unchanged.
     */
    private TournamentStat.Whitewash[] createWhitewashStat(List<WhitewashCache> whitewashCacheList) {
        TournamentStat.Whitewash[] whitewashes = new TournamentStat.Whitewash[whitewashCacheList.size()];
        for (int i = 0; i < whitewashCacheList.size(); i++) {
            TournamentStat.Whitewash whitewash = new TournamentStat.Whitewash();
            WhitewashCache whitewashCache = whitewashCacheList.get(i);
            // The flag ids and countries go to createPlayerStat as two separate lists, and it
            // pairs them by index.
            whitewash.setPlayer(createPlayerStat(whitewashCache.getFlagIds(), whitewashCache.getFlagCountries(),
                    whitewashCache.getAvatar(), whitewashCache.getName(), whitewashCache.getNumber(), whitewashCache.getTagId(),
                    whitewashCache.getTeamName(), whitewashCache.getId()));
            whitewash.setMatches(whitewashCache.getMatches());
            whitewash.setPlace(whitewashCache.getPlace());
            whitewash.setMinutesPlayed(whitewashCache.getMinutesPlayed());
            whitewash.setWhitewashMatch(whitewashCache.getWhitewashMatch());
            whitewashes[i] = whitewash;
        }

        return whitewashes;
    }

    /**
     * Mirrors createUtilityList, restoring the plus-minus total and its average next to the
     * player, matches and place.
     */
    private TournamentStat.Utility[] createUtilityStat(List<UtilityCache> utilityCacheList) {
        TournamentStat.Utility[] utilities = new TournamentStat.Utility[utilityCacheList.size()];
        for (int i = 0; i < utilityCacheList.size(); i++) {
            TournamentStat.Utility utility = new TournamentStat.Utility();
            UtilityCache utilityCache = utilityCacheList.get(i);
            utility.setPlayer(createPlayerStat(utilityCache.getFlagIds(), utilityCache.getFlagCountries(),
                    utilityCache.getAvatar(), utilityCache.getName(), utilityCache.getNumber(), utilityCache.getTagId(),
                    utilityCache.getTeamName(), utilityCache.getId()));
            utility.setMatches(utilityCache.getMatches());
            utility.setPlace(utilityCache.getPlace());

            utility.setAvgPlusminus(utilityCache.getAvgPlusminus());
            utility.setPlusminus(utilityCache.getPlusminus());
            utilities[i] = utility;
        }
        return utilities;
    }

    /**
     * Mirrors createTimeList, restoring total and average minutes exactly as they were stored.
     */
    private TournamentStat.Time[] createTimeStat(List<TimeCache> timeStatCacheList) {
        TournamentStat.Time[] times = new TournamentStat.Time[timeStatCacheList.size()];
        for (int i = 0; i < timeStatCacheList.size(); i++) {
            TournamentStat.Time time = new TournamentStat.Time();
            TimeCache timeCache = timeStatCacheList.get(i);
            time.setPlayer(createPlayerStat(timeCache.getFlagIds(), timeCache.getFlagCountries(),
                    timeCache.getAvatar(), timeCache.getName(), timeCache.getNumber(), timeCache.getTagId(),
                    timeCache.getTeamName(), timeCache.getId()));
            time.setMatches(timeCache.getMatches());
            time.setPlace(timeCache.getPlace());

            time.setAvgMinutesPlayed(timeCache.getAvgMinutesPlayed());
            time.setMinutesPlayed(timeCache.getMinutesPlayed());
            times[i] = time;
        }
        return times;
    }

    /**
     * Mirrors createSaveList, restoring the save count and both precise-strike values.
     */
    private TournamentStat.Save[] createSaveStat(List<SaveCache> saveCacheList) {
        TournamentStat.Save[] saves = new TournamentStat.Save[saveCacheList.size()];
        for (int i = 0; i < saveCacheList.size(); i++) {
            TournamentStat.Save save = new TournamentStat.Save();
            SaveCache saveCache = saveCacheList.get(i);
            save.setPlayer(createPlayerStat(saveCache.getFlagIds(), saveCache.getFlagCountries(),
                    saveCache.getAvatar(), saveCache.getName(), saveCache.getNumber(), saveCache.getTagId(),
                    saveCache.getTeamName(), saveCache.getId()));
            save.setMatches(saveCache.getMatches());
            save.setPlace(saveCache.getPlace());
            save.setGkPreciseStrikes(saveCache.getGkPreciseStrikes());
            save.setGkPreciseStrikesPercentHk(saveCache.getGkPreciseStrikesPercentHk());
            save.setSaves(saveCache.getSaves());
            saves[i] = save;
        }
        return saves;
    }

    /**
     * Mirrors createScorerList, restoring all six scoring and card values for each row.
     */
    private TournamentStat.Scorer[] createScorerStat(List<ScorerCache> scorerCacheList) {
        TournamentStat.Scorer[] scorers = new TournamentStat.Scorer[scorerCacheList.size()];
        for (int i = 0; i < scorerCacheList.size(); i++) {
            TournamentStat.Scorer scorer = new TournamentStat.Scorer();
            ScorerCache scorerCache = scorerCacheList.get(i);
            scorer.setPlayer(createPlayerStat(scorerCache.getFlagIds(), scorerCache.getFlagCountries(),
                    scorerCache.getAvatar(), scorerCache.getName(), scorerCache.getNumber(), scorerCache.getTagId(),
                    scorerCache.getTeamName(), scorerCache.getId()));
            scorer.setMatches(scorerCache.getMatches());
            scorer.setPlace(scorerCache.getPlace());
            scorer.setGoalAndPass(scorerCache.getGoalAndPass());
            scorer.setGoalPasses(scorerCache.getGoalPasses());
            scorer.setGoals(scorerCache.getGoals());
            scorer.setPenaltyCount(scorerCache.getPenaltyCount());
            scorer.setRedCards(scorerCache.getRedCards());
            scorer.setYellowCards(scorerCache.getYellowCards());
            scorers[i] = scorer;
        }
        return scorers;
    }

    /**
     * Mirrors createFoulList, restoring card counts and both penalty-time values.
     */
    private TournamentStat.Foul[] createFoulsStat(List<FoulCache> foulCacheList) {
        TournamentStat.Foul[] fouls = new TournamentStat.Foul[foulCacheList.size()];
        for (int i = 0; i < foulCacheList.size(); i++) {
            TournamentStat.Foul foul = new TournamentStat.Foul();
            FoulCache foulCache = foulCacheList.get(i);
            // FoulCache names its flag getters getFlagIdes and getFlagCounries. They fill the same
            // two parameter slots that getFlagIds and getFlagCountries fill for the other
            // categories.
            foul.setPlayer(createPlayerStat(foulCache.getFlagIdes(), foulCache.getFlagCounries(),
                    foulCache.getAvatar(), foulCache.getName(), foulCache.getNumber(), foulCache.getTagId(), foulCache.getTeamName(), foulCache.getId()));
            foul.setMatches(foulCache.getMatches());
            foul.setAvgShtrafTime(foulCache.getAvgShtrafTime());
            foul.setRedCards(foulCache.getRedCards());
            foul.setYellowCards(foulCache.getYellowCards());
            foul.setShtrafTime(foulCache.getShtrafTime());
            foul.setPlace(foulCache.getPlace());
            fouls[i] = foul;
        }
        return fouls;
    }

    /**
     * Mirrors createAssistant. Each row returns with its player, match count, goal passes and
     * place.
     */
    private TournamentStat.Assistant[] createAssistantStat(List<AssistantCache> assistantCaches) {
        TournamentStat.Assistant[] assistant = new TournamentStat.Assistant[assistantCaches.size()];
        for (int i = 0; i < assistantCaches.size(); i++) {
            TournamentStat.Assistant assistantStat = new TournamentStat.Assistant();
            AssistantCache assistantCache = assistantCaches.get(i);
            assistantStat.setPlayer(createPlayerStat(assistantCache.getFlagIds(), assistantCache.getFlagCountries(), assistantCache.getAvatar(), assistantCache.getName(),
                    assistantCache.getNumber(), assistantCache.getTagId(),
                    assistantCache.getTeamName(), assistantCache.getId()));
            assistantStat.setMatches(assistantCache.getMatches());
            assistantStat.setGoalPasses(assistantCache.getGoalPasses());
            assistantStat.setPlace(assistantCache.getPlace());
            assistant[i] = assistantStat;
        }
        return assistant;
    }

    /**
     * Builds a Player from flat cache values. The parameter order is name, number, tagId,
     * teamName, id. Every caller passes its getters in that order, and since several parameters
     * are Strings, swapping two of them would still compile.
     */
    private TournamentStat.Player createPlayerStat(List<String> flagsIds, List<String> flagsCountries, String avatar,
                                                   String name, String number, long tagId, String teamName, long id) {
        TournamentStat.Player player = new TournamentStat.Player();
        // flagsIds sizes the flag array and so must not be null, while flagsCountries may be null.
        player.setFlag(createFlagsStat(flagsIds, flagsCountries));
        player.setAvatar(avatar);
        player.setTeamName(teamName);
        player.setTagId(tagId);
        player.setName(name);
        player.setNumber(number);
        player.setId(id);
        return player;
    }

    /**
     * Rebuilds flags by position: the id at index i pairs with the country at index i; when
     * flagsCountries is null or has no entry at i, the country is left null. Each id must
     * parse as an int, or Integer.parseInt throws NumberFormatException. For example, ids ["7",
     * "12"] with countries ["X", "Y"] give Flag(7, "X") and Flag(12, "Y").
     */
    private TournamentInfo.Flag[] createFlagsStat(List<String> flagsIds, List<String> flagsCountries) {
        // A null flagsIds throws NullPointerException here, and an empty list yields an empty
        // array, so a player stored with no flags gets a zero-length flag array.
        TournamentInfo.Flag[] flags = new TournamentInfo.Flag[flagsIds.size()];
        for (int i = 0; i < flagsIds.size(); i++) {
            String flagId = flagsIds.get(i);
            // Countries beyond the number of ids are ignored, because the loop is bounded by
            // flagsIds alone.
            String country = flagsCountries != null && i < flagsCountries.size() ? flagsCountries.get(i) : null;
            flags[i] = new TournamentInfo.Flag(Integer.parseInt(flagId), country);
        }
        return flags;
    }
}
