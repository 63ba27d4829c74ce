/*
 * A DBFlow row model whose columns AssistantCache_Table maps; Lombok generates accessors, and
 * equals and hashCode compare only id and key, ignoring the other fields and BaseModel.
 */
package ru.pelrorex.modules.storage.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false, of = {"id", "key"})
public class AssistantCache extends BaseModel {

    long id;

    String key;

    int goalPasses;

    String avatar;

    String teamName;

    long tagId;

    String name;

    String number;

    int matches;

    int place;

    List<String> flagIds;

    List<String> flagCountries;

}
