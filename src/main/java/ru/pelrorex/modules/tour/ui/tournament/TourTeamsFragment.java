/*
 * Shows the tournament's teams as a list and keeps one team saved as a favourite of kind 2.
 * onCreate builds the repository, params, adapter and ListDelegate, then starts load, which
 * fetches the list on the io scheduler and delivers it on the main thread to the delegate and then
 * to setInitialFav. setInitialFav either saves the first team as the favourite or finds the stored
 * favourite in the list, and a click swaps the stored favourite for the clicked team. The selected
 * row lives in the static TourTeamsAdapter.selectedPosition, which this fragment reads and writes.
 * Each saved favourite is also pushed into the injected BehaviorSubject.
 */
package ru.pelrorex.modules.tour.ui.tournament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.api.sources.params.Params;
import ru.pelrorex.modules.core.config.app.TournamentEtalonConfig;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.ui.delegates.list.ListDelegate;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.tour.R;
import ru.pelrorex.modules.tour.di.TourComponent;
import ru.pelrorex.modules.tour.repository.TourTeamsRepository;
import ru.pelrorex.modules.tour.repository.TournamentTableParams;
import ru.pelrorex.modules.tour.ui.adapter.TourTeamsAdapter;
import ru.pelrorex.modules.tour.ui.item.TourTeamItem;
import ru.pelrorex.modules.tour.ui.util.FavoriteFactory;
import ru.pelrorex.modules.utils.CollectionUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * Отображает список команд
 */
public class TourTeamsFragment extends BaseFragment {

    /**
     * Used once in onCreate to look up the teams repository by key.
     */
    @Inject
    DataSourceProvider dataSourceProvider;
    /**
     * Supplies the tournament and sport ids for the query params and the sport id stored in each
     * favourite.
     */
    @Inject
    TournamentEtalonConfig config;
    @Inject
    FavoritesManager favManager;

    /**
     * Receives every favourite saved here; a BehaviorSubject also replays the latest one to anyone
     * who subscribes later.
     */
    @Inject
    BehaviorSubject<Favorite> teamItemBehaviorSubject;

    private TourTeamsRepository repository;
    private TournamentTableParams params;

    private TourTeamsAdapter adapter;
    private ListDelegate<Item> delegate;
    private Subscription subscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data source under this key is cast to TourTeamsRepository, so any other type there
        // throws ClassCastException.
        repository = (TourTeamsRepository) dataSourceProvider.getDataSource("tour_teams_source");
        params = new TournamentTableParams(config.getTournamentId(), config.getSportId(), 0L);
        adapter = new TourTeamsAdapter(getContext(), this::onTeamItemClick);
        // The delegate's reload callback runs load again with the same repository and params.
        delegate = new ListDelegate<>(adapter, () -> load(repository, params), null);
        // The delegate is set up before the first load, whose callbacks report into it.
        delegate.onCreate(getCompatActivity());
        // The first load starts here, before any view exists, and its result comes back later on
        // the main thread.
        load(repository, params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tour_list, container, false);
        delegate.onCreateView(view, savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        delegate.onViewCreated(view, savedInstanceState);
    }

    private void onTeamItemClick(Item item) {
        // Redraws the row that was selected so it can show as unselected before the static
        // position moves to the clicked item.
        adapter.notifyItemChanged(TourTeamsAdapter.selectedPosition);
        TourTeamsAdapter.selectedPosition = adapter.getPosition(item);
        adapter.notifyItemChanged(item);
        //Удаляем из избранного предидущую команду и добавляем выбранную
        List<Favorite> list = favManager.getFavorites(2);
        if (!CollectionUtils.emptyOrNull(list)) {
            for (Favorite fav : list) {
                favManager.removeFromFavourites(fav).subscribe();
            }
        }
        // The cast requires every clickable item in this adapter to be a TourTeamItem.
        addToFavourite((TourTeamItem) item);
    }

    private void load(TourTeamsRepository repository, Params params) {
        subscription = repository.getList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    delegate.finishLoading(list);
                    setInitialFav(list);
                }, delegate::handleError);
    }

    /**
     * Needs a non-empty list when no favourite is stored, because list.get(0) throws
     * IndexOutOfBoundsException on an empty list.
     */
    private void setInitialFav(List<Item> list) {
        List<Favorite> favoriteList = favManager.getFavorites(2);
        if (favoriteList == null || favoriteList.isEmpty()) {
            TourTeamItem item = (TourTeamItem) list.get(0);   // При загрузке добавляем первую команду в избранное
            addToFavourite(item);
            TourTeamsAdapter.selectedPosition = 0; // По умолчанию
        } else {
            // Only the first stored favourite is matched, by tag id, against every item, and the
            // last match wins because the loop does not break. Example: stored tag 7 and item tags
            // 3, 7, 9 select the second item. With no match, item stays null and null is passed to
            // getPosition.
            TourTeamItem item = null;
            for (int i = 0; i < list.size(); i++) {
                if (favoriteList.get(0).getTagId() == ((TourTeamItem) list.get(i)).getTagId()) {
                    item = ((TourTeamItem) list.get(i));
                }
            }
            TourTeamsAdapter.selectedPosition = adapter.getPosition(item);
        }
    }

    /**
     * Builds a kind-2 favourite from the team's id, name, logo and tag id, its single flag wrapped
     * in a one-element array, and the configured sport id.
     */
    private void addToFavourite(TourTeamItem item) {
        Favorite favorite = FavoriteFactory.newInstance(
                2,
                config.getSportId(),
                item.getId(),
                item.getTeamName(),
                CollectionUtils.array(item.getFlag()),
                item.getTagId(),
                item.getLogo());
        // Push subscriptions are refreshed in the add's completion callback.
        favManager.addToFavourites(favorite).subscribe(() -> {
            pushManager.updatePushSubscriptions();
        });
        // The subject gets the favourite without waiting for the add's completion callback.
        teamItemBehaviorSubject.onNext(favorite);
    }

    @Override
    protected void inject(Injector injector) {
        ((TourComponent) injector.component()).inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        delegate.onViewDestroyed();
        // Cancels the load held in subscription so its callbacks stop reaching the delegate after
        // the view is gone.
        RxUtils.safeUnsubscribe(subscription);
    }
}
