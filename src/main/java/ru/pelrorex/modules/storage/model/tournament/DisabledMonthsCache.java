/*
 * Caches a text value of disabled months for each season in the SportsDatabase through DBFlow.
 * Lombok generates the accessors, and equality compares only the season id.
 */
package ru.pelrorex.modules.storage.model.tournament;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;
import ru.pelrorex.modules.storage.SportsDatabase;

@Accessors(prefix = "")
@Table(database = SportsDatabase.class)
@Data
@EqualsAndHashCode(of = "seasonId")
public class DisabledMonthsCache extends BaseModel {
    /**
     * The generated table declares this key UNIQUE ON CONFLICT REPLACE, so inserting a season that
     * already exists overwrites its row.
     */
    @PrimaryKey
    @Column
    @Setter(AccessLevel.PUBLIC)
    @Getter(AccessLevel.PUBLIC)
    long seasonId;

    @Column
    String disabledMonths;
}
