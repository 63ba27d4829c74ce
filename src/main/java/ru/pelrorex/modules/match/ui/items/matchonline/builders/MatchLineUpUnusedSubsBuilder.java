/*
 * Builds a single item that lists the reserve players of both teams, each reduced to its tag id
 * and last name, next to the team names the caller passes in. The result is always a one-element
 * list, even when neither team has reserves.
 */
package ru.pelrorex.modules.match.ui.items.matchonline.builders;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.entities.matchonline.lineup.UnusedPlayer;
import ru.pelrorex.modules.match.legacy.api.model.MatchStat;
import ru.pelrorex.modules.match.ui.items.matchonline.lineup.MatchLineUpUnusedSubsItem;

public class MatchLineUpUnusedSubsBuilder {

    @Inject
    public MatchLineUpUnusedSubsBuilder() {
    }

    public List<Item> build(MatchStat stats, String homeTeamName, String guestTeamName) {
        List<Item> items = new ArrayList<>();
        final MatchStat.Command homeTeam = stats.getCommand1();
        final MatchStat.Command guestTeam = stats.getCommand2();

        final MatchLineUpUnusedSubsItem unusedSubsItem = new MatchLineUpUnusedSubsItem();
        unusedSubsItem.setHomeTeamName(homeTeamName);
        unusedSubsItem.setGuestTeamName(guestTeamName);
        unusedSubsItem.setHomeUnusedPlayers(buildUnusedPlayers(homeTeam.getPlayers()));
        unusedSubsItem.setGuestUnusedPlayers(buildUnusedPlayers(guestTeam.getPlayers()));
        items.add(unusedSubsItem);

        return items;
    }

    /**
     * Keeps only players flagged as in reserve, in input order. The players list must not be null,
     * since it is iterated without a check.
     */
    private List<UnusedPlayer> buildUnusedPlayers(List<MatchStat.Player> players) {
        List<UnusedPlayer> unusedPlayers = new ArrayList<>();

        for (MatchStat.Player player : players) {
            if (player.isInReserve()) {
                unusedPlayers.add(new UnusedPlayer(player.getTagId(), player.getLastName()));
            }
        }

        return unusedPlayers;
    }
}
