package ru.pelrorex.modules.core.ui.delegates.list;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import timber.log.Timber;

/**
 * LinearLayoutManager that survives RecyclerView's "Inconsistency detected" crash, which endless
 * lists hit when items are changed while a layout is running: the broken pass is logged and
 * skipped, and the next layout draws the list as it is.
 */
public class WrapperLinearLayoutManager extends LinearLayoutManager {

    public WrapperLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Timber.e(e, "inconsistent list state during layout");
        }
    }
}
