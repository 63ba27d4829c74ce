package ru.pelrorex.modules.feed.entities;

import android.os.Bundle;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.entities.DocTypable;
import ru.pelrorex.modules.storage.model.SectionHeaderCache;
import ru.pelrorex.modules.utils.IOUtils;

@Getter
@EqualsAndHashCode
@ToString
@Accessors(chain = true)
public class SectionHeader implements DocTypable {

    /**
     * Only the two titles get chained setters; buttonParams is built lazily by setButtonDocType
     * (or decoded by the cache constructor) and positionInList has no setter.
     */
    @Setter
    private String buttonTitle;
    @Setter
    private String title;
    private int positionInList;
    private Bundle buttonParams;

    public SectionHeader() {
    }

    public SectionHeader(SectionHeaderCache header) {
        this.buttonTitle = header.getButtonTitle();
        this.title = header.getTitle();
        this.positionInList = header.getPositionInList();

        // Decode button params from their Base64 form
        buttonParams = IOUtils.Companion.deserializeBundle(header.getButtonParamsBase64());
    }

    @Override
    public DocType getDocType() {
        return DocType.SECTION_HEADER;
    }

    /**
     * Creates the Bundle on first use so a header without a button keeps null params; the doc type
     * goes in under "button_doc_type" and replaces any earlier value.
     */
    public SectionHeader setButtonDocType(DocType buttonDocType) {
        if (buttonParams == null) {
            buttonParams = new Bundle();
        }
        buttonParams.putSerializable("button_doc_type", buttonDocType);

        return this;
    }
}
