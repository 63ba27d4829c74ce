/*
 * Holds one goalkeeper's statistics row as Gson builds it from JSON, where each @SerializedName
 * binds a snake_case key to a camelCase field. Gson fills the private fields by reflection, so the
 * class has no setters. Six fields have getters, and every field, with or without one, appears in
 * toString.
 */
package ru.pelrorex.modules.match.api.model.team.stats;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Silences warnings for private fields that only Gson writes and only toString reads.
 */
@SuppressWarnings("unused")
public class GoalkeepersItem{

	public int getMatches() {
		return matches;
	}

	public int getNumber() {
		return number;
	}

	public int getConcededGoals() {
		return concededGoals;
	}

	public int getWhitewashMatch() {
		return whitewashMatch;
	}

	public String getName() {
		return name;
	}

	public int getTagId() {
		return tagId;
	}

	/**
	 * Declared as List<Object>, so Gson fills it with its generic types (maps, doubles, strings)
	 * rather than typed objects.
	 */
	@SerializedName("flag")
	private List<Object> flag;

	/**
	 * Kept as a String, so a JSON string or a JSON number both arrive here as text without numeric
	 * parsing.
	 */
	@SerializedName("minutes")
	private String minutes;

	@SerializedName("last_name")
	private String lastName;

	/**
	 * For int fields, a missing key or a JSON null leaves the default 0.
	 */
	@SerializedName("replaced")
	private int replaced;

	@SerializedName("yellow_cards")
	private int yellowCards;

	@SerializedName("red_cards")
	private int redCards;

	/**
	 * Typed as Object so any JSON value, including null or a number, parses without error.
	 */
	@SerializedName("gk_precise_strikes")
	private Object gkPreciseStrikes;

	@SerializedName("conceded_penalty")
	private int concededPenalty;

	@SerializedName("matches")
	private int matches;

	@SerializedName("goal_passes")
	private int goalPasses;

	@SerializedName("number")
	private int number;

	@SerializedName("conceded_goals")
	private int concededGoals;

	@SerializedName("saves")
	private int saves;

	@SerializedName("whitewash_match")
	private int whitewashMatch;

	@SerializedName("name")
	private String name;

	@SerializedName("tag_id")
	private int tagId;

	@SerializedName("saves_percent")
	private String savesPercent;

	@SerializedName("logo")
	private String logo;

	@SerializedName("conceded_goals_avg")
	private String concededGoalsAvg;

	@SerializedName("id")
	private int id;

	@SerializedName("first_name")
	private String firstName;

	@SerializedName("was_replaced")
	private int wasReplaced;

	@Override
 	public String toString(){
		// Labels values with their JSON key names and wraps every value in single quotes, numbers
		// too, e.g. matches = '12'.
		return 
			"GoalkeepersItem{" + 
			"flag = '" + flag + '\'' +
			",minutes = '" + minutes + '\'' + 
			",last_name = '" + lastName + '\'' + 
			",replaced = '" + replaced + '\'' + 
			",yellow_cards = '" + yellowCards + '\'' + 
			",red_cards = '" + redCards + '\'' + 
			",gk_precise_strikes = '" + gkPreciseStrikes + '\'' + 
			",conceded_penalty = '" + concededPenalty + '\'' + 
			",matches = '" + matches + '\'' + 
			",goal_passes = '" + goalPasses + '\'' + 
			",number = '" + number + '\'' + 
			",conceded_goals = '" + concededGoals + '\'' + 
			",saves = '" + saves + '\'' + 
			",whitewash_match = '" + whitewashMatch + '\'' + 
			",name = '" + name + '\'' + 
			",tag_id = '" + tagId + '\'' + 
			",saves_percent = '" + savesPercent + '\'' + 
			",logo = '" + logo + '\'' + 
			",conceded_goals_avg = '" + concededGoalsAvg + '\'' + 
			",id = '" + id + '\'' + 
			",first_name = '" + firstName + '\'' + 
			",was_replaced = '" + wasReplaced + '\'' + 
			"}";
		}
}
