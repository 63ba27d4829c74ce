/*
 * Assembles one tournament statistics table as a flat item list, leaving everything that depends
 * on sport and table kind to a Plugin. build adds a header row with captions from a string array
 * resource, then the plugin's player rows, then a legend row. Both dependencies arrive through the
 * injected constructor.
 */
package ru.pelrorex.modules.match.legacy.ui.builders.tournament;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.api.model.tournament.TournamentStat;
import ru.pelrorex.modules.match.legacy.ui.builders.LegendBuilder;
import ru.pelrorex.modules.match.legacy.ui.items.LegendItem;
import ru.pelrorex.modules.match.legacy.ui.items.table.TableItem;
import ru.pelrorex.modules.match.legacy.ui.items.tournament.TournamentStatSectionItem;

public class TournamentStatsBuilder {

    private final LegendBuilder legendBuilder;
    private final Resources res;

    @Inject
    public TournamentStatsBuilder(LegendBuilder legendBuilder, Resources res) {
        this.legendBuilder = legendBuilder;
        this.res = res;
    }

    /**
     * The order is header, then player rows in plugin order, then legend. An empty plugin list
     * still yields those two rows. The plugin's list is copied in with addAll, so an immutable
     * list such as Collections.emptyList() works.
     */
    public List<Item> build(Plugin plugin, TournamentStat tournamentStat) {
        List<Item> result = new ArrayList<Item>();
        result.add(buildHeader(plugin));
        result.addAll(plugin.buildPlayers(tournamentStat));
        result.add(buildLegend(plugin));
        return result;
    }

    private Item buildHeader(Plugin plugin) {
        TableItem item = new TournamentStatSectionItem(plugin.getHeaderViewType());
        item.setValues(res.getStringArray(plugin.getHeaderValuesId()));
        return item;
    }

    private Item buildLegend(Plugin plugin) {
        CharSequence legend = legendBuilder.build(plugin.getLegendArrayId());
        return new LegendItem(new CharSequence[]{legend});
    }

    /**
     * The constants in FootballStatsPlugins and HockeyStatsPlugins implement this, each supplying
     * a header view type, a caption array id, a legend array id and its player rows.
     */
    public interface Plugin {

        int getHeaderViewType();

        int getHeaderValuesId();

        int getLegendArrayId();

        List<Item> buildPlayers(TournamentStat tournamentStat);
    }

}
