/*
 * Wraps a section button's title and a Bundle of button parameters as a list item whose view type
 * is a layout resource id. The typed getters read an object id and two DocType values from that
 * Bundle under fixed string keys, and the chained setters write them back under the same keys,
 * creating the Bundle on first write. Lombok generates the getters, toString and an equality that
 * also compares the superclass's fields.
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
import ru.pelrorex.modules.feed.entities.SectionButton;

@Getter
@ToString
@EqualsAndHashCode(callSuper = true)
public class SectionButtonItem extends Item {
    public static final int VIEW_TYPE = R.layout.item_section_button;

    /**
     * Stays null when built with the empty constructor until a setter runs; the getters then fall
     * back to -1 or null.
     */
    private Bundle buttonParams;
    private CharSequence buttonTitle;

    public SectionButtonItem() {
    }

    public SectionButtonItem(SectionButton sectionButton) {
        this.buttonTitle = sectionButton.getButtonTitle();
        this.buttonParams = sectionButton.getButtonParams();
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    /**
     * -1 stands for "no id": it comes back both when there is no Bundle and when the Bundle has no
     * "object_id" entry.
     */
    public long getObjectId() {
        if (buttonParams != null) {
            return buttonParams.getLong("object_id", -1L);
        }
        return -1L;
    }

    /**
     * The instanceof check makes a missing key and a value of another type both yield null rather
     * than throwing on the cast.
     */
    public DocType getObjectDocType() {
        if (buttonParams != null) {
            Serializable serializable = buttonParams.getSerializable("object_doc_type");
            if (serializable instanceof DocType) {
                return (DocType) serializable;
            }
        }
        return null;
    }

    public DocType getButtonDocType() {
        if (buttonParams != null) {
            Serializable serializable = buttonParams.getSerializable("button_doc_type");
            if (serializable instanceof DocType) {
                return (DocType) serializable;
            }
        }
        return null;
    }

    /**
     * Each setter uses the same key its getter reads and returns this, so calls chain, e.g. new
     * SectionButtonItem().setObjectId(5).setButtonTitle(t).
     */
    public SectionButtonItem setObjectId(long objectId) {
        if (buttonParams == null)
            buttonParams = new Bundle();

        buttonParams.putLong("object_id", objectId);
        return this;
    }

    public SectionButtonItem setObjectDocType(DocType objectDocType) {
        if (buttonParams == null)
            buttonParams = new Bundle();

        buttonParams.putSerializable("object_doc_type", objectDocType);
        return this;
    }

    public SectionButtonItem setButtonDocType(DocType buttonDocType) {
        if (buttonParams == null)
            buttonParams = new Bundle();

        buttonParams.putSerializable("button_doc_type", buttonDocType);
        return this;
    }

    public SectionButtonItem setButtonTitle(CharSequence buttonTitle) {
        this.buttonTitle = buttonTitle;
        return this;
    }
}
