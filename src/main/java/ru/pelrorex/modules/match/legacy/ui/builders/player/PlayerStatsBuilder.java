/*
 * Turns a player's PlayerStat into a flat list of table rows: a header section, one row per match,
 * a total section and a legend. A subclass supplies two Plugin instances, and build picks the
 * goalkeeper one or the outfield one by flag. It then asks that plugin for view types, resource
 * ids and the cell values of each match and of the total. The hasUkr flag is passed unchanged to
 * every plugin call that takes it, so only the plugin decides how it alters columns or legend.
 */
package ru.pelrorex.modules.match.legacy.ui.builders.player;

import android.content.Context;
import android.content.res.Resources;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.player.PlayerStat;
import ru.pelrorex.modules.match.legacy.ui.builders.LegendBuilder;
import ru.pelrorex.modules.match.legacy.ui.items.LegendItem;
import ru.pelrorex.modules.match.legacy.ui.items.player.PlayerStatMatchItem;
import ru.pelrorex.modules.match.legacy.ui.items.player.PlayerStatSectionItem;

public abstract class PlayerStatsBuilder {

    private final LegendBuilder legendBuilder;
    protected final Context context;
    protected final Resources res;

    public PlayerStatsBuilder(Context context, Resources res, LegendBuilder legendBuilder) {
        this.context = context;
        this.res = res;
        this.legendBuilder = legendBuilder;
    }

    /**
     * Items come out in a fixed order: header, then matches in the order getMatches returns them,
     * then total, then legend. With no matches the list holds just those three rows. Both stat and
     * its match array must be non-null.
     */
    public List<Item> build(PlayerStat stat, boolean playerIsGoalkeeper, boolean hasUkr) {
        Plugin plugin = playerIsGoalkeeper ? getGoalkeeperPlugin() : getPlayerPlugin();
        PlayerStat.Match[] playerMatches = stat.getMatches();

        List<Item> items = new ArrayList<>(2 + playerMatches.length);

        // Шапка
        items.add(buildHeader(plugin, hasUkr));

        // Статистика по каждому матчу
        java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
        // The date format above is read once from the context's locale settings and reused by
        // every match row.
        for (int i = 0; i < playerMatches.length; i++) {
            items.add(buildMatch(plugin, playerMatches[i], dateFormat, hasUkr));
        }

        // Общая статистика по всем играм
        items.add(buildTotal(plugin, stat.getStat(), hasUkr));

        // Расшифровки колонок
        items.add(buildLegend(plugin, hasUkr));

        return items;
    }

    protected abstract Plugin getPlayerPlugin();

    protected abstract Plugin getGoalkeeperPlugin();

    private Item buildHeader(Plugin plugin, boolean hasUkr) {
        // The second constructor argument is false here and true in buildTotal. That flag and the
        // title are what set the header section apart from the total section.
        PlayerStatSectionItem item = new PlayerStatSectionItem(plugin.getSectionViewType(), false);

        String match = res.getString(R.string.match);
        item.setTitle(match);

        // Column captions come from a string array resource, and the plugin picks its id, which
        // may differ by hasUkr.
        String[] headerValues = res.getStringArray(plugin.getSectionColumnsId(hasUkr));
        item.setValues(headerValues);
        return item;
    }

    private Item buildTotal(Plugin plugin, PlayerStat.Stat playerStat, boolean hasUkr) {
        PlayerStatSectionItem item = new PlayerStatSectionItem(plugin.getSectionViewType(), true);
        String total = res.getString(R.string.column_total);
        item.setTitle(total);

        CharSequence[] result = plugin.buildTotal(playerStat, hasUkr);
        item.setValues(result);

        return item;
    }

    private Item buildMatch(Plugin plugin, PlayerStat.Match playerMatch, java.text.DateFormat dateFormat, boolean hasUkr) {
        PlayerStatMatchItem item = new PlayerStatMatchItem(plugin.getMatchViewType());
        // The match time is taken as seconds. Multiplying by the long literal 1000L turns it into
        // milliseconds in long arithmetic, so 90 becomes a Date 90000 ms after the epoch.
        Date date = new Date(playerMatch.getDate() * 1000L);

        item.setMatchId(playerMatch.getId());				// id матча
        item.setDate(dateFormat.format(date));	// дата
        item.setTeams(formatTeams(playerMatch));// команды

        CharSequence[] result = plugin.buildMatch(playerMatch, hasUkr);
        item.setValues(result);

        return item;
    }

    private Item buildLegend(Plugin plugin, boolean hasUkr) {
        int legendId = plugin.getLegendArrayId(hasUkr);
        CharSequence legend = legendBuilder.build(legendId);
        // The legend text is built from the plugin's array resource and becomes the single value
        // of the legend row.
        return new LegendItem(LegendItem.VIEW_TYPE, new CharSequence[]{legend});
    }

    private static String formatTeams(PlayerStat.Match playerMatch) {
        // For teams Alpha and Beta this gives "Alpha - Beta"; a null name shows as "null" through
        // string concatenation.
        return playerMatch.getFirstTeamName() + " - " + playerMatch.getSecondTeamName();
    }

    protected static String buildScore(PlayerStat.Match playerMatch) {
        // For goals 2 and 1 this gives "2 : 1", left for subclass plugins to use as a cell.
        return playerMatch.getFirstTeamGoal() + " : " + playerMatch.getSecondTeamGoal();
    }

    /**
     * Puts one value in front of a row of cells, so concat("2 : 1", {"5", "0"}) gives {"2 : 1",
     * "5", "0"}. The input array is not modified.
     */
    protected static String[] concat(String value, String[] cells) {
        String[] result = new String[cells.length + 1];
        result[0] = value;
        System.arraycopy(cells, 0, result, 1, cells.length);
        return result;
    }

    /**
     * The per-position strategy: view types for match and section rows, resource ids for header
     * columns and legend, and the cell values of one match and of the total.
     */
    public interface Plugin {

        int getMatchViewType();

        int getSectionViewType();

        int getSectionColumnsId(boolean hasUkr);

        CharSequence[] buildMatch(PlayerStat.Match item, boolean hasUkr);

        CharSequence[] buildTotal(PlayerStat.Stat stat, boolean hasUkr);

        int getLegendArrayId(boolean hasUkr);
    }

}
