/*
 * Copies a tour TournamentTable into the cache entities and back, so the table can be stored with
 * DBFlow and rebuilt later. Converting to the cache stamps the caller's key and the table's id
 * onto every row it creates; converting back leaves those link fields out.
 */
package ru.pelrorex.modules.tour.managers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.storage.model.table.TableCommandCache;
import ru.pelrorex.modules.storage.model.table.TournamentTableCache;
import ru.pelrorex.modules.tour.api.model.TournamentTable;

/**
 * Converts the tour's tournament tables to cache rows and back, field by field; each command row
 * links to its table by the table id.
 */
public class TournamentTableMapper {

    @Inject
    public TournamentTableMapper() {
    }

    /**
     * Builds an unsaved cache tree. For example, a table with id 42 and three commands gives one
     * TournamentTableCache with id 42 and three TableCommandCache rows, each with tableCacheId 42
     * and the same key as the table.
     */
    public TournamentTableCache map(String key, TournamentTable table) {
        TournamentTableCache cache = new TournamentTableCache();
        cache.setKey(key);
        cache.setId(table.getId());
        cache.setCategoryId(table.getCategoryId());
        cache.setName(table.getName());
        List<TableCommandCache> commands = new ArrayList<>();
        // A null command list becomes an empty list, never null.
        if (table.getCommands() != null) {
            for (TournamentTable.Command command : table.getCommands()) {
                TableCommandCache commandCache = new TableCommandCache();
                // The row's primary key is taken from the command instead of being left at its
                // default.
                commandCache.setId(command.getId());
                commandCache.setTableCacheId(table.getId());
                commandCache.setKey(key);
                commandCache.setGroupName(command.getGroupName());
                commandCache.setConferenceName(command.getConferenceName());
                commandCache.setName(command.getName());
                commandCache.setLogo(command.getLogo());
                commandCache.setFlagId(command.getFlagId());
                commandCache.setTagId(command.getTagId());
                commandCache.setPlace(command.getPlace());
                commandCache.setMatches(command.getMatches());
                commandCache.setWins(command.getWins());
                commandCache.setDrawns(command.getDrawns());
                commandCache.setDefeats(command.getDefeats());
                commandCache.setScore(command.getScore());
                commandCache.setGoals(command.getGoals());
                commandCache.setConferencePlace(command.getConferencePlace());
                commandCache.setConcededGoals(command.getConcededGoals());
                commandCache.setColor(command.getColor());
                commands.add(commandCache);
            }
        }
        cache.setCommands(commands);
        return cache;
    }

    /**
     * Rebuilds the tour model; the key is not copied back.
     */
    public TournamentTable map(TournamentTableCache cache) {
        TournamentTable table = new TournamentTable();
        table.setId(cache.getId());
        table.setName(cache.getName());
        table.setCategoryId(cache.getCategoryId());
        List<TournamentTable.Command> commands = new ArrayList<>();
        // When the cache object holds no rows, getCommands loads them from the database by the
        // table id, so a cache fetched on its own still yields its commands.
        for (TableCommandCache commandCache : cache.getCommands()) {
            TournamentTable.Command command = new TournamentTable.Command();
            command.setId(commandCache.getId());
            command.setGroupName(commandCache.getGroupName());
            command.setConferenceName(commandCache.getConferenceName());
            command.setName(commandCache.getName());
            command.setLogo(commandCache.getLogo());
            command.setFlagId(commandCache.getFlagId());
            command.setTagId(commandCache.getTagId());
            command.setPlace(commandCache.getPlace());
            command.setMatches(commandCache.getMatches());
            command.setWins(commandCache.getWins());
            command.setDrawns(commandCache.getDrawns());
            command.setDefeats(commandCache.getDefeats());
            command.setScore(commandCache.getScore());
            command.setGoals(commandCache.getGoals());
            command.setConferencePlace(commandCache.getConferencePlace());
            command.setConcededGoals(commandCache.getConcededGoals());
            command.setColor(commandCache.getColor());
            commands.add(command);
        }
        table.setCommands(commands);
        return table;
    }
}
