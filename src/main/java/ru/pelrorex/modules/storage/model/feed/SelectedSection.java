/*
 * Holds one row of the SelectedSection table: a category key and its section name.
 */
package ru.pelrorex.modules.storage.model.feed;

import com.raizlabs.android.dbflow.structure.BaseModel;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class SelectedSection extends BaseModel {

    long categoryId;
    String sectionName;
}
