/*
 * Row model for a cached section header: a key, two titles, a list position and button parameters.
 * The parameters are stored as one string so that a Bundle fits a text column.
 * SectionHeaderCache_Table reads and writes the package-private fields directly.
 */
package ru.pelrorex.modules.storage.model;

import android.os.Bundle;

import com.raizlabs.android.dbflow.structure.BaseModel;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import ru.pelrorex.modules.utils.IOUtils;

@Getter
@EqualsAndHashCode(callSuper = false)
@ToString
public class SectionHeaderCache extends BaseModel {

    /**
     * Stays 0 until a save assigns the generated id, and the adapter's exists check treats 0 as
     * never saved.
     */
    long id;
    String key;
    String buttonTitle;
    String title;
    int positionInList;
    String buttonParamsBase64;

    public SectionHeaderCache() {
    }

    public SectionHeaderCache(String key, String buttonTitle, String title, Bundle buttonParams, int positionInList) {
        this.key = key;
        this.buttonTitle = buttonTitle;
        this.title = title;
        this.positionInList = positionInList;
        // Only the string from IOUtils.Companion.serializeBundle is kept, so the Bundle object
        // itself is not held by this model.
        this.buttonParamsBase64 = IOUtils.Companion.serializeBundle(buttonParams);
    }
}
