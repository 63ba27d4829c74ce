/*
 * Feeds a header spinner from a list of HeaderSpinnerItem. getView builds the closed spinner's
 * view and getDropDownView builds each drop-down row, each reusing convertView when it has the
 * right type and binding the item at the position. Padding and minimum width are kept as pixel
 * values converted from dimension resources. They stay 0 until their setters are called.
 */
package ru.pelrorex.modules.match.ui.adapters.lists;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.match.ui.items.HeaderSpinnerItem;
import ru.pelrorex.modules.match.ui.views.HeaderSpinnerDropdownItemView;
import ru.pelrorex.modules.match.ui.views.HeaderSpinnerItemView;

/**
 * Adapter of a header spinner: the closed spinner shows the selected item's text, the drop-down
 * shows every item, disabled ones greyed. Padding and minimum width are dimension resource ids.
 */
public class HeaderSpinnerAdapter extends BaseAdapter {

    private final Context context;
    private final List<HeaderSpinnerItem> items;

    private int topAndBottomPadding;
    private int minWidthOfDroppedDownItem;

    public HeaderSpinnerAdapter(Context context, List<HeaderSpinnerItem> items) {
        this.context = context;
        // The given list itself is kept, not copied; a null list becomes an empty one, so getCount
        // returns 0 instead of failing.
        this.items = items != null ? items : new ArrayList<>();
    }

    public void setTopAndBottomPadding(int dimenResId) {
        // Converts the resource to whole pixels, then notifies so that views already shown are
        // rebound with the new padding.
        topAndBottomPadding = context.getResources().getDimensionPixelSize(dimenResId);
        notifyDataSetChanged();
    }

    public void setMinWidthOfDroppedDownItem(int dimenResId) {
        // Converted and applied the same way as the padding.
        minWidthOfDroppedDownItem = context.getResources().getDimensionPixelSize(dimenResId);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public HeaderSpinnerItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item's own id is used, so positions and ids can differ.
        return items.get(position).getId();
    }

    @Override
    public boolean isEnabled(int position) {
        // A disabled item still appears in the drop-down but cannot be selected.
        return items.get(position).isEnabled();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A convertView of another class is not reused; a new view is created instead.
        HeaderSpinnerItemView view = convertView instanceof HeaderSpinnerItemView
                ? (HeaderSpinnerItemView) convertView : new HeaderSpinnerItemView(context);
        // Only top and bottom padding are replaced, and the view's left and right padding are
        // kept.
        view.setPadding(view.getPaddingLeft(), topAndBottomPadding, view.getPaddingRight(), topAndBottomPadding);
        view.bind(getItem(position));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        HeaderSpinnerDropdownItemView view = convertView instanceof HeaderSpinnerDropdownItemView
                ? (HeaderSpinnerDropdownItemView) convertView : new HeaderSpinnerDropdownItemView(context);
        view.setMinimumWidth(minWidthOfDroppedDownItem);
        view.bind(getItem(position));
        return view;
    }
}
