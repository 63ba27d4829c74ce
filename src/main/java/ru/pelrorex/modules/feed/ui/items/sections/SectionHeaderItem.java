/*
 * Holds a section header's title, plus an optional button title and Bundle of button parameters,
 * as a list item copied field by field from a SectionHeader. Lombok supplies getters, toString and
 * an equality that includes superclass fields.
 */
package ru.pelrorex.modules.feed.ui.items.sections;

import android.os.Bundle;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.feed.entities.SectionHeader;

@Getter
@ToString
@EqualsAndHashCode(callSuper = true)
public class SectionHeaderItem extends Item {
    public static final int VIEW_TYPE = R.layout.item_section_header;

    private Bundle buttonParams;
    private CharSequence buttonTitle;
    private String title;

    public SectionHeaderItem() {}

    public SectionHeaderItem(SectionHeader sectionHeader) {
        this.buttonTitle = sectionHeader.getButtonTitle();
        this.buttonParams = sectionHeader.getButtonParams();
        this.title = sectionHeader.getTitle();
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    /**
     * Reads the same "button_doc_type" key as SectionButtonItem; the result is null when the
     * Bundle is null, the key is absent or the stored value is not a DocType.
     */
    public DocType getButtonDocType() {
        if (buttonParams != null) {
            Serializable serializable = buttonParams.getSerializable("button_doc_type");
            if (serializable instanceof DocType) {
                return (DocType)serializable;
            }
        }
        return null;
    }
}
