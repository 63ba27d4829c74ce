/*
 * Ties this fragment's subscription to the inherited eventManager to the view's lifetime. It
 * registers once the view exists and unregisters before the view is torn down. Subclasses may
 * override hasStickyEvents.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.base;

import android.os.Bundle;
import android.view.View;

import ru.pelrorex.modules.core.ui.fragments.BaseFragment;

public class EventSupportFragment extends BaseFragment {

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (hasStickyEvents()) {
      eventManager.register(this);
    } else {
      eventManager.register(this);
    }
  }

  @Override
  public void onDestroyView() {
    eventManager.unregister(this);
    super.onDestroyView();
  }

  protected boolean hasStickyEvents() {
    return false;
  }

}
