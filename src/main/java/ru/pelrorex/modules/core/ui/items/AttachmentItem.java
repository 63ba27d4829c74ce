package ru.pelrorex.modules.core.ui.items;

import java.io.File;

import ru.pelrorex.modules.core.R;

/**
 * A file attached by the user, shown with a preview, its name and size.
 */
public class AttachmentItem extends Item {
    public static final int VIEW_TYPE = R.layout.item_attachment;

    private final File file;

    /**
     * The id stays 0. Equality inherited from Item compares ids only, so the file takes no part in
     * it.
     */
    public AttachmentItem(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
