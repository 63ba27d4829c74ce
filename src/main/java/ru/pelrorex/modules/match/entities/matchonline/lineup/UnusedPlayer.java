/*
 * Pairs a tag id with a last name; Lombok adds getters and value-based equals, hashCode and
 * toString over both fields.
 */
package ru.pelrorex.modules.match.entities.matchonline.lineup;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class UnusedPlayer {
	private long tagId;
	private String lastName;

	public UnusedPlayer(final long tagId, final String lastName) {
		this.tagId = tagId;
		this.lastName = lastName;
	}

}
