/*
 * Shows tournaments of one category on tabs so the user can mark them as favorites. onStart
 * registers for events and loads favorites of type 3; the load event stores them, shows the
 * content, attaches the pager and tabs, and runs two GetTournamentsTask requests, one for popular
 * and one for national plus international tournaments. Each task result is wrapped in an
 * ObserverUpdate and pushed through the adapter's Observable to every fragment registered in
 * instantiateItem. The favorites list is shared with outside callers through prepareTournaments,
 * addToSavedFavorites and removeFromSavedFavorites.
 */
package ru.pelrorex.modules.match.legacy.ui.activities.favorites;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import javax.inject.Inject;
import javax.inject.Provider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.tasks.favorite.LoadFavoritesByTypeTask;
import ru.pelrorex.modules.core.ui.activities.ToolbarActivity;
import ru.pelrorex.modules.core.util.FavoritesTaskManager;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.di.components.LegacyMatchComponent;
import ru.pelrorex.modules.match.legacy.entities.Tournament;
import ru.pelrorex.modules.match.legacy.entities.TournamentGroups;
import ru.pelrorex.modules.match.legacy.tasks.tournament.GetTournamentsTask;
import ru.pelrorex.modules.match.legacy.ui.fragments.favorites.AddFavoriteTournamentFragment;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.ui.ViewUtils;

public class AddFavoriteTournamentActivity extends ToolbarActivity {

    private PagesAdapter adapter;
    /**
     * Tournament favorites from the latest load event; null until it arrives.
     */
    private List<Favorite> favorites;

    private View loading;
    private View mainContent;

    private long categoryId;

    @Inject protected FavoritesTaskManager favManager;
    @Inject protected Provider<GetTournamentsTask> getTournamentsTasks;

    public static Intent newIntent(Activity activity, long categoryId) {

        Intent intent = new Intent(activity, AddFavoriteTournamentActivity.class);
        intent.putExtra("extra_category_id", categoryId);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.tournament_selection);
        setContentView(R.layout.activity_add_favorite_tournament);

        restrictElevation();

        categoryId = getIntent().getLongExtra("extra_category_id", Categories.FOOTBALL.id);

        loading = findViewById(R.id.loading);
        mainContent = findViewById(R.id.main_content);

        final Tournament.Type[] types;

        // Hockey gets two tabs and other categories three, since the adapter makes one page per
        // entry.
        if (categoryId == Categories.HOCKEY.id) {
            types = new Tournament.Type[] { Tournament.Type.POPULAR, Tournament.Type.NATIONAL };
        }
        else {
            types = new Tournament.Type[] { Tournament.Type.POPULAR, Tournament.Type.NATIONAL, Tournament.Type.INTERNATIONAL };
        }

        adapter = new PagesAdapter(this, types);
    }

    @Override
    public void onStart() {
        super.onStart();
        eventManager.register(this);
        // Runs on every start, so returning to the screen reloads favorites and, through the
        // event, resets the pager and reloads tournaments.
        getFavorites();
    }

    private void getFavorites() {
        ViewUtils.showHide(loading, mainContent);
        favManager.loadByType(3, categoryId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadFavoritesByTypeTask.Event event) {

        favorites = event.getValue();

        ViewUtils.showHide(mainContent, loading);

        final ViewPager pager = (ViewPager) findViewById(R.id.pages);
        // A limit of 2 keeps up to two pages on each side of the current one, so with at most
        // three tabs every page stays created and registered for updates.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(adapter);

        final TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        tabs.setupWithViewPager(pager);

        // Tournaments are requested only after favorites are stored, so the list is set when their
        // results arrive.
        loadTournaments();
    }

    /**
     * Two requests are made; the second covers national and international together, even for
     * hockey, which has no international tab.
     */
    private void loadTournaments() {

        // Популярные
        executor.execute(getTournamentsTasks.get().withParams(categoryId, Tournament.Type.POPULAR));

        // Национальные и международные
        executor.execute(getTournamentsTasks.get().withParams(categoryId, Tournament.Type.NATIONAL, Tournament.Type.INTERNATIONAL));
    }

    /**
     * Reruns just the request covering the given tab: a popular tab reruns the popular request, a
     * national or international tab reruns the combined one, and any other type does nothing.
     */
    public void reloadTournamentsOfType(Tournament.Type type) {

        // Популярные
        if (type == Tournament.Type.POPULAR) {
            executor.execute(getTournamentsTasks.get().withParams(categoryId, Tournament.Type.POPULAR));
        }

        // Национальные и международные
        else if (type == Tournament.Type.NATIONAL || type == Tournament.Type.INTERNATIONAL) {
            executor.execute(getTournamentsTasks.get().withParams(categoryId, Tournament.Type.NATIONAL, Tournament.Type.INTERNATIONAL));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetTournamentsTask.Event event) {

        // There is no token check here, so every result, including repeats from reloads, is
        // forwarded.
        ObserverUpdate update = new ObserverUpdate();

        // The types the task ran for travel with the result, so observers receive which tournament
        // types it covers.
        update.setTypesToHandleUpdate(Arrays.asList(event.getTypes()));
        update.setTournamentsWrapper(event.getValue());

        adapter.getFragmentsObservable().notifyObservers(update);
    }

    /**
     * Пробегается по списку с турнирами и проверяет, есть ли какие-то id
     * от турнира в List<Favorite>. Если да, то выставляет полученным турнирам
     * флаг setFavorite в состояние true.
     * @param list список турниров по типам
     */
    public void prepareTournaments(List<Tournament> list) {

        // Without loaded favorites nothing is starred.
        if (favorites == null) {
            return;
        }

        for (Favorite favorite : favorites) {
            for (Tournament tournament : list) {
                // Matches on the favorite's object id, e.g. favorites with object ids 10 and 42
                // star only tournaments 10 and 42 in the list.
                if (tournament.getId() == favorite.getObjectId()) {
                    tournament.setFavorite(true);
                    break;
                }
            }
        }
    }

    /**
     * Запоминает добавленный в избранное турнир, чтобы активити
     * помнила все актуальные id турниров, лежащих в избранном
     * @param favorite {@link Favorite}
     */
    public void addToSavedFavorites(Favorite favorite) {
        // Callers must wait for the load event, since favorites stays null before it.
        favorites.add(favorite);
    }

    public void removeFromSavedFavorites(Favorite favorite) {
        // List.remove finds the entry by Favorite equality, so an equal instance built elsewhere
        // removes the stored one.
        favorites.remove(favorite);
    }

    @Override
    protected void inject(Injector injector) {
        ((LegacyMatchComponent) injector.component()).inject(this);
    }

    @Override
    public void onStop() {
        eventManager.unregister(this);
        super.onStop();
    }

    /**
     * Message sent to fragment observers: the tournament groups from one task plus the types it
     * was requested for.
     */
    public class ObserverUpdate {

        private List<Tournament.Type> typesToHandleUpdate = new ArrayList<>();
        private TournamentGroups tournamentGroups;

        public ObserverUpdate() {
        }

        public List<Tournament.Type> getTypesToHandleUpdate() {
            return typesToHandleUpdate;
        }

        public void setTypesToHandleUpdate(List<Tournament.Type> typesToHandleUpdate) {
            this.typesToHandleUpdate = typesToHandleUpdate;
        }

        public TournamentGroups getTournamentsWrapper() {
            return tournamentGroups;
        }

        public void setTournamentsWrapper(TournamentGroups tournamentGroups) {
            this.tournamentGroups = tournamentGroups;
        }
    }

    private class PagesAdapter extends FragmentPagerAdapter {

        private Tournament.Type[] types;

        private Observable fragmentsObservable;

        public PagesAdapter(AppCompatActivity activity, Tournament.Type[] types) {
            super(activity.getSupportFragmentManager());
            this.types = types;

            // java.util.Observable delivers only after setChanged, so this override sets the flag
            // on each call and every update reaches all observers.
            this.fragmentsObservable = new Observable() {

                @Override
                public void notifyObservers(Object data) {
                    setChanged();
                    super.notifyObservers(data);
                }
            };
        }

        @Override
        public int getCount() {
            // Null or empty types give no pages.
            return CollectionUtils.emptyOrNull(types) ? 0 : types.length;
        }

        @Override
        public Fragment getItem(int position) {

            final Tournament.Type type = types[position];

            // The fragment is registered in instantiateItem, which also covers restored fragments.
            return AddFavoriteTournamentFragment.getInstance(categoryId, type);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Observable.addObserver skips an observer already in its set, so instantiating the
            // same page again adds nothing as long as getObserver returns the same object.
            Object item = super.instantiateItem(container, position);
            if (item instanceof AddFavoriteTournamentFragment) {
                fragmentsObservable.addObserver(((AddFavoriteTournamentFragment) item).getObserver());
            }
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles come from each type's string resource.
            return getString(types[position].nameResId);
        }

        public Observable getFragmentsObservable() {
            return fragmentsObservable;
        }
    }
}
