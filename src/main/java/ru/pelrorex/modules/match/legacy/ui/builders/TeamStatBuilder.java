/*
 * Turns a team's statistics into an ordered list of UI items. Outfield players come first and
 * goalkeepers second; each section gets a header, one row per person and a total row, and a legend
 * closes the list. Subclasses supply a Config of view types and resource ids through getConfig,
 * plus the row and total value arrays in short and full form. The full flag picks which variants
 * are called and is also passed to getConfig, so one subclass can describe both layouts.
 */
package ru.pelrorex.modules.match.legacy.ui.builders;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.team.TeamStat;
import ru.pelrorex.modules.match.legacy.ui.items.LegendItem;
import ru.pelrorex.modules.match.legacy.ui.items.team.TeamStatPlayerItem;
import ru.pelrorex.modules.match.legacy.ui.items.team.TeamStatSectionItem;
import ru.pelrorex.modules.match.legacy.util.FlagExtensions;
import ru.pelrorex.modules.utils.Mapper;

public abstract class TeamStatBuilder {

    protected final Resources res;
    private final LegendBuilder legendBuilder;

    public TeamStatBuilder(Resources res, LegendBuilder legendBuilder) {
        this.res = res;
        this.legendBuilder = legendBuilder;
    }

    /**
     * A section is added only when its array is non-empty, so a stat with neither players nor
     * goalkeepers yields an empty list and no legend. With only goalkeepers the list is header,
     * rows, total, legend. getPlayers and getGoalkeepers must not return null, since their lengths
     * are read directly.
     */
    public List<Item> build(TeamStat stat, boolean full) {
        Config cfg = getConfig(full);

        List<Item> items = new ArrayList<>();

        if (stat.getPlayers().length > 0) {
            items.add(buildPlayerHeader(cfg));
            addPlayers(cfg, items, stat.getPlayers(), full);
            items.add(buildPlayerTotal(cfg, stat.getPlayersStat(), full));
        }

        if (stat.getGoalkeepers().length > 0) {
            items.add(buildGoalkeeperHeader(cfg));
            addGoalkeepers(cfg, items, stat.getGoalkeepers(), full);
            items.add(buildGoalkeeperTotal(cfg, stat.getGoalkeepersStat(), full));
        }

        if (!items.isEmpty()) {
            items.add(buildLegend(cfg));
        }

        return items;
    }

    // ----------------------------------------------------------------------
    // рассчет статистики

    private void addPlayers(Config cfg, List<Item> items, TeamStat.Player[] players, boolean full) {
        // Rows keep array order and have their names trimmed. odd is true for indexes 1, 3, 5…, so
        // shading alternates and starts with a non-odd row at index 0.
        for (int i = 0; i < players.length; i++) {
            TeamStat.Player src = players[i];
            TeamStatPlayerItem dst = new TeamStatPlayerItem(cfg.playerViewType);
            dst.setTagId(src.getTagId());
            dst.setName(src.getName().trim());
            dst.setNumber(Mapper.toDashIfNonPositive(src.getNumber()));
            dst.setFlagIds(FlagExtensions.toFlagIds(src.getFlags()));
            // In short mode, player values arrive as ints and pass through Mapper.toNullIfZero
            // before display. Full mode uses the subclass strings as returned.
            dst.setValues(full ? getFullStat(src) : Mapper.toNullIfZero(getShortStat(src)));
            dst.setOdd(i % 2 == 1);
            items.add(dst);
        }
    }

    private void addGoalkeepers(Config cfg, List<Item> items, TeamStat.Goalkeeper[] goalkeepers, boolean full) {
        for (int i = 0; i < goalkeepers.length; i++) {
            TeamStat.Goalkeeper src = goalkeepers[i];
            TeamStatPlayerItem dst = new TeamStatPlayerItem(cfg.goalkeeperViewType);
            dst.setTagId(src.getTagId());
            dst.setName(src.getName().trim());
            dst.setNumber(Mapper.toDashIfNonPositive(src.getNumber()));
            dst.setFlagIds(FlagExtensions.toFlagIds(src.getFlags()));
            // Short goalkeeper values already come as strings from the subclass and are used
            // without further mapping, unlike outfield rows.
            dst.setValues(full ? getFullStat(src) : getShortStat(src));
            dst.setOdd(i % 2 == 1);
            items.add(dst);
        }
    }

    /**
     * Called once per build with that build's full flag, so short and full layouts can differ in
     * view types, column captions and legend parts.
     */
    protected abstract Config getConfig(boolean full);

    /**
     * This is the only stat getter returning ints; buildPlayerTotal converts its result with
     * Mapper.toStr.
     */
    protected abstract int[] getShortStat(TeamStat.PlayersStat stat);

    protected abstract String[] getFullStat(TeamStat.PlayersStat stat);

    protected abstract String[] getShortStat(TeamStat.GoalkeepersStat stat);

    protected abstract String[] getFullStat(TeamStat.GoalkeepersStat stat);

    protected abstract String[] getShortStat(TeamStat.Goalkeeper goalkeeper);

    protected abstract String[] getFullStat(TeamStat.Player player);

    protected abstract String[] getFullStat(TeamStat.Goalkeeper goalkeeper);

    // ----------------------------------------------------------------------
    // сборка моделей

    private Item buildPlayerHeader(Config cfg) {
        return buildHeader(cfg.playerSectionViewType, R.string.field_players, cfg.playerColumnsId);
    }

    private Item buildGoalkeeperHeader(Config cfg) {
        return buildHeader(cfg.goalkeeperSectionViewType, R.string.goalkeepers, cfg.goalkeeperColumnsId);
    }

    private Item buildHeader(int viewType, int titleId, int columnsId) {
        TeamStatSectionItem item = new TeamStatSectionItem(viewType);
        item.setTitle(res.getString(titleId));
        item.setValues(res.getStringArray(columnsId));
        return item;
    }

    private Item buildPlayerTotal(Config cfg, TeamStat.PlayersStat stat, boolean full) {
        String[] s = full ? getFullStat(stat) : Mapper.toStr(getShortStat(stat));
        return buildTotal(cfg.playerSectionViewType, s);
    }

    private Item buildGoalkeeperTotal(Config cfg, TeamStat.GoalkeepersStat stat, boolean full) {
        String[] s = full ? getFullStat(stat) : getShortStat(stat);
        // Null entries in the goalkeeper totals are replaced with "0" in place, in either mode,
        // e.g. {null, "3"} becomes {"0", "3"}. The array the subclass returned is modified, and
        // player totals get no such replacement.
        toZeroIfNull(s);
        return buildTotal(cfg.goalkeeperSectionViewType, s);
    }

    private Item buildTotal(int viewType, String[] s) {
        // The extra true argument is what sets this item apart from the header that buildHeader
        // creates with the same view type.
        TeamStatSectionItem total = new TeamStatSectionItem(viewType, true);
        total.setTitle(res.getString(R.string.column_total));
        total.setValues(s);
        return total;
    }

    private Item buildLegend(Config cfg) {
        // Both legend parts come from Config ids and are joined by the legend builder with "\n".
        // The item uses the team-stat player legend view type even when only goalkeepers are
        // present.
        CharSequence c1 = legendBuilder.build(cfg.legendPart1Id, "\n");
        CharSequence c2 = legendBuilder.build(cfg.legendPart2Id, "\n");
        CharSequence[] c = new CharSequence[] {c1, c2};
        return new LegendItem(LegendItem.VIEW_TYPE_TEAM_STAT_PLAYER, c);
    }

    private static String[] toZeroIfNull(String[] s) {
        for (int i = 0; i < s.length; i++) {
            s[i] = s[i] == null ? "0" : s[i];
        }
        return s;
    }

    /**
     * Per-layout settings returned by getConfig: section and row view types for each kind of
     * player, the string-array ids for each section's column captions, and the two legend resource
     * ids.
     */
    static class Config {
        public final int playerSectionViewType;
        public final int playerViewType;
        public final int goalkeeperSectionViewType;
        public final int goalkeeperViewType;
        public final int playerColumnsId;
        public final int goalkeeperColumnsId;
        public final int legendPart1Id;
        public final int legendPart2Id;

        public Config(int playerSectionViewType, int playerViewType, int goalkeeperSectionViewType, int goalkeeperViewType,
                      int playerColumnsId, int goalkeeperColumnsId, int legendPart1Id, int legendPart2Id) {
            this.playerSectionViewType = playerSectionViewType;
            this.playerViewType = playerViewType;
            this.goalkeeperSectionViewType = goalkeeperSectionViewType;
            this.goalkeeperViewType = goalkeeperViewType;
            this.playerColumnsId = playerColumnsId;
            this.goalkeeperColumnsId = goalkeeperColumnsId;
            this.legendPart1Id = legendPart1Id;
            this.legendPart2Id = legendPart2Id;
        }
    }

}
