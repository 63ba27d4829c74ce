/*
 * Gson model of the goalkeepers' totals. The three counts are filled from the snake_case JSON keys
 * named in SerializedName, and a missing key leaves its count at 0.
 */
package ru.pelrorex.modules.match.api.model.team.stats;

import com.google.gson.annotations.SerializedName;

/**
 * Totals row of the goalkeepers' table.
 */
@SuppressWarnings("unused")
public class GoalkeepersAllStat{

	public int getMatches() {
		return matches;
	}

	public int getWhitewashMatch() {
		return whitewashMatch;
	}

	public int getConcededGoals() {
		return concededGoals;
	}

	@SerializedName("matches")
	private int matches;

	@SerializedName("whitewash_match")
	private int whitewashMatch;

	@SerializedName("conceded_goals")
	private int concededGoals;

	/**
	 * Prints the JSON key names, not the field names.
	 */
	@Override
	public String toString(){
		return
			"GoalkeepersAllStat{" +
			"matches = '" + matches + '\'' +
			",whitewash_match = '" + whitewashMatch + '\'' +
			",conceded_goals = '" + concededGoals + '\'' +
			"}";
		}
}
