package ru.pelrorex.modules.match.legacy.ui.items.table;

import ru.pelrorex.modules.core.ui.items.Item;

/**
 * A table row: its cells' texts, one per column.
 */
public abstract class TableItem extends Item {

    /**
     * Null until setValues; the array is kept as given, not copied.
     */
    private CharSequence[] values;

    public CharSequence[] getValues() {
        return values;
    }

    public void setValues(CharSequence[] values) {
        this.values = values;
    }
}
