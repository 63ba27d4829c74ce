/*
 * Holds a feed section button, made either empty or from a SectionButtonCache, whose title and
 * list position are copied and whose parameters arrive Base64-encoded and are decoded back into a
 * Bundle. Lombok generates the getters, equals/hashCode and toString.
 */
package ru.pelrorex.modules.feed.entities;

import android.os.Bundle;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.entities.DocTypable;
import ru.pelrorex.modules.storage.model.SectionButtonCache;
import ru.pelrorex.modules.utils.IOUtils;

@Getter
@EqualsAndHashCode
@ToString
public class SectionButton implements DocTypable {

    private String buttonTitle;
    private int positionInList;
    private Bundle buttonParams;

    public SectionButton() {
    }

    public SectionButton(SectionButtonCache button) {
        this.buttonTitle = button.getButtonTitle();
        this.positionInList = button.getPositionInList();

        // Decode button params from their Base64 form
        buttonParams = IOUtils.Companion.deserializeBundle(button.getButtonParamsBase64());
    }

    @Override
    public DocType getDocType() {
        // Fixed, whatever the field values, so every SectionButton reports SECTION_BUTTON.
        return DocType.SECTION_BUTTON;
    }

}
