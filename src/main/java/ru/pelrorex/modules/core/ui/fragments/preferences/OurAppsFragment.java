/*
 * Fills a vertical list of app rows from one of two sources: a group passed in the arguments, or a
 * fetch from the repository. onCreateView builds the adapter with three tap handlers and then
 * picks the source. load and showItems share the progress and zero-data views: load shows
 * progress, and both showItems and the error path hide it. A failed fetch turns the zero-data view
 * into a retry action that calls load again.
 */
package ru.pelrorex.modules.core.ui.fragments.preferences;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.di.components.CoreComponent;
import ru.pelrorex.modules.core.repositories.OurAppsRepository;
import ru.pelrorex.modules.core.ui.activities.preferences.OurAppsActivity;
import ru.pelrorex.modules.core.ui.adapters.list.OurAppsAdapter;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.items.apps.AppGroupItem;
import ru.pelrorex.modules.core.ui.view.ProgressView;
import ru.pelrorex.modules.core.ui.view.ZeroDataView;
import ru.pelrorex.modules.utils.IntentUtils;
import ru.pelrorex.modules.utils.ui.ViewUtils;
import ru.pelrorex.modules.utils.ui.Views;

import kotlin.Unit;
import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

/**
 * List of our other apps. Opened with a group in "extra_group" it lists that group's apps;
 * otherwise it loads the whole list, where a group row opens the group on its own screen.
 */
public class OurAppsFragment extends BaseFragment {

    /**
     * Filled through CoreComponent in inject(). load reads it.
     */
    @Inject OurAppsRepository repository;

    private OurAppsAdapter adapter;
    private ProgressView progress;
    private ZeroDataView zeroData;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_our_apps, container, false);
        progress = Views.find(view, R.id.progress);
        zeroData = Views.find(view, R.id.zero_data);

        // The first lambda opens a group on its own screen, the second opens an app by its bundle
        // id, and the third opens the app's link. Each returns Unit.INSTANCE because the adapter
        // takes Kotlin functions, which Java lambdas must satisfy with a Unit result.
        adapter = new OurAppsAdapter(
                group -> {
                    OurAppsActivity.Companion.start(getActivity(), group);
                    return Unit.INSTANCE;
                },
                app -> {
                    IntentUtils.Companion.openAnotherApp(getActivity(), app.getBundleId());
                    return Unit.INSTANCE;
                },
                app -> {
                    IntentUtils.Companion.openUrl(getActivity(), app.getLink());
                    return Unit.INSTANCE;
                });

        RecyclerView list = Views.find(view, R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);

        // With no arguments, or no group under the key, group is null and the full list is fetched
        // instead.
        AppGroupItem group = getArguments() != null ? getArguments().getParcelable("extra_group") : null;
        if (group != null) {
            // The group's items are already in memory, so no progress is shown and the repository
            // is never asked.
            getActivity().setTitle(group.getAppGroup().getTitle());
            showItems(new ArrayList<>(group.getItems()));
        } else {
            load();
        }
        return view;
    }

    private void load() {
        // Zero data is hidden first because on a retry the previous error message is still on
        // screen.
        ViewUtils.hide(zeroData);
        ViewUtils.show(progress);
        // toObservable lets the result pass through the compose step, and observeOn delivers both
        // the result and any error on the main thread, where the views may be touched.
        repository.getOurApps()
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .compose(unsubscribeOnDestroyView())
                .subscribe(this::showItems, throwable -> {
                    Timber.e(throwable);
                    ViewUtils.hide(progress);
                    ViewUtils.show(zeroData);
                    zeroData.setMessage(R.string.error_no_connection);
                    zeroData.setAction(R.string.action_retry);
                    // The retry re-enters load, which hides this view and shows progress again.
                    zeroData.setCallback(this::load);
                });
    }

    private void showItems(List<Item> items) {
        ViewUtils.hide(progress);
        // An empty result just leaves the list empty; the zero-data view is not shown for it. The
        // copy keeps later changes to the caller's list away from the adapter.
        adapter.setItems(new ArrayList<>(items));
    }

    @Override
    protected void inject(Injector injector) {
        ((CoreComponent) injector.component()).inject(this);
    }
}
