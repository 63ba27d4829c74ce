/*
 * Row model for a cached section title with its key, list position and document type id.
 * SectionTitleCache_Table reads and writes its package-private fields directly.
 */
package ru.pelrorex.modules.storage.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode(callSuper = false)
@ToString
public class SectionTitleCache extends BaseModel {

    long id;
    String key;
    int positionInList;
    String sectionTitle;
    int sectionDocTypeId;

    public SectionTitleCache() {
    }

    /**
     * The arguments are not in column order: docType is stored in sectionDocTypeId, and
     * positionInList comes last.
     */
    public SectionTitleCache(String key, int docType, String sectionTitle, int positionInList) {
        this.key = key;
        this.sectionTitle = sectionTitle;
        this.positionInList = positionInList;
        this.sectionDocTypeId = docType;
    }
}
