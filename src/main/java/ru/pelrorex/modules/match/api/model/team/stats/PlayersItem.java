/*
 * Holds one field player's statistics row as Gson parses it from JSON, each @SerializedName
 * mapping a snake_case key onto a camelCase field. Gson sets the private fields by reflection, so
 * there are no setters. Eight fields have getters, and all fields are printed by toString.
 */
package ru.pelrorex.modules.match.api.model.team.stats;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Silences warnings for fields that Gson assigns and only toString reads.
 */
@SuppressWarnings("unused")
public class PlayersItem{

	public int getMatches() {
		return matches;
	}

	public int getGoalPasses() {
		return goalPasses;
	}

	public int getNumber() {
		return number;
	}

	public String getName() {
		return name;
	}

	public int getTagId() {
		return tagId;
	}

	public String getLogo() {
		return logo;
	}

	public int getGoals() {
		return goals;
	}

	public int getGoalAndPass() {
		return goalAndPass;
	}

	/**
	 * Object-typed, so whatever JSON value arrives, number, string or null, is accepted without a
	 * type error.
	 */
	@SerializedName("plusminus")
	private Object plusminus;

	/**
	 * A missing key or JSON null leaves this and the other int fields at 0.
	 */
	@SerializedName("amplua")
	private int amplua;

	@SerializedName("shtraf_time")
	private Object shtrafTime;

	/**
	 * Gson fills a List<Object> with its default element types, not domain objects.
	 */
	@SerializedName("flag")
	private List<Object> flag;

	/**
	 * Stored as text, so a numeric JSON value is kept as its string form.
	 */
	@SerializedName("minutes")
	private String minutes;

	@SerializedName("penalty")
	private int penalty;

	@SerializedName("last_name")
	private String lastName;

	@SerializedName("replaced")
	private int replaced;

	@SerializedName("yellow_cards")
	private int yellowCards;

	@SerializedName("red_cards")
	private int redCards;

	@SerializedName("matches")
	private int matches;

	@SerializedName("goal_passes")
	private int goalPasses;

	@SerializedName("number")
	private int number;

	@SerializedName("name")
	private String name;

	@SerializedName("tag_id")
	private int tagId;

	@SerializedName("logo")
	private String logo;

	@SerializedName("id")
	private int id;

	@SerializedName("first_name")
	private String firstName;

	@SerializedName("was_replaced")
	private int wasReplaced;

	@SerializedName("goals")
	private int goals;

	@SerializedName("goal_and_pass")
	private int goalAndPass;

	@Override
	public String toString(){
		// Field order differs from declaration order: amplua is printed after matches, so the
		// position of an entry in this output is not fixed by the field list.
		return 
			"PlayersItem{" + 
			"plusminus = '" + plusminus + '\'' +
			",shtraf_time = '" + shtrafTime + '\'' + 
			",flag = '" + flag + '\'' +
			",minutes = '" + minutes + '\'' + 
			",penalty = '" + penalty + '\'' + 
			",last_name = '" + lastName + '\'' + 
			",replaced = '" + replaced + '\'' + 
			",yellow_cards = '" + yellowCards + '\'' + 
			",red_cards = '" + redCards + '\'' + 
			",matches = '" + matches + '\'' +
			",amplua = '" + amplua + '\'' +
			",goal_passes = '" + goalPasses + '\'' + 
			",number = '" + number + '\'' + 
			",name = '" + name + '\'' + 
			",tag_id = '" + tagId + '\'' + 
			",logo = '" + logo + '\'' + 
			",id = '" + id + '\'' + 
			",first_name = '" + firstName + '\'' + 
			",was_replaced = '" + wasReplaced + '\'' + 
			",goals = '" + goals + '\'' + 
			",goal_and_pass = '" + goalAndPass + '\'' + 
			"}";
		}
}
