/*
 * Shows months in a ViewPager by keeping three inflated month pages linked in a ring and
 * re-binding whichever ring item a requested position maps to. The constructor builds the ring and
 * pins its middle item to the centre position. startUpdate attaches all three layouts to the
 * container once. instantiateItem then walks the ring from mCurrentItem to the requested position
 * and redraws that item's MonthView for the matching month. destroyItem does nothing, so the three
 * views stay attached and are only re-bound.
 */
package ru.pelrorex.modules.match.legacy.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.Calendar;

import ru.pelrorex.modules.core.util.DateTimeUtils;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.view.MonthView;
import ru.pelrorex.modules.utils.ui.Views;

/**
 * Pager over an effectively endless run of months backed by only three recycled page views linked
 * in a ring; each page shows the month offset from the initial calendar by its distance from
 * position Integer.MAX_VALUE / 2.
 */
public class MonthAdapter extends PagerAdapter {
    private Item mCurrentItem;
    private Calendar mInitialCalendar;
    private boolean mAdded;

    public MonthAdapter(Context context, Calendar initialCalendar, MonthView.OnDayClickListener listener) {
        Item[] items = buildItems(LayoutInflater.from(context), listener);
        // With three items this is index 1, whose ring neighbours are index 0 (previous) and index
        // 2 (next).
        mCurrentItem = items[items.length / 2];
        // start in the middle of the virtual range so paging works in both directions
        mCurrentItem.setPosition(Integer.MAX_VALUE / 2);
        // Base date for every month offset computed in updateView.
        mInitialCalendar = initialCalendar;
    }

    @Override
    public int getCount() {
        // Virtual count; real pages are the three ring items, so positions only matter relative to
        // the centre value Integer.MAX_VALUE / 2.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are Item objects, so a view belongs to a page exactly when it is that item's root
        // layout.
        return view == ((Item) o).layout;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Distance from the ring item last recorded as current; mCurrentItem only moves in the
        // jump branch below.
        int diff = position - mCurrentItem.getPosition();
        // For a jump of more than one page the ring is advanced loops - 1 steps so the target ends
        // up a neighbour; e.g. current at P and request P+2 gives one step to the item bound at
        // P+1, then diff becomes 1 and its next item is used.
        if (Math.abs(diff) > 1) {
            Item currentItem = mCurrentItem;
            int loops = Math.abs(diff);
            for (int i = 1; i < loops; i++) {
                Item tmpItem;
                if (diff > 0)
                    tmpItem = currentItem.previous();
                else
                    tmpItem = currentItem.next();
                // Removing and re-adding the item behind each step moves its view to the end of
                // the container's child list.
                container.removeView(tmpItem.layout);
                container.addView(tmpItem.layout);
                if (diff > 0)
                    currentItem = currentItem.next();
                else
                    currentItem = currentItem.previous();
            }
            mCurrentItem = currentItem;
            // Measured against the stored position of the item now current, so it is normally -1,
            // 0 or 1.
            diff = position - mCurrentItem.getPosition();
        }
        Item newItem;
        switch (diff) {
            case -1:
                newItem = mCurrentItem.previous();
                break;
            case 0:
                newItem = mCurrentItem;
                break;
            case 1:
                newItem = mCurrentItem.next();
                break;
            // Any other distance reuses the current item.
            default:
                newItem = mCurrentItem;
        }
        // Recorded so later calls measure their distance from this item.
        newItem.setPosition(position);
        updateView(newItem.layout, position);
        return newItem;
    }

    /**
     * Views are never removed; the ring's three layouts are recycled by instantiateItem instead.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
        // The flag makes the ring's layouts get added only on the first update pass.
        if (!mAdded) {
            mAdded = true;
            // Walks the ring once from the previous item, adding previous, current and next in
            // that order.
            Item first = mCurrentItem.previous();
            Item last = first;
            do {
                container.addView(last.layout);
                last = last.next();
            } while (last != first);
        }
    }

    private Item[] buildItems(LayoutInflater inflater, MonthView.OnDayClickListener listener) {
        Item[] items = new Item[3];
        View layout;
        for (int i = 0; i < items.length; i++) {
            // Each page gets its own inflated layout whose MonthView reports clicks to the shared
            // listener.
            layout = inflateView(inflater);
            MonthView monthView = Views.find(layout, R.id.month_view);
            monthView.setOnDayClickListener(listener);
            items[i] = new Item(layout);
        }
        buildCycle(items);
        return items;
    }

    private View inflateView(LayoutInflater inflater) {
        // Inflated without a parent; the view is attached to the pager later in startUpdate.
        return inflater.inflate(R.layout.view_month, null, false);
    }

    private void updateView(View layout, int position) {
        // Offset in months from the centre, e.g. the position two above it shows two months after
        // the initial calendar.
        Calendar calendar = DateTimeUtils.addMonths(mInitialCalendar, position - Integer.MAX_VALUE / 2);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // -1 leaves no day selected; only the centre page highlights the initial calendar's day.
        int selectedDay = -1;
        if (position == Integer.MAX_VALUE / 2)
            selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        MonthView monthView = Views.find(layout, R.id.month_view);
        monthView.setParams(selectedDay, month, year);
        // Forces a redraw so the recycled view paints the new month.
        monthView.invalidate();
    }

    /**
     * Links each item to its array neighbours and closes the ends, giving 0↔1↔2↔0 for three items;
     * needs at least two items.
     */
    private void buildCycle(Item... items) {
        items[0].setNeighbours(items[items.length - 1], items[1]);
        items[items.length - 1].setNeighbours(items[items.length - 2], items[0]);
        for (int i = 1; i < items.length - 1; i++)
            items[i].setNeighbours(items[i - 1], items[i + 1]);
    }

    /**
     * One ring node: its page layout, its two neighbours and the virtual position it was last
     * bound to.
     */
    private static class Item {
        public final View layout;
        private Item previous;
        private Item next;
        private int position;

        Item(View layout) {
            this.layout = layout;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public Item next() {
            return next;
        }

        public Item previous() {
            return previous;
        }

        public void setNeighbours(Item previous, Item next) {
            this.previous = previous;
            this.next = next;
        }

        public int getPosition() {
            return position;
        }
    }
}
