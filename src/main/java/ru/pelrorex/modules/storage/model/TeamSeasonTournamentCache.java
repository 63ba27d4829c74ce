/*
 * Cache row for one tournament of a team season, identified by key, seasonId and id; equality uses
 * only those three fields, and save updates a matching row instead of inserting another.
 */
package ru.pelrorex.modules.storage.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode(of = {"key", "seasonId", "id"})
public class TeamSeasonTournamentCache extends BaseModel {

	String key;

	long seasonId;

	long id;

	String name;

	// Updates the existing row instead of inserting a duplicate
	@Override
	public boolean save() {
		if (exists()) {
			return update();
		} else {
			return super.save();
		}
	}
}
