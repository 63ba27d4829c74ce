/*
 * Holds one cached command row as a DBFlow model. Lombok gives getters for every field, but
 * orderId, id and tagUrl get no setter. Equality and hashing combine orderId, key and id.
 */
package ru.pelrorex.modules.storage.model.feed;

import com.raizlabs.android.dbflow.structure.BaseModel;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@EqualsAndHashCode(of = {"orderId", "key", "id"})
@ToString
public class CommandCache extends BaseModel {

    long orderId;

    @Setter
    String key;

    long id;

    @Setter
    long tagId;

    String tagUrl;

    @Setter
    String name;

    @Setter
    String logo;

    @Setter
    int score;

    @Setter
    int penaltyWin;

    @Setter
    int penaltyScore;
}
