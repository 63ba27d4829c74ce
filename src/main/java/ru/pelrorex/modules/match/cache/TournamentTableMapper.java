/*
 * Converts tournament tables between the API model and the DBFlow cache entities, in both
 * directions. map(key, table) builds a TournamentTableCache whose commands become
 * TableCommandCache rows, and map(cache) rebuilds a TournamentTable from an entity and its command
 * rows. Most command fields copy across by matching names, but loseBtTotal and winBtTotal are
 * stored as defeats and wins and read back the same way. The mapper holds no state, so one
 * instance can be reused for any number of conversions.
 */
package ru.pelrorex.modules.match.cache;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.match.api.model.tournament.TournamentTable;
import ru.pelrorex.modules.storage.model.table.TableCommandCache;
import ru.pelrorex.modules.storage.model.table.TournamentTableCache;

public class TournamentTableMapper {

    @Inject
    public TournamentTableMapper() {
    }

    /**
     * The key is set only on the entity and is not carried back by the reverse
     * map(TournamentTableCache).
     */
    public TournamentTableCache map(String key, TournamentTable table) {
        TournamentTableCache tournamentTableCache = new TournamentTableCache();

        tournamentTableCache.setKey(key);
        tournamentTableCache.setId(table.getId());
        tournamentTableCache.setCategoryId(table.getCategoryId());
        tournamentTableCache.setName(table.getName());
        // Command rows are linked to their table through the table's own id, not through the key.
        tournamentTableCache.setCommands(createTableCommandCache(table.getCommands(), table.getId()));

        return tournamentTableCache;
    }

    /**
     * Keeps the input order and produces one row per command, each stamped with tableCacheId. An
     * empty list gives an empty list; commands must be non-null because size() is called on it.
     */
    private List<TableCommandCache> createTableCommandCache(List<TournamentTable.Command> commands, long tableCacheId) {
        List<TableCommandCache> commandsCache = new ArrayList<>();
        for (int i = 0; i < commands.size(); i++) {
            TableCommandCache commandCache = new TableCommandCache();
            TournamentTable.Command command = commands.get(i);

            commandCache.setColor(command.getColor());
            commandCache.setConcededGoals(command.getConcededGoals());
            commandCache.setConferenceName(command.getConferenceName());
            // The API's loseBtTotal is stored as defeats, and further down winBtTotal is stored as
            // wins; createCommandList reverses both.
            commandCache.setDefeats(command.getLoseBtTotal());
            commandCache.setConferencePlace(command.getConferencePlace());
            commandCache.setDrawns(command.getDrawns());
            commandCache.setFlagId(command.getFlagId());
            commandCache.setGoals(command.getGoals());
            commandCache.setGroupName(command.getGroupName());
            commandCache.setId(command.getId());
            commandCache.setLogo(command.getLogo());
            commandCache.setMatches(command.getMatches());
            commandCache.setName(command.getName());
            commandCache.setPlace(command.getPlace());
            commandCache.setScore(command.getScore());
            commandCache.setTableCacheId(tableCacheId);
            commandCache.setTagId(command.getTagId());
            commandCache.setWins(command.getWinBtTotal());

            commandsCache.add(commandCache);
        }

        return commandsCache;
    }

    /**
     * Copies category, id, name and commands back; the cache key and each row's tableCacheId have
     * no place in the result.
     */
    public TournamentTable map(TournamentTableCache response) {
        TournamentTable table = new TournamentTable();

        table.setCategoryId(response.getCategoryId());
        table.setId(response.getId());
        table.setName(response.getName());
        table.setCommands(createCommandList(response.getCommands()));

        return table;
    }

    /**
     * Keeps the row order; cacheCommands must be non-null for the same reason as in
     * createTableCommandCache.
     */
    private List<TournamentTable.Command> createCommandList(List<TableCommandCache> cacheCommands) {
        List<TournamentTable.Command> commands = new ArrayList<>();

        for (int i = 0; i < cacheCommands.size(); i++) {
            TournamentTable.Command command = new TournamentTable.Command();
            TableCommandCache commandCache = cacheCommands.get(i);

            command.setColor(commandCache.getColor());
            command.setConcededGoals(commandCache.getConcededGoals());
            command.setConferenceName(commandCache.getConferenceName());
            // defeats goes back into loseBtTotal and wins into winBtTotal, mirroring the forward
            // mapping.
            command.setLoseBtTotal(commandCache.getDefeats());
            command.setConferencePlace(commandCache.getConferencePlace());
            command.setDrawns(commandCache.getDrawns());
            command.setFlagId(commandCache.getFlagId());
            command.setGoals(commandCache.getGoals());
            command.setGroupName(commandCache.getGroupName());
            command.setId(commandCache.getId());
            command.setLogo(commandCache.getLogo());
            command.setMatches(commandCache.getMatches());
            command.setName(commandCache.getName());
            command.setPlace(commandCache.getPlace());
            command.setScore(commandCache.getScore());
            command.setTagId(commandCache.getTagId());
            command.setWinBtTotal(commandCache.getWins());

            commands.add(command);
        }

        return commands;
    }
}
