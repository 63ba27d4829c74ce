/*
 * Maps one row of the scorer_cache table in SportsDatabase to an object for DBFlow. Lombok
 * generates the accessors, and equality compares only id and key. The fields are package-private
 * so that ScorerCache_Table, in the same package, reads and writes them directly.
 */
package ru.pelrorex.modules.storage.model;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.annotation.Unique;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import ru.pelrorex.modules.storage.SportsDatabase;
import ru.pelrorex.modules.storage.StringListTypeConverter;

@Table(database = SportsDatabase.class, name = "scorer_cache")
@Data
@EqualsAndHashCode(of = {"id", "key"})
public class ScorerCache extends BaseModel {

    // Not generated by the database: the caller assigns id. Because of UNIQUE ON CONFLICT REPLACE,
    // inserting another row with the same id replaces the earlier one.
    @Column
    @PrimaryKey
    @Unique(onConflict = ConflictAction.REPLACE)
    long id;

    @Column
    String key;

    @Column
    int goals;

    @Column
    int penaltyCount;

    @Column
    int goalAndPass;

    @Column
    int goalPasses;

    @Column
    int yellowCards;

    @Column
    int redCards;

    @Column
    String avatar;

    @Column
    String teamName;

    @Column
    long tagId;

    @Column
    String name;

    @Column
    String number;


    @Column
    int matches;

    @Column
    int place;

    // Stored as one TEXT column through StringListTypeConverter; flagCountries below uses the same
    // converter.
    @Column(typeConverter = StringListTypeConverter.class)
    List<String> flagIds;

    @Column(typeConverter = StringListTypeConverter.class)
    List<String> flagCountries;

}
