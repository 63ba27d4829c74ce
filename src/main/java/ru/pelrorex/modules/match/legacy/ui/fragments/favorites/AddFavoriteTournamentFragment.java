/*
 * Shows the tournaments of one tournament type so the user can star or unstar each one as a
 * favorite. The fragment never loads data itself: the host activity registers the observer from
 * getObserver and pushes ObserverUpdate objects, and the fragment reacts only to updates listing
 * its own type. Each update picks a flat adapter, or, when the type sorts by country, an
 * expandable adapter grouped by flag country. A click adds or removes the favorite through
 * FavoritesTaskManager, mirrors the change in the activity's saved favorites, flips the
 * tournament's flag and refreshes that row.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.favorites;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.Model.ParentObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import javax.inject.Inject;

import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.view.assist.SimpleListDividerDecorator;
import ru.pelrorex.modules.core.util.FavoritesTaskManager;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.analytics.LegacyEvents;
import ru.pelrorex.modules.match.legacy.analytics.LegacyScreens;
import ru.pelrorex.modules.match.legacy.api.model.Flag;
import ru.pelrorex.modules.match.legacy.di.components.LegacyMatchComponent;
import ru.pelrorex.modules.tour.ui.util.Countries;
import ru.pelrorex.modules.tour.ui.util.Country;
import ru.pelrorex.modules.match.legacy.entities.FavoriteFactory;
import ru.pelrorex.modules.match.legacy.entities.Tournament;
import ru.pelrorex.modules.match.legacy.entities.TournamentCountry;
import ru.pelrorex.modules.match.legacy.entities.TournamentGroups;
import ru.pelrorex.modules.match.legacy.ui.activities.favorites.AddFavoriteTournamentActivity;
import ru.pelrorex.modules.match.legacy.ui.adapters.TournamentsAdapter;
import ru.pelrorex.modules.match.legacy.ui.adapters.TournamentsExpendableAdapter;
import ru.pelrorex.modules.match.legacy.ui.view.StubView;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.utils.ui.ViewUtils;

public class AddFavoriteTournamentFragment extends BaseFragment {

    private TournamentsAdapter adapter;
    private TournamentsExpendableAdapter expendableAdapter;
    private View vLoading;
    private StubView svZeroData;
    private RecyclerView rvTournaments;
    private Observer observer;
    private Tournament.Type type;
    private long categoryId;

    @Inject
    FavoritesTaskManager favoritesTaskManager;
    @Inject
    FavoritesManager favManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both arguments are written by getInstance under the same keys; creating the fragment any
        // other way leaves getArguments null and fails here.
        type = (Tournament.Type) getArguments().getSerializable("arg_type");
        categoryId = getArguments().getLong("arg_category");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.fragment_tournaments, container, false);

        vLoading = view.findViewById(R.id.loading);
        svZeroData = (StubView) view.findViewById(R.id.zero_data);
        rvTournaments = (RecyclerView) view.findViewById(R.id.tournaments);
        // The stub's retry returns the screen to the loading state before asking the activity to
        // reload; the answer arrives later through the observer.
        svZeroData.setCallback(() -> {
            ViewUtils.showHide(vLoading, svZeroData, rvTournaments);
            ((AddFavoriteTournamentActivity) getActivity()).reloadTournamentsOfType(type);
        });
        Drawable divider = ContextCompat.getDrawable(getContext(), R.drawable.list_divider);
        rvTournaments.addItemDecoration(new SimpleListDividerDecorator(divider, true));
        rvTournaments.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTournaments.setLayoutManager(layoutManager);

        // Starts in the loading arrangement, with vLoading first, until the first matching
        // observer update arrives.
        ViewUtils.showHide(vLoading, svZeroData, rvTournaments);
        return view;
    }

    public Observer getObserver() {
        if (observer != null) return observer;
        // Built lazily and cached, so repeated calls hand the activity the same instance, which it
        // can later unregister.
        return observer = (observable, data) -> {
            AddFavoriteTournamentActivity.ObserverUpdate update = (AddFavoriteTournamentActivity.ObserverUpdate) data;
            // Updates can target several types at once; a fragment whose type is not listed leaves
            // its views untouched.
            if (!update.getTypesToHandleUpdate().contains(type)) {
                return;
            }
            TournamentGroups tournamentGroups = update.getTournamentsWrapper();
            if (tournamentGroups == null) {
                // A null wrapper means nothing could be loaded, so the stub view, whose retry
                // reloads, is put first.
                ViewUtils.showHide(svZeroData, vLoading, rvTournaments);
                return;
            }
            List<Tournament> tournaments = tournamentGroups.get(type);
            ((AddFavoriteTournamentActivity) getActivity()).prepareTournaments(tournaments);
            // Exactly one of the two adapter fields is set, matching type.sortByCountry;
            // handleOnTournamentClick relies on the same flag to pick which one to notify.
            if (type.sortByCountry) {
                initExpendableAdapter(sortByCountry(tournaments));
            } else {
                initAdapter(tournaments);
            }
            ViewUtils.showHide(rvTournaments, vLoading, svZeroData);
        };
    }

    private void initAdapter(List<Tournament> tournaments) {
        adapter = new TournamentsAdapter(tournaments);
        rvTournaments.setAdapter(adapter);
        adapter.setListener((tournament, position) -> handleOnTournamentClick(tournament, position));
    }

    private void initExpendableAdapter(List<ParentObject> tournaments) {
        expendableAdapter = new TournamentsExpendableAdapter(getActivity(), tournaments);
        expendableAdapter.setCustomParentAnimationViewId(R.id.star);
        expendableAdapter.setParentClickableViewAnimationDefaultDuration();
        expendableAdapter.setParentAndIconExpandOnClick(true);
        rvTournaments.setAdapter(expendableAdapter);
        expendableAdapter.setListener((tournament, position) -> handleOnTournamentClick(tournament, position));
    }

    private void handleOnTournamentClick(Tournament tournament, int position) {
        // if in favorites - remove
        Favorite fav = FavoriteFactory.newInstance(categoryId, tournament);
        if (tournament.isFavorite()) {
            favoritesTaskManager.remove(fav);
            ((AddFavoriteTournamentActivity) getActivity()).removeFromSavedFavorites(fav);
        } else { // add
            favoritesTaskManager.add(fav);
            ((AddFavoriteTournamentActivity) getActivity()).addToSavedFavorites(fav);
            String action = LegacyEvents.getAddFavoriteEvent(3);
            String screen = LegacyScreens.getAddFavoriteScreen(3);
            // Only additions are tracked in analytics; removals are not.
            analytics.track(action, fav.getObjectId(), screen);
        }
        // Flipped only after the branch above, because the branch reads the old isFavorite value
        // to choose between add and remove.
        tournament.setFavorite(!tournament.isFavorite());
        if (type.sortByCountry) {
            expendableAdapter.notifyItemChanged(position);
        } else {
            adapter.notifyItemChanged(position);
        }
        // Marks the caller's result as changed after any toggle, even if the user toggles the same
        // tournament back.
        getActivity().setResult(Activity.RESULT_OK);
    }

    /**
     * Groups tournaments under the country of each of their flags, keeping countries in first-seen
     * order. A tournament with flags for countries X and Y, followed by one with only X, yields
     * [X: {first, second}, Y: {first}]; a tournament with no flags appears nowhere.
     */
    private List<ParentObject> sortByCountry(List<Tournament> tournaments) {
        List<ParentObject> countryTournaments = new ArrayList<>();
        for (Tournament tournament : tournaments) {
            for (Flag flag : tournament.getFlags()) {
                Country country = Countries.get(flag.getFlagId());
                // A linear search over the groups built so far, so each flag costs time
                // proportional to the number of countries already seen.
                TournamentCountry tournamentCountry = getSavedTournamentCountry(countryTournaments, country);
                if (tournamentCountry == null) {
                    tournamentCountry = new TournamentCountry(country);
                    countryTournaments.add(tournamentCountry);
                }
                tournamentCountry.getChildObjectList().add(tournament);
            }
        }
        return countryTournaments;
    }

    private TournamentCountry getSavedTournamentCountry(List<ParentObject> countryTournaments, Country country) {
        for (int i = 0; i < countryTournaments.size(); i++) {
            // The cast holds because sortByCountry adds only TournamentCountry objects to this
            // list.
            TournamentCountry localCountry = (TournamentCountry) countryTournaments.get(i);
            // Matches with Country.equals, so two lookups of the same flag id land in one group
            // only if Countries.get returns equal objects.
            if (localCountry.getCountry().equals(country)) {
                return localCountry;
            }
        }
        return null;
    }

    /**
     * The only intended factory: it stores the keys that onCreate reads.
     */
    public static AddFavoriteTournamentFragment getInstance(long categoryId, Tournament.Type tourType) {
        AddFavoriteTournamentFragment fragment = new AddFavoriteTournamentFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg_type", tourType);
        args.putLong("arg_category", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inject(Injector injector) {
        ((LegacyMatchComponent) injector.component()).inject(this);
    }
}
