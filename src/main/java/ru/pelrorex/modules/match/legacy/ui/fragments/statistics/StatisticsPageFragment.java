/*
 * Shows one tab page of tournaments whose position index comes from its arguments, while its items
 * and tab type are read from the parent fragment through Callback. The list is filled and the
 * RecyclerView configured inside a subscription to sidebarCloseObservable that starts in
 * onViewCreated and is released in onDestroyView. Tapping a tournament opens TournamentActivity.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.statistics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.view.listeners.OverscrollOnScrollListener;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.entities.Tournament;
import ru.pelrorex.modules.match.legacy.ui.adapters.stats.TournamentsStatAdapter;
import ru.pelrorex.modules.match.legacy.ui.adapters.util.BeforeItemAdapterDecoration;
import ru.pelrorex.modules.match.ui.activities.TournamentActivity;
import ru.pelrorex.modules.utils.ui.Views;

import rx.Subscription;

public class StatisticsPageFragment extends BaseFragment {

    private TournamentsStatAdapter adapter;
    private int index;

    private Subscription sidebarSubscription;
    private Callback callback;

    public static StatisticsPageFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        // The "type" key stores a tab position in the parent's types, not a type value.
        bundle.putInt("type", type);
        StatisticsPageFragment fragment = new StatisticsPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment must implement Callback, otherwise this cast throws
        // ClassCastException.
        callback = (Callback) getParentFragment();
    }

    @Override
    public void onDetach() {
        callback = null;
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        index = getArguments().getInt("type");
        adapter = new TournamentsStatAdapter(tournamentId -> {
            // The click is dropped when the fragment is no longer attached to an activity.
            if (getActivity() != null) {
                TournamentActivity.start(getActivity(), tournamentId);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recyclerview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is filled and the RecyclerView configured on each emission, with items read
        // from the parent at that moment.
        sidebarSubscription = sidebarCloseObservable().subscribe(isClosed -> {
            adapter.setNewItems((List<Item>) callback.getItems(index));

            Context context = view.getContext();
            RecyclerView recyclerView = Views.find(view, R.id.list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setHasFixedSize(true);
            recyclerView.addOnScrollListener(new OverscrollOnScrollListener(layoutManager).setApplyAdditionalEventOnDargging(true));
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            // Only the NATIONAL tab gets the extra item decoration.
            if (callback.getType(index) == Tournament.Type.NATIONAL) {
                recyclerView.addItemDecoration(BeforeItemAdapterDecoration.getDefault(context));
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Ends the subscription with the view so no emission touches a destroyed layout.
        RxUtils.safeUnsubscribe(sidebarSubscription);
        super.onDestroyView();
    }

    public interface Callback {

        Tournament.Type getType(int index);

        List<? extends Item> getItems(int index);
    }
}
