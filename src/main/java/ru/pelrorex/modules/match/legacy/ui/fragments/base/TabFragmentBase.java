/*
 * Base for list tabs. Each starts its data request on the first view creation and shows progress
 * meanwhile. It also configures a RecyclerView with a linear layout, an overscroll listener and an
 * optional divider.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.view.assist.SimpleListDividerDecorator;
import ru.pelrorex.modules.core.ui.view.listeners.OverscrollOnScrollListener;

public abstract class TabFragmentBase extends ZeroDataFragment {

  /**
   * Kept on the instance, so it survives view recreation. A fragment whose view is rebuilt, for
   * example on return from the back stack, does not request again.
   */
  private boolean requestExecuted;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (!requestExecuted) {
      // The super call has already found the progress view, so showing it works here. The restored
      // flag is true whenever saved state was passed in.
      showProgress();
      executeRequest(savedInstanceState != null);
      requestExecuted = true;
    }
  }

  @Override
  protected void reload() {
    // Ignores reloads that arrive while the fragment is not attached to an activity.
    if (isAdded()) {
      executeRequest(false);
    }
  }

  protected abstract void executeRequest(boolean restored);

  @Override
  public void onRefresh() {

  }

  public abstract int getTitleResId();

  protected RecyclerView.ItemDecoration getItemDecoration(Context context) {
    return new SimpleListDividerDecorator(context, false);
  }

  protected void setupRecyclerView(RecyclerView recyclerView, LinearLayoutManager layoutManager, RecyclerView.Adapter adapter) {
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addOnScrollListener(
      new OverscrollOnScrollListener(layoutManager).setApplyAdditionalEventOnDargging(true)
    );
    // The decoration is created and added to the list; an override may return null for none.
    RecyclerView.ItemDecoration decoration = getItemDecoration(recyclerView.getContext());
    if (decoration != null) {
      recyclerView.addItemDecoration(decoration);
    }
    recyclerView.setAdapter(adapter);
  }

  protected void setupRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
    setupRecyclerView(recyclerView, new LinearLayoutManager(recyclerView.getContext()), adapter);
  }

}
