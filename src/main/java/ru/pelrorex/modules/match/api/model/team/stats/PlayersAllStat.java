/*
 * Gson model of the field players' totals, read from the snake_case keys in SerializedName. Absent
 * keys stay 0.
 */
package ru.pelrorex.modules.match.api.model.team.stats;

import com.google.gson.annotations.SerializedName;

/**
 * Totals row of the field players' table.
 */
@SuppressWarnings("unused")
public class PlayersAllStat{

	public int getMatches() {
		return matches;
	}

	public int getGoals() {
		return goals;
	}

	public int getGoalPasses() {
		return goalPasses;
	}

	@SerializedName("matches")
	private int matches;

	@SerializedName("goals")
	private int goals;

	@SerializedName("goal_passes")
	private int goalPasses;

	/**
	 * Prints the JSON key names, not the field names.
	 */
	@Override
	public String toString(){
		return
			"PlayersAllStat{" +
			"matches = '" + matches + '\'' +
			",goals = '" + goals + '\'' +
			",goal_passes = '" + goalPasses + '\'' +
			"}";
		}
}
