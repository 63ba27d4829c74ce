/*
 * Holds a section title read from a SectionTitleCache, with the section's own doc type resolved
 * from its cached id.
 */
package ru.pelrorex.modules.feed.entities;

import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.entities.DocTypable;
import ru.pelrorex.modules.storage.model.SectionTitleCache;

public class SectionTitle implements DocTypable {

    private String title;
    /**
     * Package-private and not set by the shown constructor, so it stays false unless assigned from
     * within the package.
     */
    boolean needTopPadding;
    DocType sectionDocType;

    public String getTitle() {
        return title;
    }

    public boolean isNeedTopPadding() {
        return needTopPadding;
    }

    public SectionTitle(SectionTitleCache sectionTitle) {
        this.title = sectionTitle.getSectionTitle();
        this.sectionDocType = DocType.byId(sectionTitle.getSectionDocTypeId());
    }

    /**
     * Returns the SECTION_TITLE id, not the id of sectionDocType.
     */
    public int getDocTypeId() {
        return DocType.SECTION_TITLE.id;
    }

    @Override
    public DocType getDocType() {
        return DocType.SECTION_TITLE;
    }
}
