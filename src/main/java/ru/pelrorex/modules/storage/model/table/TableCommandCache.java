/*
 * Holds one cached standings row in SportsDatabase: team name, logo, flag, group, conference,
 * places and match, win, goal and score counts; Lombok adds accessors and toString.
 */
package ru.pelrorex.modules.storage.model.table;

import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import ru.pelrorex.modules.storage.SportsDatabase;

@lombok.ToString
@lombok.EqualsAndHashCode(of = {"id", "key"}, callSuper = false)
@lombok.Setter
@lombok.Getter
@Table(database = SportsDatabase.class, allFields = true)
public class TableCommandCache extends BaseModel {
    @PrimaryKey(autoincrement = true)
    long id;

    long tableCacheId;

    String key;

    String groupName;

    String conferenceName;

    String name;

    String logo;

    int flagId;

    int tagId;

    int place;

    int matches;

    int wins;

    int drawns;

    int defeats;

    int score;

    int goals;

    int conferencePlace;

    int concededGoals;

    // Boxed, so unlike the int columns it can hold null.
    Integer color;
}
