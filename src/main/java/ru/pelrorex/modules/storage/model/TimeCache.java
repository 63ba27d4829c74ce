/*
 * DBFlow model holding one cached statistics entry keyed by id and key, with Lombok-generated
 * accessors; equality compares only id and key, ignoring the superclass, and flagCountries gets a
 * getter but no setter.
 */
package ru.pelrorex.modules.storage.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = false, of = {"id", "key"})
public class TimeCache extends BaseModel {

	long id;

	String key;

	String minutesPlayed;
	String avgMinutesPlayed;
	String avatar;
	String teamName;
	long tagId;
	String name;
	String number;
	int matches;
	int place;
	List<String> flagIds;
	@Setter(AccessLevel.NONE)
	List<String> flagCountries;
}
