/*
 * Turns a PlayerCareer into the UI items of a career table: a header row, one row per season, a
 * total row and a legend. Subclasses supply two Plugin implementations, one for goalkeepers and
 * one for other players. The plugin decides view types, column headers, per-row values and the
 * legend array. build is the only public entry point. Each private helper produces one item, and
 * all of them use the same plugin and longStat so the header, rows and legend stay consistent.
 */
package ru.pelrorex.modules.match.legacy.ui.builders.player;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.player.PlayerCareer;
import ru.pelrorex.modules.tour.ui.util.Countries;
import ru.pelrorex.modules.match.legacy.ui.builders.LegendBuilder;
import ru.pelrorex.modules.match.legacy.ui.items.LegendItem;
import ru.pelrorex.modules.match.legacy.ui.items.player.PlayerCareerSeasonItem;
import ru.pelrorex.modules.match.legacy.ui.items.player.PlayerCareerSectionItem;
import ru.pelrorex.modules.utils.CollectionUtils;

public abstract class PlayerCareerBuilder {

    private final Resources res;
    private final LegendBuilder legendBuilder;

    public PlayerCareerBuilder(Resources res, LegendBuilder legendBuilder) {
        this.res = res;
        this.legendBuilder = legendBuilder;
    }

    /**
     * Returns an immutable empty list when seasons is null or empty, in which case no header,
     * total or legend appears. Otherwise the list holds seasons.length + 3 items; for example, 2
     * seasons give header, two season rows, total and legend, five items in all. The total row
     * takes getPlayersAllStat as given and sums nothing itself.
     */
    public List<Item> build(PlayerCareer playerCareer, boolean goalkeeper, boolean longStat) {
        Plugin plugin = goalkeeper? getGoalkeeperPlugin() : getPlayerPlugin();
        PlayerCareer.SeasonStat[] seasons = playerCareer.getSeasons();

        if(!CollectionUtils.emptyOrNull(seasons)) {
            List<Item> items = new ArrayList<>();
            items.add(buildHeader(plugin, longStat));
            for (int i = 0; i < seasons.length; i++) {
                items.add(buildSeason(plugin, seasons[i], longStat));
            }
            items.add(buildTotal(plugin, playerCareer.getPlayersAllStat(), longStat));
            items.add(buildLegend(plugin, longStat));
            return items;
        } else {
            return Collections.emptyList();
        }
    }

    private Item buildHeader(Plugin plugin, boolean longStat) {
        // Header and total share the plugin's section view type and differ only in this boolean,
        // which is false here and true in buildTotal.
        PlayerCareerSectionItem sectionItem = new PlayerCareerSectionItem(plugin.getSectionViewType(), false);
        sectionItem.setTitle(res.getString(R.string.playerSeason));
        sectionItem.setValues(res.getStringArray(plugin.getSectionColumnsId(longStat)));
        return sectionItem;
    }

    private Item buildSeason(Plugin plugin, PlayerCareer.SeasonStat seasonStat, boolean longStat) {
        PlayerCareerSeasonItem item = new PlayerCareerSeasonItem(plugin.getSeasonViewType());
        item.setSeasonName(seasonStat.getName());
        item.setTeamTagId(seasonStat.getTeamTagId());
        item.setTeamName(seasonStat.getTeamName());
        // A SeasonStat is passed where buildStat expects a PlayersStat, so each season row and the
        // total row go through the same value builder.
        item.setValues(plugin.buildStat(seasonStat, longStat));
        // The flag drawable is found by looking up the season's flag id in Countries and reading
        // flagResId.
        item.setFlag(res.getDrawable(Countries.get(seasonStat.getFlagId()).flagResId));
        return item;
    }

    private Item buildTotal(Plugin plugin, PlayerCareer.PlayersStat playersStat, boolean longStat) {
        PlayerCareerSectionItem item = new PlayerCareerSectionItem(plugin.getSectionViewType(), true);
        item.setTitle(res.getString(R.string.column_total));
        item.setValues(plugin.buildStat(playersStat, longStat));
        return item;
    }

    private Item buildLegend(Plugin plugin, boolean longStat) {
        int legendResId = plugin.getLegendArrayId(longStat);
        // The legend text from LegendBuilder becomes the only entry of the item's array.
        return new LegendItem(LegendItem.VIEW_TYPE, new CharSequence[]{legendBuilder.build(legendResId)});
    }

    protected abstract Plugin getPlayerPlugin();

    protected abstract Plugin getGoalkeeperPlugin();

    /**
     * Contract for one sport or position. For a given longStat, buildStat must return as many
     * entries as the columns array from getSectionColumnsId, because the header and the rows are
     * matched by position.
     */
    public interface Plugin {
        int getSectionViewType();
        int getSeasonViewType();
        int getSectionColumnsId(boolean longStat);
        String[] buildStat(PlayerCareer.PlayersStat stat, boolean longStat);
        int getLegendArrayId(boolean longStat);
    }

}
