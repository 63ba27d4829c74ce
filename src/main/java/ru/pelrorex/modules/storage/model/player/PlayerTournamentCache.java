package ru.pelrorex.modules.storage.model.player;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Rows are keyed by the pair seasonId and id; equality uses the same pair and ignores name.
 */
@Data
@EqualsAndHashCode(of = {"seasonId", "id"})
public class PlayerTournamentCache extends BaseModel {

    @PrimaryKey(autoincrement = false)
    long seasonId;
    @PrimaryKey(autoincrement = false)
    long id;

    @Column
    String name;

    // Updates an existing row instead of inserting a duplicate
    @Override
    public boolean save() {
        return exists() ? update() : super.save();
    }
}
