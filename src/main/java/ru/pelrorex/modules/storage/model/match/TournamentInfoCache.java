/*
 * Holds cached tournament details as a DBFlow model with Lombok accessors; equality and hash codes
 * compare only id and key, so instances differing elsewhere count as equal.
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
@EqualsAndHashCode(of = {"id", "key"})
public class TournamentInfoCache extends BaseModel {

    long id;
    String key;
    String name;
    long tagId;
    int sportId;
    String nameLatin;
    String logo;
    String site;
    String bgImage;
    List<String> flagIds;
    List<String> flagCountries;
}
