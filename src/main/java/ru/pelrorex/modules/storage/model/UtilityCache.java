/*
 * Holds one cached per-player utility statistics row keyed by id, along with a key string,
 * plus-minus values, team and player details, match count, place, and two lists of flag strings.
 * Lombok supplies the getters, toString and an equality based on id and key.
 */
package ru.pelrorex.modules.storage.model;

import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@EqualsAndHashCode(of = {"id", "key"})
public class UtilityCache extends BaseModel {
    // A plain primary key with no autoincrement, so the caller must set id before saving; a second
    // object with the same id refers to the same row.
    @PrimaryKey
    long id;
    String key;

    int plusminus;

    // Kept as a String, unlike plusminus, which is an int.
    String avgPlusminus;
    String avatar;
    String teamName;

    long tagId;

    String name;
    String number;
    int matches;
    int place;

    public void setAvatar(String avatar) { this.avatar = avatar; }

    public void setAvgPlusminus(String avgPlusminus) { this.avgPlusminus = avgPlusminus; }

    // The list is stored by reference, so later changes made by the caller to that list show
    // through this object.
    public void setFlagIds(List<String> flagIds) { this.flagIds = flagIds; }

    public void setId(long id) { this.id = id; }

    public void setKey(String key) { this.key = key; }

    public void setMatches(int matches) { this.matches = matches; }

    public void setName(String name) { this.name = name; }

    public void setNumber(String number) { this.number = number; }

    public void setPlace(int place) { this.place = place; }

    public void setPlusminus(int plusminus) { this.plusminus = plusminus; }

    public void setTagId(long tagId) { this.tagId = tagId; }

    public void setTeamName(String teamName) { this.teamName = teamName; }

    List<String> flagIds;
    // Only a getter exists for this list, so within this class it is never assigned and stays null
    // unless other code writes the field directly.
    List<String> flagCountries;
}
