/*
 * Keeps a spinner's items, selected position and selected item id apart from any bound Spinner, so
 * the choice survives rebinding and can be saved to and restored from a Bundle under a key built
 * from a prefix. The expected order is restoreState, then setInitialItems, then bind; setItems
 * later replaces the list and jumps to its first item. The shared listener updates the id and
 * position and calls back only when the selected id changes.
 */
package ru.pelrorex.modules.core.ui.view.assist;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;

import ru.pelrorex.modules.core.ui.adapters.list.EnabledSpinnerAdapter;

public class Selector {
    private Spinner spinner;
    protected final Callbacks callbacks;
    private final String itemIdKey;

    private ArrayAdapter<Item> adapter;

    /**
     * -1 means nothing chosen yet; setInitialItems then takes the first item's id.
     */
    private long selectedItemId = -1L;
    private int selection;

    private AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
        @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Item item = (Item) parent.getItemAtPosition(position);
            // Calling back only on an id change keeps repeated selection events for the same item,
            // such as those after binding, from reaching the callback.
            if (selectedItemId != item.id) {
                selectedItemId = item.id;
                selection = position;
                callbacks.onItemSelected(item);
            }
        }

        @Override public void onNothingSelected(AdapterView<?> parent) {
            // do nothing
        }
    };

    public Selector(Context context, Callbacks callbacks, String prefix) {
        this.callbacks = callbacks;
        itemIdKey = prefix + "Id";
        // One adapter is made here and handed to every bound spinner; setInitialItems and setItems
        // refill it in place.
        adapter = new EnabledSpinnerAdapter(context, new ArrayList<Item>());
    }

    public void setInitialItems(Item[] items) {
        adapter.clear();
        // With no restored id the first item's id is taken and selection keeps its value (0 on a
        // fresh instance); an empty array throws here. With a restored id, e.g. id 7 at enabled
        // index 2, selection becomes 2, and a missing or disabled id falls back to 0.
        if (selectedItemId < 0) {
            selectedItemId = items[0].id;
        } else {
            selection = indexOf(items, selectedItemId, 0);
        }
        if (spinner != null) {
            spinner.setSelection(selection);
        }
        adapter.addAll(items);
    }

    public void setItems(Item[] items) {
        // Replacing the list always resets to the first item; the callback is not called here.
        selection = 0;
        selectedItemId = items[0].id;
        adapter.clear();
        adapter.addAll(items);
        if (spinner != null) {
            spinner.setSelection(selection);
        }
    }

    /**
     * Должен вызваться до {@link #setInitialItems(Item[])}
     */
    public void restoreState(Bundle state, long defaultId) {
        if (state != null) {
            // A missing key yields defaultId.
            selectedItemId = state.getLong(itemIdKey, defaultId);
        } else {
            selectedItemId = defaultId;
        }
    }

    /**
     * Должен вызваться до {@link #setInitialItems(Item[])}
     */
    public void restoreState(Bundle state) {
        restoreState(state, -1L);
    }

    public void saveState(Bundle outState) {
        // The id is saved rather than the position, so setInitialItems recomputes the position
        // against whatever list comes next.
        outState.putLong(itemIdKey, selectedItemId);
    }

    public int getItemCount() {
        return adapter.getCount();
    }

    public int getSelection() {
        return selection;
    }

    public Item getSelectedItem() {
        return adapter.getItem(selection);
    }

    public void bind(Spinner spinner) {
        // Detaching the old spinner first keeps the shared adapter and listener on at most one
        // spinner.
        unbindPreviousSpinner();

        spinner.setAdapter(adapter);
        // The stored position is applied before the listener is attached.
        spinner.setSelection(selection);
        spinner.setOnItemSelectedListener(listener);
        this.spinner = spinner;
    }

    private void unbindPreviousSpinner() {
        if (spinner != null) {
            spinner.setAdapter(null);
            spinner.setOnItemSelectedListener(null);
            spinner = null;
        }
    }

    public void setEnabled(boolean enabled) {
        if (spinner != null) {
            spinner.setEnabled(enabled);
        }
    }

    /**
     * Only an enabled item matches; a disabled item with the id yields defaultIndex.
     */
    private static int indexOf(Item[] items, long itemId, int defaultIndex) {
        for (int i = 0; i < items.length; ++i) {
            if (items[i].id == itemId && items[i].isEnabled()) {
                return i;
            }
        }

        return defaultIndex;
    }

    public interface Callbacks {
        void onItemSelected(Item item);
    }

    public static class Item {
        public final long id;
        public final String name;
        public final Object data;

        private boolean enabled = true;

        public Item(long id, String name, Object data) {
            this.id = id;
            this.name = name;
            this.data = data;
        }

        public Item(long id, String name) {
            this(id, name, null);
        }

        @Override
        public String toString() {
            return name;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
