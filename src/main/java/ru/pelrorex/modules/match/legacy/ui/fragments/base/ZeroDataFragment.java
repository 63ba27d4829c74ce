/*
 * Manages the loading, empty and error states around a fragment's content. It uses a progress
 * view, two lazily inflated stub views for empty data and errors, and an optional swipe-to-refresh
 * layout. Subclasses show progress, then route results through handleEvent or updateZeroView.
 * Tapping either stub shows progress and calls reload. Which stub was visible is saved when the
 * view is destroyed and shown again when the view is recreated.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import javax.inject.Inject;

import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.ui.view.ProgressView;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.db.FactManager;
import ru.pelrorex.modules.match.legacy.di.components.LegacyMatchComponent;
import ru.pelrorex.modules.match.legacy.ui.view.StubView;
import ru.pelrorex.modules.match.legacy.ui.view.ZeroView;
import ru.pelrorex.modules.utils.ui.Views;

@Deprecated
public abstract class ZeroDataFragment extends EventSupportFragment
  implements SwipeRefreshLayout.OnRefreshListener {

  @Inject protected FactManager factManager;

  private ProgressView progress;
  private StubView errorView;
  private StubView zeroView;
  private SwipeRefreshLayout swipeRefresh;

  private boolean hasErrorView = true;
  private boolean hasZeroView = true;
  private boolean hasSwipeToRefresh = true;
  /**
   * Remembered so that a progress view found later, in onViewCreated, gets a style that was set
   * earlier.
   */
  private long progressStyle;
  private boolean showZeroView;
  private boolean showErrorView;

  protected abstract void reload();

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    progress = view.findViewById(R.id.progress);
    progress.setStyle(progressStyle);
    initSwipeRefreshLayout(view);
    // The stubs were dropped in onDestroyView, so this inflates the empty stub afresh. The empty
    // state wins if both flags were set.
    if (showZeroView) {
      updateZeroView(false);
    } else if (showErrorView) {
      showErrorView();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (zeroView != null) {
      // Visibility is captured before the references are dropped, because these stubs belong to
      // the destroyed view hierarchy.
      showZeroView = zeroView.getVisibility() == View.VISIBLE;
      zeroView = null;
    }
    if (errorView != null) {
      showErrorView = errorView.getVisibility() == View.VISIBLE;
      errorView = null;
    }
    progress = null;
  }

  @Override
  protected void inject(Injector injector) {
    ((LegacyMatchComponent) injector.component()).inject(this);
  }

  private void initSwipeRefreshLayout(View view) {
    // Checked only here, so setHasSwipeToRefresh must be called before the view is created. The
    // null check below covers layouts without the refresh layout.
    if (!hasSwipeToRefresh) {
      return;
    }

    swipeRefresh = Views.find(view, R.id.swipe_refresh_layout);
    if (swipeRefresh != null) {
      swipeRefresh.setOnRefreshListener(this);
      swipeRefresh.setColorSchemeResources(R.color.accent);
    }
  }

  protected void setHasErrorView(boolean hasErrorView) {
    this.hasErrorView = hasErrorView;
  }

  protected void setHasZeroView(boolean hasZeroView) {
    this.hasZeroView = hasZeroView;
  }

  protected void setHasSwipeToRefresh(boolean hasSwipeToRefresh) {
    this.hasSwipeToRefresh = hasSwipeToRefresh;
  }

  protected void onError() {
    if (zeroView != null) {
      zeroView.setVisibility(View.GONE);
    }
    showErrorView();
    onLoadingFinished();
  }

  protected void onLoadingFinished() {
    if (getActivity() == null) {
      return;
    }
    stopRefreshing();
    hideProgress();
  }

  /**
   * Returns true when the caller needs to do nothing more: either the fragment is not attached, or
   * the event is an error and the error stub was shown. False means success: the error stub is
   * hidden and loading is finished, so the caller should display the data.
   */
  protected boolean handleEvent(BaseEvent<?> event) {
    if (isAdded()) {
      if (event.isError()) {
        onError();
        return true;
      }
      hideErrorView();
      onLoadingFinished();
      return false;
    }
    return true;
  }

  protected void showProgress() {
    if (progress != null) {
      progress.setVisibility(View.VISIBLE);
    }
  }

  protected void hideProgress() {
    if (progress != null && progress.getVisibility() != View.GONE) {
      progress.setVisibility(View.GONE);
    }
  }

  protected void setProgressStyle(long style) {
    if (progress != null) {
      progress.setStyle(style);
    }
    progressStyle = style;
  }

  protected void showErrorView() {
    if (!hasErrorView || getView() == null) {
      return;
    }

    if (errorView == null) {
      // Inflated only once; later calls just make the existing stub visible again.
      errorView = (StubView) ((ViewStub) Views.find(getView(), R.id.stub_error)).inflate();
      errorView.setCallback(stubCallback);
    }
    errorView.setVisibility(View.VISIBLE);
  }

  /**
   * Shared by both stubs as their retry action.
   */
  private final StubView.Callback stubCallback = () -> {
    showProgress();
    hideErrorView();
    reload();
  };

  protected void updateZeroView(boolean hide) {
    if (!hasZeroView || getView() == null) {
      return;
    }

    int visibility = hide ? View.GONE : View.VISIBLE;
    if (zeroView != null) {
      zeroView.setVisibility(visibility);
    } else if (!hide) {
      zeroView = (StubView) ((ViewStub) Views.find(getView(), R.id.stub_zero)).inflate();
      zeroView.setCallback(stubCallback);
      // Progress and refreshing are stopped only when the stub is first inflated. Showing an
      // existing stub again leaves them as they are.
      onLoadingFinished();
    }
    // A new random fact is set each time the empty state is shown, but not when it is hidden.
    if (zeroView instanceof ZeroView && !hide) {
      ((ZeroView) zeroView).setFact(factManager.getRandom());
    }
  }

  protected void hideErrorView() {
    if (errorView != null) {
      errorView.setVisibility(View.GONE);
    }
  }

  private void stopRefreshing() {
    if (swipeRefresh != null) {
      swipeRefresh.setRefreshing(false);
    }
  }

}
