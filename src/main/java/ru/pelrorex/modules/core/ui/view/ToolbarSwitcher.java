/*
 * Toolbar title that opens a popup list of SwitcherItems and shows the selected one. Callers
 * configure it with the with* and showTitle methods, each of which returns this for chaining, and
 * then must call create. create checks the items, shows the selected item's label, builds the
 * adapter and popup, and installs the touch handler. Picking a different row updates the label,
 * the adapter selection and selectedPosition, then passes the new position to the callback.
 * withTitle sets the small secondary label; the main title always shows the selected item.
 */
package ru.pelrorex.modules.core.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.ui.adapters.list.SwitcherAdapter;
import ru.pelrorex.modules.core.ui.items.SwitcherItem;
import ru.pelrorex.modules.utils.callbacks.TCallback;
import ru.pelrorex.modules.utils.ui.Views;

import timber.log.Timber;

public class ToolbarSwitcher extends LinearLayout {
    private PopupMenu menu;
    private TextView title;
    private TextView smallTitle;

    /**
     * Kept as given; create and the click handler read items from this list by position.
     */
    private List<? extends SwitcherItem> items;
    private int selectedPosition;

    private TCallback<Integer> onItemSelected;

    public ToolbarSwitcher(Context context) {
        super(context);
        init(context);
    }

    public ToolbarSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ToolbarSwitcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_categories_switcher, this, true);

        title = Views.find(this, R.id.title);
        smallTitle = Views.find(this, R.id.small_title);
    }

    public ToolbarSwitcher withTitle(String text) {
        smallTitle.setText(text);
        return this;
    }

    public ToolbarSwitcher withTitle(int resId) {
        smallTitle.setText(resId);
        return this;
    }

    public ToolbarSwitcher withItems(List<? extends SwitcherItem> items) {
        this.items = items;
        return this;
    }

    public ToolbarSwitcher withSelected(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        return this;
    }

    public ToolbarSwitcher withCallback(TCallback<Integer> onItemSelected) {
        this.onItemSelected = onItemSelected;
        return this;
    }

    public ToolbarSwitcher showTitle(boolean flag) {
        smallTitle.setVisibility(flag ? VISIBLE : GONE);
        return this;
    }

    /**
     * Must be called after withItems; open and dismiss rely on the popup built here.
     */
    public ToolbarSwitcher create() {
        if (items == null) {
            throw new IllegalStateException("Categories in CategorySwitcher are null.");
        }

        // Only a position past the end is reset. With 4 items, a selected position of 6 becomes 0
        // and an error is logged.
        if (selectedPosition > items.size() - 1) {
            selectedPosition = 0;
            Timber.e("Selected category position is out of bounds, set to 0.");
        }
        setTitle(items.get(selectedPosition));

        SwitcherAdapter adapter = new SwitcherAdapter();
        adapter.setNewItems((List<SwitcherItem>) items);
        adapter.setSelectedItem(selectedPosition);

        // The item count, capped at 6, is passed to the popup: 10 items give 6 and 3 items give 3.
        int height = Math.min(adapter.getItemCount(), 6);
        menu = new PopupMenu(getContext(), adapter, height);

        adapter.setOnItemClickListener((view, position, item) -> {
            // The popup closes on every click. A click on the row that is already selected changes
            // nothing else.
            dismiss();

            if (position == selectedPosition) {
                return;
            }

            setTitle(items.get(position));
            adapter.setSelectedItem(position);
            // Refreshes all rows so that both the old and the new selection are redrawn.
            adapter.notifyDataSetChanged();
            selectedPosition = position;
            onItemSelected.handle(position);
        });

        setOnTouchListener((v, event) -> {

            // Opens the popup on the first touch of a gesture and consumes it; all other events
            // are passed on.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                open();
                return true;
            }
            return false;
        });
        return this;
    }

    private void setTitle(SwitcherItem item) {
        // A text resource id of -1 means there is none, so the item's plain text is shown instead.
        if (item.getTextResId() != -1) {
            title.setText(item.getTextResId());
        } else {
            title.setText(item.getText());
        }
    }

    private void open() {
        // The dimension offsets are negated before they are passed to the popup.
        menu.open(this,
                -getContext().getResources().getDimensionPixelOffset(R.dimen.appbar_popup_x_offset),
                -getContext().getResources().getDimensionPixelOffset(R.dimen.appbar_popup_y_offset));
    }

    public void dismiss() {
        menu.dismiss();
    }
}
