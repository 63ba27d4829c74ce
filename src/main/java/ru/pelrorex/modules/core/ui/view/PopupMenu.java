/*
 * Shows a RecyclerView list, fed by a caller-supplied adapter, inside a focusable PopupWindow that
 * also reacts to touches outside it. The constructor fixes the window size once: the width comes
 * from a dimension resource and the height from the number of visible rows, which landscape normal
 * and small screens cut down. A nested layout manager allows vertical scrolling only when the
 * adapter holds more items than fit. Callers build the menu, then call open to show it beside a
 * view and dismiss to close it.
 */
package ru.pelrorex.modules.core.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.utils.ui.Views;
import ru.pelrorex.modules.utils.ui.adapter.list.BaseAdapter;

public class PopupMenu extends FrameLayout {

    private RecyclerView menu;

    private PopupWindow window;

    private int padding;

    public PopupMenu(Context context, BaseAdapter adapter, int maxItems) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.view_popup_menu, this, true);
        menu = Views.find(this, R.id.menu);
        // Only requests of five or more rows in landscape are cut: normal screens get 4 rows,
        // small ones 3, and other sizes keep the request. For example, 6 rows in landscape on a
        // normal screen become 4, while 3 rows stay 3.
        if (maxItems >= 5 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            switch (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
                case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                    maxItems = 4;
                    break;
                case Configuration.SCREENLAYOUT_SIZE_SMALL:
                    maxItems = 3;
                    break;
            }
        }
        PopupLayoutManager popupLayoutManager = new PopupLayoutManager(context, adapter, maxItems);
        menu.setLayoutManager(popupLayoutManager);
        menu.setAdapter(adapter);

        window = new PopupWindow(getContext());
        window.setBackgroundDrawable(new ColorDrawable());
        window.setAnimationStyle(R.style.PopupAnimation);
        window.setOutsideTouchable(true);
        window.setContentView(this);
        window.setFocusable(true);

        padding = getResources().getDimensionPixelSize(R.dimen.appbar_popup_padding);
        int itemHeight = getResources().getDimensionPixelSize(R.dimen.appbar_popup_item_height);
        // The height is rows times row height plus three paddings; with 48px rows, 4 rows and 8px
        // padding that is 192 + 24 = 216px.
        window.setHeight(itemHeight * maxItems + padding * 3);
        int width = getResources().getDimensionPixelSize(R.dimen.appbar_popup_width);
        window.setWidth(width);
    }

    public void open(View target, int xOffset, int yOffset) {
        int[] xy = new int[2];
        target.getLocationInWindow(xy);
        // getLocationInWindow gives the target's top-left corner in window coordinates, and
        // NO_GRAVITY makes showAtLocation place the popup's top-left at that point plus the
        // offsets.
        window.showAtLocation(target, Gravity.NO_GRAVITY, xy[0] + xOffset, xy[1] + yOffset);
    }

    public void dismiss() {
        window.dismiss();
    }

    private class PopupLayoutManager extends LinearLayoutManager {

        private BaseAdapter adapter;
        private int visibleItemsCount;

        public PopupLayoutManager(Context context, BaseAdapter adapter, int visibleItemsCount) {
            super(context);
            this.adapter = adapter;
            this.visibleItemsCount = visibleItemsCount;
        }

        /**
         * With 4 visible rows, an adapter of 4 items cannot scroll and one of 5 can; the count is
         * read on every call, so later adapter changes are reflected.
         */
        @Override
        public boolean canScrollVertically() {
            return adapter.getItemCount() > visibleItemsCount;
        }
    }

}
