package ru.pelrorex.modules.core.ui.items;

import lombok.EqualsAndHashCode;

import ru.pelrorex.modules.core.api.params.DocType;

/**
 * Base of every list item. The view type is usually the item's layout resource id, which the
 * adapters inflate directly. Items are equal by id; subclasses that add fields to equality narrow
 * it through canEqual.
 */
@EqualsAndHashCode
public class Item {
    /**
     * This is the only field in the generated equals and hashCode. Subclasses may set it after
     * construction.
     */
    protected long id;

    public Item() {
    }

    public Item(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public int getViewType() {
        // 0 is the view type of items that name no layout of their own.
        return 0;
    }

    /**
     * Items that stand for a document (news, article, post...) give its doc type id; the others
     * give -1 and so have no doc type.
     */
    public int getDocTypeId() {
        return -1;
    }

    public DocType getDocType() {
        // Any negative id means "no doc type", so DocType.byId is only asked for ids of 0 and up.
        int docTypeId = getDocTypeId();
        return docTypeId < 0 ? null : DocType.byId(docTypeId);
    }

    /**
     * Time of the item in a time-ordered list (paging goes on from the last one); 0 when it has
     * none.
     */
    public long getTimestamp() {
        return 0;
    }

    /**
     * Whether the item may be opened in a swipeable pager of contents.
     */
    public boolean isSwipeable() {
        return true;
    }

    /**
     * A divider is drawn between two items only when the upper one allows a decoration after it
     * and the lower one a decoration before it.
     */
    public boolean shouldDrawDecorationBefore() {
        return true;
    }

    public boolean shouldDrawDecorationAfter() {
        return true;
    }
}
