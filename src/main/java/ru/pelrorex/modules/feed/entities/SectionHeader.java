package ru.pelrorex.modules.feed.entities;

import android.os.Bundle;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.entities.DocTypable;

@Getter
@EqualsAndHashCode
@ToString
@Accessors(chain = true)
public class SectionHeader implements DocTypable {

    /**
     * Only the two titles get chained setters; buttonParams is built lazily by setButtonDocType
     * and positionInList has no setter.
     */
    @Setter
    private String buttonTitle;
    @Setter
    private String title;
    private int positionInList;
    private Bundle buttonParams;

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
