/*
 * Supplies spinner entries from a list of Selector.Item values, using one layout for both the
 * closed view and the dropdown rows, and renders each dropdown row's text and enabled state from
 * its item.
 */
package ru.pelrorex.modules.core.ui.adapters.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.ui.view.assist.Selector;

public class EnabledSpinnerAdapter extends ArrayAdapter<Selector.Item> {

    public EnabledSpinnerAdapter(@NonNull Context context, @NonNull List<Selector.Item> objects) {
        super(context, R.layout.dropdown_spinner_item, objects);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A recycled row is reused as it is and only a missing row is inflated; the layout's root
        // must be a CheckedTextView for the cast below.
        if (convertView == null)
            convertView = LayoutInflater
                    .from(getContext())
                    .inflate(R.layout.dropdown_spinner_item, parent, false);

        Selector.Item item = getItem(position);
        // A null item leaves the row's previous text and state in place.
        if (item != null) {
            CheckedTextView ctvName = (CheckedTextView) convertView;
            ctvName.setText(item.name);
            ctvName.setEnabled(item.isEnabled());
            ctvName.setClickable(!item.isEnabled());
            ctvName.setFocusable(!item.isEnabled());
        }
        return convertView;
    }
}
