/*
 * Pairs a reposted status's original id with its poster's name; Lombok makes equals and hashCode
 * compare originalId only.
 */
package ru.pelrorex.modules.statuses.entities;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@AllArgsConstructor
@EqualsAndHashCode(of = "originalId")
public class StatusRepost {
	private long originalId;
	private CharSequence originalPosterName;
}
