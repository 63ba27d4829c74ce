/*
 * Base for content fragments. It reads a data source key and item params from its arguments and
 * closes the host activity if either is missing. It also makes itself the activity's current
 * fragment whenever the page the activity selects matches the item it has loaded. Subclasses build
 * their arguments with setParams, push loaded items into contentItemLoadingSubject, and implement
 * screen tracking and state refresh. The page-selection link exists only between onAttach and
 * onDetach, and the host must be an AbstractContentActivity.
 */
package ru.pelrorex.modules.core.ui.fragments.content;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.pelrorex.modules.core.api.sources.params.ItemParams;
import ru.pelrorex.modules.core.ui.activities.content.AbstractContentActivity;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.items.Item;

import rx.Subscription;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public abstract class AbstractContentFragment extends BaseFragment {

    protected static final String ARG_DATA_SOURCE_KEY = "arg_data_source_key";
    protected static final String ARG_DATA_SOURCE_PARAMS = "arg_data_source_params";

    /**
     * A BehaviorSubject replays its latest item, so an item pushed before onAttach still reaches
     * the page-selection chain once it subscribes.
     */
    protected final BehaviorSubject<Item> contentItemLoadingSubject = BehaviorSubject.create();

    protected String dataSourceKey;
    protected ItemParams params;

    private AbstractContentActivity activity;

    private Subscription pageSelectionSubscription;

    /**
     * Must run before the fragment is added. onCreate reads both keys back, and if either is null
     * it closes the activity.
     */
    protected static void setParams(Fragment fragment, String dataSourceKey, ItemParams params) {
        Bundle args = new Bundle();
        args.putString(ARG_DATA_SOURCE_KEY, dataSourceKey);
        args.putParcelable(ARG_DATA_SOURCE_PARAMS, params);
        fragment.setArguments(args);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance survives configuration changes, so onCreate runs once while onAttach
        // and onDetach run for every new host activity. That is why the activity reference and
        // subscription are rebuilt in onAttach and cleared in onDetach.
        setRetainInstance(true);

        dataSourceKey = getArguments().getString(ARG_DATA_SOURCE_KEY);
        params = getArguments().getParcelable(ARG_DATA_SOURCE_PARAMS);

        if (dataSourceKey == null) {
            Timber.e("null data source key is passed, finishing.");
            finishDueWrongParams();
        } else if (params == null) {
            Timber.e("null data source params instance is passed, finishing.");
            finishDueWrongParams();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not an AbstractContentActivity.
        activity = (AbstractContentActivity) context;

        // Each item emitted by the subject replaces the previous subscription to page selection;
        // when the selected page's id matches the item's id, this fragment becomes the activity's
        // current fragment. The subscription ends on detach.
        pageSelectionSubscription = contentItemLoadingSubject.compose(unsubscribeOnDestroy())
                .switchMap(item -> activity.pageSelectionSubject
                        .filter(pageParams -> item != null && item.getId() == pageParams.getId())
                        .map(pageParams -> item))
                .subscribe(item -> activity.setCurrentFragment(item, this));
    }

    private void finishDueWrongParams() {
        // When the fragment is not attached there is nothing to remove or finish, so the call does
        // nothing.
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
            getActivity().finish();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The subscription is cancelled here so the detached activity's page subject no longer
        // points back at this fragment.
        if (pageSelectionSubscription != null) {
            pageSelectionSubscription.unsubscribe();
            pageSelectionSubscription = null;
        }
        activity = null;
    }

    public abstract void trackScreen();

    public abstract void refreshFragmentState();
}
