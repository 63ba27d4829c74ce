package ru.pelrorex.modules.storage.model.player;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Rows are keyed by the season's key, seasonId and id; equality uses the same three and ignores
 * name.
 */
@Data
@EqualsAndHashCode(of = {"key", "seasonId", "id"})
public class PlayerTournamentCache extends BaseModel {

    @PrimaryKey(autoincrement = false)
    String key;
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
