/*
 * Holds one row of the whitewash cache; Lombok generates accessors and toString, and equality
 * compares only id and key.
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
@EqualsAndHashCode(of = {"id", "key"}, callSuper = false)
public class WhitewashCache extends BaseModel {

    long id;

    String key;

    String minutesPlayed;

    int whitewashMatch;

    String avatar;

    String teamName;

    long tagId;

    String name;

    String number;

    int matches;

    int place;

    List<String> flagIds;

    // Has no Lombok setter, yet WhitewashCache_Table in this package still assigns the field
    // directly when it loads rows.
    @Setter(AccessLevel.NONE)
    List<String> flagCountries;

}
