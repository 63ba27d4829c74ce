/*
 * Stores one pending favourite change per tag: which tag, and whether it is being added or
 * removed. tagId is the primary key, so the table holds at most one row per tag. Lombok supplies
 * getters, toString and field-based equals/hashCode that ignore BaseModel's.
 */
package ru.pelrorex.modules.storage.model.match;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@EqualsAndHashCode(callSuper = false)
public class FavoriteSyncOperation extends BaseModel {
    @PrimaryKey
    long tagId;

    @Column
    boolean add;

    public FavoriteSyncOperation() {
    }

    public FavoriteSyncOperation(long tagId, boolean add) {
        this.tagId = tagId;
        this.add = add;
    }
}
