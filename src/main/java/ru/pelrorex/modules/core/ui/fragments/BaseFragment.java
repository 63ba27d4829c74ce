/*
 * Serves as the base for screens as fragments: it injects shared services on create, tracks a
 * progress dialog by tag, and exposes Rx transformers tied to its lifecycle. Two BehaviorSubjects
 * record whether the fragment and its view have been destroyed; onCreate and onViewCreated push
 * false, and onDestroy and onDestroyView push true, which completes streams wrapped by the
 * unsubscribe transformers. A shared sidebar subject lets streams wait until it emits false.
 * Title, FAB and toolbar helpers do something only when the host activity is a ToolbarActivity.
 */
package ru.pelrorex.modules.core.ui.fragments;

import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import javax.inject.Inject;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.analytics.Analytics;
import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.di.InjectorProvider;
import ru.pelrorex.modules.core.di.components.CoreComponent;
import ru.pelrorex.modules.core.events.EventManager;
import ru.pelrorex.modules.core.push.PushManager;
import ru.pelrorex.modules.core.tasks.TaskExecutor;
import ru.pelrorex.modules.core.ui.activities.ToolbarActivity;
import ru.pelrorex.modules.core.ui.dialogs.AlertDialogFragment;
import ru.pelrorex.modules.core.ui.dialogs.ProgressDialogFragment;
import ru.pelrorex.modules.core.user.AppPreferences;
import ru.pelrorex.modules.core.util.ads.ShowAdHolder;
import ru.pelrorex.modules.core.util.leakcanary.IRefWatcherHolder;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class BaseFragment extends Fragment {

    private static final String TAG_PROGRESS_DIALOG = "tag_progress_dialog";
    /**
     * Reattached by tag in onCreate, so a dialog shown before recreation can still be dismissed.
     */
    protected DialogFragment progressDialog;

    @Inject protected PushManager pushManager;
    @Inject protected AuthManager authManager;
    @Inject protected ShowAdHolder showAd;
    @Inject protected TaskExecutor executor;
    @Inject protected EventManager eventManager;
    @Inject protected Resources resources;
    @Inject protected AppPreferences preferences;
    @Inject protected ApplicationConfig config;
    @Inject protected IRefWatcherHolder refWatcherHolder;
    @Inject protected Analytics analytics;
    @Inject protected BehaviorSubject<Boolean> sidebarSubject;

    /**
     * Hold the latest lifecycle flag; a subscriber attaching after destruction sees true at once
     * and completes right away.
     */
    private final BehaviorSubject<Boolean> destroyedSubject = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> destroyedViewSubject = BehaviorSubject.create();
    /**
     * Set in onDestroyView and never reset, so it stays true for the rest of this instance's life.
     */
    private boolean viewWasDestroyed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run first, because later lifecycle code relies on the injected fields,
        // such as refWatcherHolder in onDestroy.
        inject(getInjector());
        progressDialog = getRunningProgressDialog();
        destroyedSubject.onNext(false);
    }

    @Override
    @CallSuper
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Resets the view flag to false; a subclass that skips super would leave true in place,
        // and unsubscribeOnDestroyView would complete new subscriptions at once.
        destroyedViewSubject.onNext(false);
    }

    /**
     * Чтобы узнать, был ли пересоздан (уничтожен и вновь создан) UI (view hierarchy) фрагмента к текущему моменту
     * @return {@code true} было пересоздание UI
     */
    protected boolean isViewRecreated() {
        return viewWasDestroyed;
    }

    /**
     * Subclasses override this to call the component overload for their own type.
     */
    protected void inject(Injector injector) {
        ((CoreComponent) injector.component()).inject(this);
    }

    protected Application getApp() {
        return getActivity().getApplication();
    }

    protected ToolbarActivity getToolbarActivity() {
        return (ToolbarActivity) getActivity();
    }

    protected AppCompatActivity getCompatActivity() {
        return (AppCompatActivity) getActivity();
    }

    public @StringRes int getTitleRes() {
        return R.string.application_name;
    }

    protected final <T> Observable<T> sidebarCloseObservable(Observable<T> observable) {
        // Source items are held until the sidebar stream emits; after it completes, later items
        // pass through paired with its last false.
        return Observable.combineLatest(observable, sidebarCloseObservable(), (o, b) -> o);
    }

    /**
     * Emits the first false from sidebarSubject, then completes. Since a BehaviorSubject replays
     * its current value, a current false is emitted at once, while true waits until false arrives.
     */
    protected final Observable<Boolean> sidebarCloseObservable() {
        return sidebarSubject
                .takeUntil(b -> !b)
                .filter(b -> !b);
    }

    /**
     * Casts the layout params, so the tabs must sit in a LinearLayout; any mode other than
     * MODE_FIXED is treated as scrollable.
     */
    protected void redrawTabs(TabLayout tabs, int tabMode) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabs.getLayoutParams();

        if (tabMode == TabLayout.MODE_FIXED) {
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            tabs.setTabMode(TabLayout.MODE_FIXED);
            tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        } else {
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabs.setTabGravity(TabLayout.GRAVITY_CENTER);
        }

        tabs.setLayoutParams(layoutParams);
        tabs.requestLayout();
    }

    public void showErrorDialog(@StringRes int stringId) {
        showErrorDialog(getString(stringId));
    }

    public void showErrorDialog(String message) {
        // Uses the child fragment manager, while the progress dialog uses the parent fragment
        // manager.
        AlertDialogFragment.newInstance(getString(R.string.error), message).show(getChildFragmentManager(), null);
    }

    protected void showProgressDialog() {
        progressDialog = ProgressDialogFragment.show(getFragmentManager(), TAG_PROGRESS_DIALOG, false);
    }

    protected void showProgressDialog(@StringRes int titleRes, @StringRes int messageRes, boolean cancelable) {
        progressDialog = ProgressDialogFragment.show(getFragmentManager(), titleRes, messageRes, TAG_PROGRESS_DIALOG, cancelable);
    }

    protected DialogFragment getRunningProgressDialog() {
        return ((DialogFragment) getFragmentManager().findFragmentByTag(TAG_PROGRESS_DIALOG));
    }

    /**
     * Falls back to a lookup by tag when the field is null; dismissAllowingStateLoss permits
     * dismissal after state has been saved.
     */
    protected void dismissRunningProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
            progressDialog = null;
        } else {
            DialogFragment progressDialog = getRunningProgressDialog();
            if (progressDialog != null) {
                progressDialog.dismissAllowingStateLoss();
            }
        }
    }

    protected final Injector getInjector() {
        // Requires the Application to implement InjectorProvider, otherwise the cast throws.
        return ((InjectorProvider) getApp()).getInjector();
    }

    /**
     * @param titleRes string resource to display as title
     */
    protected void setTitle(@StringRes int titleRes) {
        setTitle(getString(titleRes));
    }

    protected void setTitle(String title) {
        if (getActivity() instanceof ToolbarActivity) {
            getToolbarActivity().setTitle(title);
            setDisplayTitle(true);
        }
    }

    protected void setDisplayTitle(boolean display) {
        if (getActivity() instanceof ToolbarActivity) {
            getToolbarActivity().setDisplayTitleEnabled(display);
        }
    }

    public void showFab() {
        if (getActivity() instanceof ToolbarActivity) {
            getToolbarActivity().showFab();
        }
    }

    public void hideFab() {
        if (getActivity() instanceof ToolbarActivity) {
            getToolbarActivity().hideFab();
        }
    }

    protected final <T> Observable.Transformer<T, T> waitSidebarClose() {
        return observable -> Observable
                .combineLatest(observable, sidebarCloseObservable(), (o, b) -> o);
    }

    /**
     * Завершает Observable при уничтожении фрагмента.
     */
    protected final <T> Observable.Transformer<T, T> unsubscribeOnDestroy() {
        return observable -> observable.takeUntil(destroyedSubject.filter(destroyed -> destroyed));
    }

    protected final <T> Observable.Transformer<T, T> unsubscribeOnDestroyView() {
        return observable -> observable.takeUntil(destroyedViewSubject.filter(destroyedView -> destroyedView));
    }

    @Override
    public void onDestroyView() {
        viewWasDestroyed = true;
        destroyedViewSubject.onNext(true);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Signals destruction first so wrapped streams complete before the dialog is dismissed and
        // super runs.
        destroyedSubject.onNext(true);
        dismissRunningProgressDialog();
        super.onDestroy();
        // The fragment is handed to the watcher only after super.onDestroy has run.
        refWatcherHolder.watch(this);
    }
}
