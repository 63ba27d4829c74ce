/*
 * Holds a long id and a long tagId, with Lombok getters, toString and equality over both fields.
 */
package ru.pelrorex.modules.core.api.model;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@EqualsAndHashCode
public class TournamentFavoriteData {
    private long id;
    private long tagId;
}
