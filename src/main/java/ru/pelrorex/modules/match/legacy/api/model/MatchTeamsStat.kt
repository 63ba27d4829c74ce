/*
 * Holds per-match statistics for two teams, one TeamStat each, with every counter starting at
 * zero. TeamStat is an inner class, so each instance is tied to its enclosing MatchTeamsStat.
 */
package ru.pelrorex.modules.match.legacy.api.model

class MatchTeamsStat {

    val firstTeamStat = TeamStat()
    val secondTeamStat = TeamStat()

    inner class TeamStat {
        val corners: Int = 0
        val fouls: Int = 0
        val offsides: Int = 0
        val penalties: Int = 0
        val possession: Int = 0
        val redCards: Int = 0
        val shotsOnTarget: Int = 0
        val shotsTotal: Int = 0
        val substitutions: Int = 0
        val yellowCards: Int = 0
    }
}
