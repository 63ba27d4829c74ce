/*
 * Gson model of a team's statistics response. The list and totals getters create an empty value on
 * their first call when the JSON lacked the key, and keep it in the field, so those getters never
 * return null. The two table names may still be null.
 */
package ru.pelrorex.modules.match.api.model.team.stats;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A team's statistics for one season and tournament: the field players' and the goalkeepers'
 * tables, each with its title and its totals row.
 */
@SuppressWarnings("unused")
public class TeamStats{

	/**
	 * Because the new list is stored in the field, later calls return the same list, and changes
	 * made to it stay in this object.
	 */
	public List<PlayersItem> getPlayers() {
		return players != null ? players : (players = new ArrayList<>());
	}

	public List<GoalkeepersItem> getGoalkeepers() {
		return goalkeepers != null ? goalkeepers : (goalkeepers = new ArrayList<>());
	}

	public String getPlayersTableName() {
		return playersTableName;
	}

	public String getGoalkeepersTableName() {
		return goalkeepersTableName;
	}

	/**
	 * A missing totals object becomes a row with every count at 0.
	 */
	public PlayersAllStat getPlayersAllStat() {
		return playersAllStat != null ? playersAllStat : (playersAllStat = new PlayersAllStat());
	}

	public GoalkeepersAllStat getGoalkeepersAllStat() {
		return goalkeepersAllStat != null ? goalkeepersAllStat : (goalkeepersAllStat = new GoalkeepersAllStat());
	}

	@SerializedName("players")
	private List<PlayersItem> players;

	@SerializedName("goalkeepers")
	private List<GoalkeepersItem> goalkeepers;

	@SerializedName("players_table_name")
	private String playersTableName;

	@SerializedName("goalkeepers_table_name")
	private String goalkeepersTableName;

	@SerializedName("players_all_stat")
	private PlayersAllStat playersAllStat;

	@SerializedName("goalkeepers_all_stat")
	private GoalkeepersAllStat goalkeepersAllStat;

	/**
	 * Reads the fields, not the getters, so an absent list or totals object prints as null.
	 * Present ones print through their own toString.
	 */
	@Override
	public String toString(){
		return
			"TeamStats{" +
			"players = '" + players + '\'' +
			",goalkeepers = '" + goalkeepers + '\'' +
			",players_table_name = '" + playersTableName + '\'' +
			",goalkeepers_table_name = '" + goalkeepersTableName + '\'' +
			",players_all_stat = '" + playersAllStat + '\'' +
			",goalkeepers_all_stat = '" + goalkeepersAllStat + '\'' +
			"}";
		}
}
