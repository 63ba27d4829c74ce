/*
 * Holds cached lists of ids and names as a DBFlow model; equality and hash codes compare only
 * tournamentId and key, never the two lists.
 */
package ru.pelrorex.modules.storage.model.match;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode(of = {"tournamentId", "key"})
public class TournamentSeasonsCache extends BaseModel {

    long tournamentId;
    List<String> ids;
    String key;
    List<String> names;
}
