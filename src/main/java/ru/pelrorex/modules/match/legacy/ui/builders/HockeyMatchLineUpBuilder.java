/*
 * Turns a hockey match's stats into a flat list of UI items for the line-up screen. build walks
 * the host team first and then the guest team. For each team with players, buildTeamLineUp adds a
 * team header, then goalkeeper rows under a goalkeeper section, then the remaining players under a
 * player section, striping rows with an alternating odd flag. Section headers are created once per
 * builder instance and cached in fields, so later teams and later calls add the same section
 * objects again. A legend item closes the list whenever any team was added.
 */
package ru.pelrorex.modules.match.legacy.ui.builders;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.MatchStat;
import ru.pelrorex.modules.match.entities.Amplua;
import ru.pelrorex.modules.match.legacy.ui.items.LegendItem;
import ru.pelrorex.modules.match.legacy.ui.items.match.LegacyMatchLineUpPlayerItem;
import ru.pelrorex.modules.match.legacy.ui.items.match.LegacyMatchLineUpSectionItem;
import ru.pelrorex.modules.match.ui.items.matchonline.lineup.MatchLineUpTeamItem;
import ru.pelrorex.modules.match.legacy.util.FlagExtensions;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.Mapper;

public class HockeyMatchLineUpBuilder implements MatchLineUpBuilder {
    private final Resources res;
    private final LegendBuilder legendBuilder;

    /**
     * Filled lazily by buildGoalkeeperSection and buildPlayerSection; once set, the same instance
     * is returned for both teams and for every later build call on this builder.
     */
    private LegacyMatchLineUpSectionItem goalkeeperSection;
    private LegacyMatchLineUpSectionItem playerSection;

    @Inject
    public HockeyMatchLineUpBuilder(Resources res, LegendBuilder legendBuilder) {
        this.res = res;
        this.legendBuilder = legendBuilder;
    }

    /**
     * Both commands are dereferenced directly, so they must be non-null; only their player lists
     * are checked for null or empty, and a team with no players adds nothing, not even its header.
     */
    @Override
    public List<Item> build(MatchStat stat) {
        List<Item> items = new ArrayList<>();

        MatchStat.Command hostCommand = stat.getCommand1();
        MatchStat.Command guestCommand = stat.getCommand2();

        if (!CollectionUtils.emptyOrNull(hostCommand.getPlayers())) {
            buildTeamLineUp(items, hostCommand, true);
        }

        if (!CollectionUtils.emptyOrNull(guestCommand.getPlayers())) {
            buildTeamLineUp(items, guestCommand, false);
        }

        // items stays empty only when neither team has players, so in that case the legend is
        // skipped and an empty list is returned.
        if (items.size() > 0) {
            items.add(buildLegend());
        }

        return items;
    }

    /**
     * Appends to destination in this order: team header, goalkeeper section with goalkeepers in
     * source order, then player section with everyone else in source order. Non-goalkeepers are
     * buffered in players because goalkeepers are emitted as they are met, so a player listed
     * before a goalkeeper still lands after the goalkeeper block.
     */
    private void buildTeamLineUp(List<Item> destination, MatchStat.Command command, boolean isHostCommand) {
        destination.add(new MatchLineUpTeamItem(command.getName(), isHostCommand));

        List<MatchStat.Player> players = new ArrayList<>();

        // Counts goalkeepers seen so far; the value 0 triggers the section header, and its parity
        // drives striping, so goalkeepers 0, 1, 2 get odd false, true, false.
        int goalkeeperIndex = 0;
        for (MatchStat.Player player : command.getPlayers()) {
            if (player.getAmplua() == Amplua.GOALKEEPER.hockeyCode) {
                // The header is added only before the first goalkeeper, so a team with no
                // goalkeepers gets no goalkeeper section.
                if (goalkeeperIndex == 0) {
                    destination.add(buildGoalkeeperSection());
                }

                Item item = buildGoalkeeper(player, goalkeeperIndex % 2 == 1);
                destination.add(item);

                goalkeeperIndex++;
            } else {
                players.add(player);
            }
        }

        // Player striping restarts at index 0, whatever number of goalkeepers came before.
        if (!players.isEmpty()) {
            destination.add(buildPlayerSection());

            int playerIndex = 0;
            for (MatchStat.Player player : players) {
                Item item = buildPlayer(player, playerIndex % 2 == 1);
                destination.add(item);

                playerIndex++;
            }
        }
    }

    /**
     * Sets the same fields as buildPlayer; only the view type and the value set differ. Both trim
     * the name and pass the number through Mapper.toDashIfNonPositive.
     */
    private Item buildGoalkeeper(MatchStat.Player player, boolean odd) {
        LegacyMatchLineUpPlayerItem item = new LegacyMatchLineUpPlayerItem(LegacyMatchLineUpPlayerItem.VIEW_TYPE_HOCKEY_GOALKEEPER);
        item.setTagId(player.getTagId());
        item.setName(player.getName().trim());
        item.setNumber(Mapper.toDashIfNonPositive(player.getNumber()));
        item.setFlagIds(FlagExtensions.toFlagIds(player.getFlags()));
        item.setOdd(odd);
        item.setValues(buildGoalkeeperValues(player));
        return item;
    }

    private Item buildPlayer(MatchStat.Player player, boolean odd) {
        LegacyMatchLineUpPlayerItem item = new LegacyMatchLineUpPlayerItem(LegacyMatchLineUpPlayerItem.VIEW_TYPE_HOCKEY_PLAYER);
        item.setTagId(player.getTagId());
        item.setName(player.getName().trim());
        item.setNumber(Mapper.toDashIfNonPositive(player.getNumber()));
        item.setFlagIds(FlagExtensions.toFlagIds(player.getFlags()));
        item.setOdd(odd);
        item.setValues(buildPlayerValues(player));
        return item;
    }

    /**
     * Four values, each passed through Mapper.toNullIfZero; their positions pair with the column
     * titles the goalkeeper section loads from R.array.hockey_columns_match_lineup_goalkeeper.
     */
    private CharSequence[] buildGoalkeeperValues(MatchStat.Player player) {
        return new CharSequence[]{
                Mapper.toNullIfZero(player.getMinutes()),
                Mapper.toNullIfZero(player.getStrikes()),
                Mapper.toNullIfZero(player.getSaves()),
                Mapper.toNullIfZero(player.getGkPreciseStrikesPercent())
        };
    }

    /**
     * Seven values, ordered to line up with R.array.hockey_columns_match_lineup_player, which the
     * player section loads; adding or moving one here means changing that array as well.
     */
    private CharSequence[] buildPlayerValues(MatchStat.Player player) {
        return new CharSequence[]{
                Mapper.toNullIfZero(player.getMinutes()),
                Mapper.toNullIfZero(player.getGoals()),
                Mapper.toNullIfZero(player.getPasses()),
                Mapper.toNullIfZero(player.getGoalAndPass()),
                Mapper.toNullIfZero(player.getPlusminus()),
                Mapper.toNullIfZero(player.getShtrafTime()),
                Mapper.toNullIfZero(player.getStrikes())
        };
    }

    /**
     * The item is built on first use only, so the res lookups run once per builder instance; later
     * calls return the cached field rather than a new item.
     */
    private Item buildGoalkeeperSection() {
        if (goalkeeperSection == null) {
            goalkeeperSection = new LegacyMatchLineUpSectionItem(LegacyMatchLineUpSectionItem.VIEW_TYPE_HOCKEY_GOALKEEPER);
            goalkeeperSection.setTitle(res.getString(R.string.goalkeeper));
            goalkeeperSection.setValues(res.getStringArray(R.array.hockey_columns_match_lineup_goalkeeper));
        }
        return goalkeeperSection;
    }

    private Item buildPlayerSection() {
        if (playerSection == null) {
            playerSection = new LegacyMatchLineUpSectionItem(LegacyMatchLineUpSectionItem.VIEW_TYPE_HOCKEY_PLAYER);
            playerSection.setTitle(res.getString(R.string.player));
            playerSection.setValues(res.getStringArray(R.array.hockey_columns_match_lineup_player));
        }
        return playerSection;
    }

    /**
     * The whole legend array, joined by LegendBuilder with its default separator, becomes the
     * single text entry of the legend item.
     */
    private Item buildLegend() {
        return new LegendItem(
                new CharSequence[]{legendBuilder.build(R.array.hockey_legend_match_lineup)}
        );
    }
}
