/*
 * Connects TourSearchFragment to its layout. The constructor assigns the search view, recycler,
 * progress frame and not-found text, and routes next-button clicks to onNextButtonClicked. unbind
 * undoes this. The required lookups fail with the field or method name when a view id is missing
 * from the layout.
 */
package ru.pelrorex.modules.tour.ui.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.pelrorex.modules.core.ui.view.RxSearchView;
import ru.pelrorex.modules.tour.R;

public class TourSearchFragment_ViewBinding implements Unbinder {
  private TourSearchFragment target;

  private View nextButtonView;

  @UiThread
  public TourSearchFragment_ViewBinding(final TourSearchFragment target, View source) {
    this.target = target;

    View view;
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", RxSearchView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
    target.zeroData = Utils.findRequiredViewAsType(source, R.id.zero_data, "field 'zeroData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_button, "method 'onNextButtonClicked'");
    nextButtonView = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so one burst
    // of taps triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TourSearchFragment target = this.target;
    // The first unbind nulls target, so any later call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.recycler = null;
    target.progress = null;
    target.zeroData = null;

    // The listener is removed so the button no longer refers back to the fragment.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
