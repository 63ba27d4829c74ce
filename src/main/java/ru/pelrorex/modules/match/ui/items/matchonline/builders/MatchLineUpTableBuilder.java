/*
 * Flattens a match's two team line-ups into one list of UI items. For each team that has players,
 * build appends a team header, a section header and the non-reserve players in their input order.
 * If that team has any reserves, it then adds a reserve section header followed by those players.
 * The first team is flagged as home and the second as guest. A team with a null or empty player
 * list adds nothing.
 */
package ru.pelrorex.modules.match.ui.items.matchonline.builders;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.legacy.api.model.MatchStat;
import ru.pelrorex.modules.match.ui.items.matchonline.lineup.MatchLineUpPlayerItem;
import ru.pelrorex.modules.match.ui.items.matchonline.lineup.MatchLineUpReserveSection;
import ru.pelrorex.modules.match.ui.items.matchonline.lineup.MatchLineUpSectionItem;
import ru.pelrorex.modules.match.ui.items.matchonline.lineup.MatchLineUpTeamItem;
import ru.pelrorex.modules.utils.CollectionUtils;

public class MatchLineUpTableBuilder {

    @Inject
    public MatchLineUpTableBuilder() {
    }

    public List<Item> build(MatchStat stats) {
        List<Item> items = new ArrayList<>();
        final MatchStat.Command command1 = stats.getCommand1();
        final MatchStat.Command command2 = stats.getCommand2();
        if (!CollectionUtils.emptyOrNull(command1.getPlayers())) {
            buildTeamLineUp(items, command1, true);
        }

        if (!CollectionUtils.emptyOrNull(command2.getPlayers())) {
            buildTeamLineUp(items, command2, false);
        }

        return items;
    }

    /**
     * Reserves are collected during a single pass and appended after the starters, so starters
     * come first while each group keeps its input order.
     */
    private void buildTeamLineUp(List<Item> items, MatchStat.Command command, boolean homeTeam) {
        items.add(new MatchLineUpTeamItem(command.getName(), homeTeam));
        items.add(new MatchLineUpSectionItem());

        List<MatchStat.Player> reserved = new ArrayList<>();
        for (MatchStat.Player player : command.getPlayers()) {
            if (player.isInReserve()) {
                reserved.add(player);
            } else {
                items.add(buildPlayer(player));
            }
        }

        if (!reserved.isEmpty()) {
            items.add(new MatchLineUpReserveSection());

            for (MatchStat.Player player : reserved) {
                items.add(buildPlayer(player));
            }
        }
    }

    private Item buildPlayer(MatchStat.Player player) {
        MatchLineUpPlayerItem item = new MatchLineUpPlayerItem();
        item.setTagId(player.getTagId());
        item.setName(player.getName().trim());
        // A shirt number of zero or below is shown as a dash.
        item.setNumber(toDashIfNonPositive(player.getNumber()));
        item.setYellowCards(player.getYellowCards());
        item.setRedCards(player.getRedCards());
        item.setMinutes(String.valueOf(player.getMinutes()));
        item.setGoals(String.valueOf(player.getGoals()));
        // The assists column is filled from the player's passes count.
        item.setAssists(String.valueOf(player.getPasses()));
        return item;
    }

    /**
     * Example: 7 gives "7", while 0 and -3 both give "-".
     */
    public static String toDashIfNonPositive(int number) {
        return number > 0 ? String.valueOf(number) : "-";
    }
}
