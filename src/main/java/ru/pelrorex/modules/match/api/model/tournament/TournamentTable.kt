/*
 * Data holder for a tournament standings table. It carries the table's id, name and category, plus
 * one row per team with group and conference names, place, matches, wins, draws, losses, score and
 * goals.
 */
package ru.pelrorex.modules.match.api.model.tournament

class TournamentTable(
        var id: Long = 0,
        var name: String? = null,
        var categoryId: Long = 0,
        var commands: List<TournamentTable.Command> = emptyList()) {

    /**
     * Every field has a default, so a row can be built with no arguments. color is the only
     * nullable number, and the overtime totals cannot be changed after construction.
     */
    class Command(
            var groupName: String? = null,
            var conferenceName: String? = null,
            var id: Long = 0,
            var name: String? = null,
            var logo: String? = null,
            var flagId: Int = 0,
            var tagId: Int = 0,
            var place: Int = 0,
            var matches: Int = 0,
            var winBtTotal: Int = 0,
            var drawns: Int = 0,
            var loseBtTotal: Int = 0,
            var score: Int = 0,
            var goals: Int = 0,
            val loseOtTotal: Int = 0,
            val winOtTotal: Int = 0,
            var conferencePlace: Int = 0,
            var concededGoals: Int = 0,
            var color: Int? = null
    )
}
