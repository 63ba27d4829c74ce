/*
 * Holds one tag's fields with zero or empty defaults. isTeam is true only when team equals 1.
 */
package ru.pelrorex.api.subscriptions.object;

public class Tag {
	private int tag_id = 0;
	private String name = "";
	private int team = 0;
	private String sport_name = "";
	private int sport_id = 0;
	
	public int getTagId(){
		return tag_id;
	}
	
	public boolean isTeam() {
		return team == 1;
	}
	
	public int getSportId(){
		return sport_id;
	}
}
