/*
 * Row object for the `save_cache` table: Lombok generates its accessors, toString and equality,
 * equality and hashCode compare only `id` and `key`, and `flagCountries` gets a getter but no
 * setter.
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
@EqualsAndHashCode(of = {"id", "key"})
public class SaveCache extends BaseModel {

	long id;

	String key;

	int gkPreciseStrikes;

	int saves;

	String gkPreciseStrikesPercentHk;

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
