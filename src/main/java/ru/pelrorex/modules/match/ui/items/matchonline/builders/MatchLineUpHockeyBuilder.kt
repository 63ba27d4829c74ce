/*
 * Turns a match's stats for two teams into a flat list of rows for a hockey line-up screen. build
 * hands each team's players to fillLists, which splits them into goalkeeper rows and field-player
 * rows inside lists that build owns. build then lays them out in a fixed order: team 1 goalkeeper
 * header and goalkeepers, team 2 goalkeeper header and goalkeepers, the same pair for field
 * players, and a legend row last.
 */
package ru.pelrorex.modules.match.ui.items.matchonline.builders

import javax.inject.Inject

import ru.pelrorex.modules.core.ui.items.Item
import ru.pelrorex.modules.match.entities.Amplua
import ru.pelrorex.modules.match.legacy.api.model.MatchStat
import ru.pelrorex.modules.match.ui.items.matchonline.lineup.MatchLineUpHockeyItem
import ru.pelrorex.modules.match.ui.items.matchonline.lineup.MatchLineUpHockeyLegendaItem
import ru.pelrorex.modules.match.ui.items.matchonline.lineup.MatchLineUpHockeySectionItem
import ru.pelrorex.modules.utils.CollectionUtils

class MatchLineUpHockeyBuilder @Inject constructor() {

    fun build(matchStat: MatchStat): List<Item> {
        val result = mutableListOf<Item>()
        // If CollectionUtils.emptyOrNull flags either team's player list, an empty list is
        // returned, so no headers or legend appear when only one side has data.
        if (CollectionUtils.emptyOrNull(matchStat.command1.players) || CollectionUtils.emptyOrNull(matchStat.command2.players)) return result
        // Each team gets two headers built from its name: a goalkeeper-style header and a plain
        // section header.
        val t1GkSection = MatchLineUpHockeySectionItem(MatchLineUpHockeySectionItem.VIEW_TYPE_GOALKEEPER, matchStat.command1.name)
        val t2GkSection = MatchLineUpHockeySectionItem(MatchLineUpHockeySectionItem.VIEW_TYPE_GOALKEEPER, matchStat.command2.name)
        val t1Section = MatchLineUpHockeySectionItem(MatchLineUpHockeySectionItem.VIEW_TYPE_SECTION, matchStat.command1.name)
        val t2Section = MatchLineUpHockeySectionItem(MatchLineUpHockeySectionItem.VIEW_TYPE_SECTION, matchStat.command2.name)
        val legend = MatchLineUpHockeyLegendaItem()
        val t1gk = mutableListOf<MatchLineUpHockeyItem>()
        val t2gk = mutableListOf<MatchLineUpHockeyItem>()
        val t1FieldPlayers = mutableListOf<MatchLineUpHockeyItem>()
        val t2FieldPlayers = mutableListOf<MatchLineUpHockeyItem>()

        val t1Players = matchStat.command1.players
        fillLists(t1Players, t1gk, t1FieldPlayers)

        val t2Players = matchStat.command2.players
        fillLists(t2Players, t2gk, t2FieldPlayers)

        // A header is added even when its team has no players of that kind, so a team with no
        // goalkeepers still shows a goalkeeper header with nothing under it.
        result.add(t1GkSection)
        result.addAll(t1gk)
        result.add(t2GkSection)
        result.addAll(t2gk)
        result.add(t1Section)
        result.addAll(t1FieldPlayers)
        result.add(t2Section)
        result.addAll(t2FieldPlayers)
        result.add(legend)
        return result
    }

    /**
     * Keeps the input order within each list, and each player lands in exactly one of the two
     * lists, decided by Amplua.isGoalKeeper.
     */
    private fun fillLists(
        players: List<MatchStat.Player>,
        goalKeepers: MutableList<MatchLineUpHockeyItem>,
        fieldPlayers: MutableList<MatchLineUpHockeyItem>
    ) {
        for (player in players) {
            if (Amplua.isGoalKeeper(player.amplua)) {
                // Goalkeeper rows take shots and save fields; goals, passes, plus-minus and
                // penalty time are not copied and stay at the item's defaults of 0.
                goalKeepers.add(
                    MatchLineUpHockeyItem(MatchLineUpHockeyItem.VIEW_TYPE_GOALKEEPER).apply {
                        tagId = player.tagId
                        number = player.number
                        firstName = player.firstName
                        lastName = player.lastName
                        time = player.minutes
                        strikes = player.strikes
                        gkPreciseStrikes = player.gkPreciseStrikes
                        gkPreciseStrikesPercent = player.gkPreciseStrikesPercent.toInt()
                    }
                )
            } else {
                // Field-player rows take scoring, passes, plus-minus and penalty time; the
                // goalkeeper save fields stay at 0.
                fieldPlayers.add(
                    MatchLineUpHockeyItem(MatchLineUpHockeyItem.VIEW_TYPE).apply {
                        tagId = player.tagId
                        firstName = player.firstName
                        lastName = player.lastName
                        number = player.number
                        time = player.minutes
                        strikes = player.strikes
                        goals = player.goals
                        passes = player.passes
                        goalsAndPasses = player.goalAndPass
                        plusMinus = player.plusminus
                        shtrafTime = player.shtrafTime
                    }
                )
            }
        }
        // the last row of each block is drawn without a divider after it
        (goalKeepers.lastOrNull())?.apply { shouldDecorate = false }
        (fieldPlayers.lastOrNull())?.apply { shouldDecorate = false }
    }
}
