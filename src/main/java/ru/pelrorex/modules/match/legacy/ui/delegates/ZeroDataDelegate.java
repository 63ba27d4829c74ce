/*
 * Manages the progress, empty-data and error states of a screen. onViewCreated keeps the root view
 * and its progress view, and the empty and error views are inflated from ViewStubs only when first
 * needed. Both inflated views share one button callback, which shows progress, hides the error
 * view and asks the Callback to reload. onDestroyView drops all view references, and after that
 * the show and hide methods do nothing until onViewCreated runs again.
 */
package ru.pelrorex.modules.match.legacy.ui.delegates;

import android.view.View;
import android.view.ViewStub;

import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.ui.view.ProgressView;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.db.FactManager;
import ru.pelrorex.modules.match.legacy.ui.view.StubView;
import ru.pelrorex.modules.match.legacy.ui.view.ZeroView;
import ru.pelrorex.modules.utils.ui.Views;

public class ZeroDataDelegate {
    private View view;
    private long categoryId;
    private ProgressView progressView;
    private StubView zeroView;
    private StubView errorView;

    private Callback callback;
    private final FactManager factManager;

    private final StubView.Callback mStubCallback = new StubView.Callback() {
        @Override
        public void onButtonClick() {
            showProgress();
            hideErrorView();

            if (callback != null) {
                callback.reload();
            }
        }
    };

    public ZeroDataDelegate(FactManager factManager) {
        this.factManager = factManager;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void onViewCreated(View view) {
        this.view = view;

        progressView = Views.find(view, R.id.progress);
        progressView.setStyle(categoryId);
    }

    public void onDestroyView() {
        view = null;
        progressView = null;
        zeroView = null;
        errorView = null;
    }

    public void showProgress() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        if (progressView != null && progressView.getVisibility() != View.GONE) {
            progressView.setVisibility(View.GONE);
        }
    }

    /** @return true, если была ошибка
     */
    public boolean handleError(BaseEvent<?> event) {
        // Both branches update the error view, so calling this on every event keeps it matching
        // the latest result.
        if (event.isError()) {
            showError();
            return true;
        } else {
            hideErrorView();
            return false;
        }
    }

    /**
     * When hide is true, an existing empty view is hidden and nothing is inflated. When it is
     * false, the view is inflated on first use or shown again, and a random fact is set when it is
     * a ZeroView.
     */
    public void updateZeroView(boolean hide) {
        if (view == null) {
            return;
        }

        int visibility = hide ? View.GONE : View.VISIBLE;

        if (zeroView != null) {
            zeroView.setVisibility(visibility);
        } else {
            if (!hide) {
                // ViewStub.inflate replaces the stub in the layout and works only once, so the
                // result is kept and later calls only toggle visibility.
                zeroView = (StubView) ((ViewStub) Views.find(view, R.id.stub_zero)).inflate();
                zeroView.setCallback(mStubCallback);
            }
        }

        if (zeroView instanceof ZeroView && !hide) {
            ((ZeroView) zeroView).setFact(factManager.getRandom());
        }
    }

    public void showError() {
        // The empty view is hidden first so that only the error view shows.
        if (zeroView != null) {
            zeroView.setVisibility(View.GONE);
        }

        showErrorView();
    }

    private void showErrorView() {
        if (view  == null) {
            return;
        }

        // The error view is inflated lazily once and reused, with the same shared reload callback
        // as the empty view.
        if (errorView == null) {
            errorView = (StubView) ((ViewStub) Views.find(view, R.id.stub_error)).inflate();
            errorView.setCallback(mStubCallback);
        }

        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    public interface Callback {
        void reload();
    }
}
