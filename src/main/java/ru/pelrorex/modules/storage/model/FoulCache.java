/*
 * A DBFlow row model holding yellowCards, redCards, shtrafTime and avgShtrafTime beside name, team
 * and flag fields; Lombok generates accessors, and equals and hashCode compare only id and key.
 */
package ru.pelrorex.modules.storage.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false, of = {"id", "key"})
public class FoulCache extends BaseModel {

    long id;

    String key;

    int yellowCards;

    int redCards;

    int shtrafTime;

    String avgShtrafTime;

    String avatar;

    String teamName;

    long tagId;

    String name;

    String number;

    int matches;

    int place;

    List<String> flagIdes;

    List<String> flagCounries;

}
