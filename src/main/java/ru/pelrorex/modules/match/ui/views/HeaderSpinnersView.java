/*
 * Hosts two spinners, left and right, each fed by its own HeaderSpinnerAdapter built from a list
 * of HeaderSpinnerItem. Selection callbacks, minimum drop-down widths and vertical padding may be
 * set before or after the item lists. Each setter stores its value in a field and pushes it to an
 * adapter that already exists, and each setXSpinnerItems call reapplies the stored values to the
 * new adapter. Selecting an item hands the matching list element to that side's callback.
 */
package ru.pelrorex.modules.match.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R2;
import ru.pelrorex.modules.match.ui.adapters.lists.HeaderSpinnerAdapter;
import ru.pelrorex.modules.match.ui.items.HeaderSpinnerItem;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.callbacks.TCallback;

public class HeaderSpinnersView extends LinearLayout {
    @BindView(R2.id.left_spinner) AppCompatSpinner leftSpinner;
    @BindView(R2.id.right_spinner) AppCompatSpinner rightSpinner;
    private HeaderSpinnerAdapter leftSpinnerAdapter;
    private HeaderSpinnerAdapter rightSpinnerAdapter;

    private List<HeaderSpinnerItem> leftSpinnerItems;
    private List<HeaderSpinnerItem> rightSpinnerItems;

    private TCallback<HeaderSpinnerItem> onLeftSpinnerItemSelected;
    private TCallback<HeaderSpinnerItem> onRightSpinnerItemSelected;

    /**
     * Zero means not set: the item setters forward these values to a new adapter only when they
     * are non-zero, leaving the adapter's own default otherwise.
     */
    private int minWidthOfLeftDroppedDownItems;
    private int minWidthOfRightDroppedDownItems;
    private int topAndBottomPadding;

    public HeaderSpinnersView(Context context) {
        super(context);
        init(context);
    }

    public HeaderSpinnersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeaderSpinnersView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LinearLayout.inflate(context, R.layout.view_header_spinners, this);
        ButterKnife.bind(this);
    }

    public void setLeftSpinnerItems(List<HeaderSpinnerItem> items, long currentId) {
        leftSpinnerItems = items;
        leftSpinnerAdapter = new HeaderSpinnerAdapter(getContext(), items);
        // The listener is attached before setSelection, so the initial selection can also be
        // reported to the callback.
        leftSpinner.setAdapter(leftSpinnerAdapter);
        setListener(leftSpinner, items, onLeftSpinnerItemSelected);
        // Finds the position of the item whose id equals currentId, searching from index 0.
        int selectedPos = CollectionUtils.indexOf(items, 0, item -> item.getId() == currentId);
        leftSpinner.setSelection(selectedPos);
        if (topAndBottomPadding != 0) leftSpinnerAdapter.setTopAndBottomPadding(topAndBottomPadding);
        if (minWidthOfLeftDroppedDownItems != 0)
            leftSpinnerAdapter.setMinWidthOfDroppedDownItem(minWidthOfLeftDroppedDownItems);
    }

    public void setRightSpinnerItems(List<HeaderSpinnerItem> items, long selectedId) {
        rightSpinnerItems = items;
        rightSpinnerAdapter = new HeaderSpinnerAdapter(getContext(), items);
        rightSpinner.setAdapter(rightSpinnerAdapter);
        setListener(rightSpinner, items, onRightSpinnerItemSelected);
        int currentPos = CollectionUtils.indexOf(items, 0, item -> item.getId() == selectedId);
        // A right-side id that points at a disabled item falls back to position 0. For ids [5, 6,
        // 7] with 6 disabled and selectedId 6, position 1 is found and position 0 is selected.
        if (!items.get(currentPos).isEnabled()) currentPos = 0;
        rightSpinner.setSelection(currentPos);
        if (topAndBottomPadding != 0) rightSpinnerAdapter.setTopAndBottomPadding(topAndBottomPadding);
        if (minWidthOfRightDroppedDownItems != 0)
            rightSpinnerAdapter.setMinWidthOfDroppedDownItem(minWidthOfRightDroppedDownItems);
    }

    /**
     * setListener captures the callback when it runs, so replacing the field alone would leave the
     * old listener in place. The listener is rebuilt here when items are already shown; otherwise
     * the next setLeftSpinnerItems picks up the stored callback.
     */
    public void setOnLeftSpinnerItemSelected(TCallback<HeaderSpinnerItem> callback) {
        onLeftSpinnerItemSelected = callback;
        if (leftSpinner != null && CollectionUtils.notEmpty(leftSpinnerItems))
            setListener(leftSpinner, leftSpinnerItems, onLeftSpinnerItemSelected);
    }

    public void setOnRightSpinnerItemSelected(TCallback<HeaderSpinnerItem> callback) {
        onRightSpinnerItemSelected = callback;
        if (rightSpinner != null && CollectionUtils.notEmpty(rightSpinnerItems))
            setListener(rightSpinner, rightSpinnerItems, onRightSpinnerItemSelected);
    }

    /**
     * The value is kept for adapters created later by setLeftSpinnerItems and applied at once to
     * the current adapter, if any.
     */
    public void setMinWidthOfLeftDroppedDownItems(int value) {
        minWidthOfLeftDroppedDownItems = value;
        if (leftSpinnerAdapter != null) leftSpinnerAdapter.setMinWidthOfDroppedDownItem(value);
    }

    public void setMinWidthOfRightDroppedDownItems(int value) {
        minWidthOfRightDroppedDownItems = value;
        if (rightSpinnerAdapter != null) rightSpinnerAdapter.setMinWidthOfDroppedDownItem(value);
    }

    public void setTopAndBottomPadding(int value) {
        topAndBottomPadding = value;
        if (leftSpinnerAdapter != null) leftSpinnerAdapter.setTopAndBottomPadding(topAndBottomPadding);
        if (rightSpinnerAdapter != null) rightSpinnerAdapter.setTopAndBottomPadding(topAndBottomPadding);
    }

    /**
     * The listener keeps the given list and callback. The reported position indexes that list,
     * which matches the adapter built from the same list. A null callback makes selections do
     * nothing, and clearing the selection is ignored.
     */
    private void setListener(
            AppCompatSpinner spinner, final List<HeaderSpinnerItem> items, final TCallback<HeaderSpinnerItem> callback
    ) {
        spinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (callback != null){
                            HeaderSpinnerItem selectedItem = items.get(position);
                            callback.handle(selectedItem);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                }
        );
    }

    /**
     * INVISIBLE keeps the right spinner's space in the layout, unlike GONE, so the left spinner
     * does not shift.
     */
    public void hideRightSpinner() {
        rightSpinner.setVisibility(INVISIBLE);
    }
}
