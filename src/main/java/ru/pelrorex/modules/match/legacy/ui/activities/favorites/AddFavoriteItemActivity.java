/*
 * Lets the user search for items of one favorite type within a category and toggle each result in
 * or out of favorites. On a first start it asks FavoritesTaskManager for the stored favorites. The
 * load event then either runs PopularItemsTask (type 2 in the football category) or shows the
 * typing hint. Typed text starts a one-second Timer that runs SearchTagsTask on the UI thread, and
 * each task result arrives through an event-bus subscriber that drops it unless its token matches
 * lastRequestToken. Results are marked against the favorites list before the adapter shows them,
 * and the query and placeholder state are saved and replayed across recreation.
 */
package ru.pelrorex.modules.match.legacy.ui.activities.favorites;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;
import javax.inject.Provider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.pelrorex.modules.core.api.model.SearchTagResult;
import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.tasks.favorite.LoadFavoritesByTypeTask;
import ru.pelrorex.modules.core.ui.activities.ToolbarActivity;
import ru.pelrorex.modules.core.ui.view.assist.SimpleListDividerDecorator;
import ru.pelrorex.modules.core.util.FavoritesTaskManager;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.analytics.LegacyEvents;
import ru.pelrorex.modules.match.legacy.analytics.LegacyScreens;
import ru.pelrorex.modules.match.legacy.api.model.PopularItems;
import ru.pelrorex.modules.match.legacy.di.components.LegacyMatchComponent;
import ru.pelrorex.modules.match.legacy.entities.FavoriteFactory;
import ru.pelrorex.modules.match.legacy.tasks.PopularItemsTask;
import ru.pelrorex.modules.match.legacy.tasks.SearchTagsTask;
import ru.pelrorex.modules.match.legacy.ui.adapters.favorites.FavoriteItemsResultsAdapter;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.utils.ui.ViewUtils;
import ru.pelrorex.modules.utils.ui.Views;

public class AddFavoriteItemActivity extends ToolbarActivity {

    private static final String KEY_QUERY = "key_query";
    private static final String KEY_LAST_QUERY = "key_last_query";
    private static final String KEY_ZERO_DATA_TYPE = "key_zero_data_type";

    /**
     * Which placeholder panel is on screen; it is saved to the bundle so onRestoreInstanceState
     * can replay the matching show method, and null there means the result list was showing.
     */
    private enum ZeroDataType {
        NO_INPUT, NO_RESULTS, LOAD_ERROR
    }

    @Inject
    FavoritesManager favManager;
    @Inject
    FavoritesTaskManager favoritesTaskManager;
    @Inject
    Provider<PopularItemsTask> popularItemsTasks;
    @Inject
    Provider<SearchTagsTask> searchTagsTasks;
    @Inject
    ImageLoader imageLoader;

    private long categoryId;
    private int type;

    private View loading;
    private View zeroData;
    private TextView zeroDataText;
    private RecyclerView items;

    /**
     * Favorites of this type and category as loaded, plus every add and removal made on this
     * screen; prepareResults reads it to star matching results, and null means the load has not
     * arrived yet.
     */
    private List<Favorite> favorites;
    private Bundle savedInstanceState;
    private SearchView searchView;

    private FavoriteItemsResultsAdapter adapter;

    /**
     * Token of the most recent popular or search task; results carrying any other token belong to
     * older requests and are ignored.
     */
    private int lastRequestToken;
    /**
     * Last query sent or scheduled; allowSearchRequest refuses a repeat of it, and it is reset to
     * empty when a search result arrives.
     */
    private String lastQuery;
    /**
     * Pending delayed search; it is replaced on each accepted keystroke and cancelled on every
     * text change and on destroy.
     */
    private Timer queryRequestTimer;

    private ZeroDataType zeroDataType;

    /**
     * Builds the launch intent; onCreate falls back to type 2 and the football category when an
     * extra is absent.
     */
    public static Intent newIntent(Activity activity, int type, long categoryId) {
        Intent intent = new Intent(activity, AddFavoriteItemActivity.class);
        intent.putExtra("extra_type", type);
        intent.putExtra("extra_category_id", categoryId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_favorite_item);

        setTitle("");

        categoryId = getIntent().getLongExtra("extra_category_id", Categories.FOOTBALL.id);
        type = getIntent().getIntExtra("extra_type", 2);

        searchView = (SearchView) Views.find(this, R.id.search_view);
        // The bundle must be stored before initSearchView, which reads it to restore the query and
        // to decide whether to load favorites.
        this.savedInstanceState = savedInstanceState;
        initSearchView(searchView);

        loading = findViewById(R.id.loading);
        zeroData = findViewById(R.id.zero_data);
        zeroDataText = (TextView) findViewById(R.id.zero_data_text);
        items = (RecyclerView) findViewById(R.id.items);
        items.addItemDecoration(new SimpleListDividerDecorator(this, true));
        items.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        items.setLayoutManager(layoutManager);

        adapter = new FavoriteItemsResultsAdapter(type, imageLoader);
        items.setAdapter(adapter);

        // Обработчик добавления/удаления из избранного
        adapter.setListener((result, position) -> {

            // The favorite is built fresh from the clicked result, so List.remove below finds the
            // stored entry only through Favorite equality.
            final Favorite favorite = FavoriteFactory.newInstance(categoryId, result);
            favorite.setType(type);

            // Clicks can arrive before the load event has filled the list, so an empty list is
            // started rather than losing the change.
            if (favorites == null) {
                favorites = new ArrayList<>();
            }

            // Если уже в избранном, удаляем
            if (result.isFavorite()) {
                favoritesTaskManager.remove(favorite);
                favorites.remove(favorite);
            }
            // Если не в избранном, добавляем
            else {
                favoritesTaskManager.add(favorite);
                favorites.add(favorite);

                String screen = LegacyScreens.getAddFavoriteScreen(type);
                String event = LegacyEvents.getAddFavoriteEvent(type);
                // Only additions are tracked; removals send no analytics event.
                analytics.track(event, favorite.getObjectId(), screen);
            }

            // Меняем иконку ☆ на листе
            result.setFavorite(!result.isFavorite());
            // The flag is flipped after the branch so the branch above still sees the old state;
            // only this position is redrawn.
            adapter.updateItem(position);

            // Сигнализируем вызывающему, что произошли изменения
            setResult(RESULT_OK);
        });
    }

    private void initSearchView(SearchView searchView) {
        prepareSearchView(searchView);

        // onRestoreInstanceState runs after onCreate, so onCreate stores the bundle in this field
        // before this call. The field is null on a first start.
        if (savedInstanceState != null) {
            // The query is set before prepareSearchViewQueryListener attaches the text listener,
            // so restoring the text does not reach onQueryTextChange and start a search.
            searchView.setQuery(savedInstanceState.getString(KEY_QUERY), false);
        }

        prepareSearchViewQueryListener(searchView);

        eventManager.register(this);

        // After recreation the adapter restores its own state instead, so favorites are not loaded
        // again.
        if (savedInstanceState == null) {
            getFavorites();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getFavorites() {
        // Switches to the loading state while favorites load; the result arrives in
        // onEvent(LoadFavoritesByTypeTask.Event).
        ViewUtils.showHide(loading, zeroData, items);
        favoritesTaskManager.loadByType(type, categoryId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadFavoritesByTypeTask.Event event) {
        // Replaces any list built by earlier clicks with the stored favorites.
        favorites = event.getValue();

        // Для команд Футбола загружаем список популярных команд
        if (type == 2 && categoryId == Categories.FOOTBALL.id) {
            loadPopularItems();
        }
        // Для остальных показываем подсказку ввести запрос
        else {
            showZeroDataNoInput();
        }
    }

    private void loadPopularItems() {
        ViewUtils.showHide(loading, zeroData, items);
        // Storing the returned token makes any earlier popular or search response stale.
        lastRequestToken = executor.execute(popularItemsTasks.get());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PopularItemsTask.Event event) {

        // A newer request has been started since this task was run, so its result is dropped.
        if (event.getToken() != lastRequestToken) {
            return;
        }

        // A failed popular load falls back to the typing hint rather than the error panel.
        if (event.isError()) {
            showZeroDataNoInput();
            return;
        }

        List<SearchTagResult> items = null;

        // loadPopularItems is only reached for type 2, so the teams list is the one taken here.
        if (type == 2) {
            items = event.getValue().getTeams();
        }

        prepareResults(items);

        ViewUtils.showHide(this.items, loading, zeroData);
        // The header is shown for popular items and hidden for search results.
        adapter.setPopularHeaderShown(true);
        adapter.setItems(items);
    }

    /**
     * @param list список результатов поиска
     *             Проходим по списку и проверяем есть ли id элементов в List<Favorite>
     *             Если есть, то выставляем результату флаг
     *             setFavorite(true), чтобы при отображении
     *             закрашивать звездочку
     */
    private void prepareResults(List<SearchTagResult> list) {
        // Without loaded favorites no result is starred.
        if (favorites == null) {
            return;
        }

        // For each favorite, results are scanned until one has the same tag id; e.g. favorites
        // with tags 5 and 9 against results with tags 3, 5 and 7 star only the result with tag 5.
        for (Favorite favorite : favorites) {
            for (SearchTagResult result : list) {
                if (result.getTagId() == favorite.getTagId()) {
                    result.setFavorite(true);
                    break;
                }
            }
        }
    }

    private void loadSearchResults(String query) {
        ViewUtils.showHide(loading, zeroData, items);
        // Each call takes a task from the provider with the current type, category and query, and
        // its token replaces lastRequestToken.
        lastRequestToken = executor.execute(searchTagsTasks.get().withParams(type, categoryId, query));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchTagsTask.Event event) {

        if (event.getToken() != lastRequestToken) {
            return;
        }

        // Clearing the remembered query lets the user resend the same text after a response, for
        // instance to retry after an error.
        lastQuery = "";

        if (event.isError()) {
            showZeroDataLoadError();
            return;
        }

        List<SearchTagResult> items = event.getValue();

        if (items.isEmpty()) {
            showZeroDataNoResults();
            return;
        }

        prepareResults(items);

        ViewUtils.showHide(this.items, loading, zeroData);
        adapter.setPopularHeaderShown(false);
        adapter.setItems(items);
    }

    private void showZeroDataNoInput() {
        // Types other than 2 and 4 keep whatever text the view already had.
        switch (type) {
            case 2:
                zeroDataText.setText(R.string.start_typing_team_name);
                break;
            case 4:
                zeroDataText.setText(R.string.start_typing_player_name);
                break;
        }

        ViewUtils.showHide(zeroData, loading, this.items);
        zeroDataType = ZeroDataType.NO_INPUT;
    }

    private void showZeroDataNoResults() {
        zeroDataText.setText(R.string.add_favorite_item_no_results);
        ViewUtils.showHide(zeroData, loading, items);
        zeroDataType = ZeroDataType.NO_RESULTS;
    }

    private void showZeroDataLoadError() {
        zeroDataText.setText(R.string.load_results_error);
        ViewUtils.showHide(zeroData, loading, items);
        zeroDataType = ZeroDataType.LOAD_ERROR;
    }

    /**
     * Настройка поиска
     */
    private void prepareSearchView(final SearchView searchView) {

        // Получаем SearchableInfo от SearchManager
        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // The searchable configuration is looked up for this activity's own component name.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        // Разворачиваем поиск
        searchView.setIconified(false);

        // Подсказка для поля ввода
        switch (type) {
            case 2:
                searchView.setQueryHint(getString(R.string.search_team));
                break;
            case 4:
                searchView.setQueryHint(getString(R.string.search_players));
                break;
        }

        // Сработает при нажатии на крестик в строке поиска
        searchView.setOnCloseListener(() -> {
            // Returning true overrides SearchView's default close handling, so the field is only
            // cleared and stays expanded; the empty text reaches onQueryTextChange, which cancels
            // a pending search.
            searchView.setQuery("", false);
            return true;
        });
    }

    /**
     * Вешаем обработчик на ввод запроса в поле поиска.
     * После изменения текста ждем секунду и только потом отправляем запрос.
     * При нажатии Enter допустимый запрос отправляется сразу.
     * При изменении текста предыдущий таймер отменяется.
     */
    private void prepareSearchViewQueryListener(final SearchView searchView) {

        queryRequestTimer = new Timer();
        // lastQuery starts empty so any first query of three or more characters is accepted;
        // onRestoreInstanceState later overwrites it with the saved query.
        lastQuery = "";

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            /**
             * При нажатии Enter
             */
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Если запрос в точности как предыдущий, то ignore
                // Если запрос короче 3 букв, то пока не нужно
                if (allowSearchRequest(query)) {
                    // Enter does not cancel the timer; if the text was just typed, lastQuery
                    // already equals it and the submit is ignored, e.g. typing "abc" then Enter
                    // within a second leaves the timer to send "abc".
                    lastQuery = query;
                    loadSearchResults(query);
                }

                // Returning false lets SearchView run its default submit handling as well.
                return false;
            }

            /**
             * При каждом изменении текста в поле ввода
             */
            @Override
            public boolean onQueryTextChange(String query) {

                // Нужно обязательно обнулить таймер запросов,
                // если юзер решил взять паузу, и у нас остался старый таймер
                cancelQueryRequestTimer();

                // Если запрос в точности как предыдущий, то ignore
                // Если запрос короче 3 букв, то пока не нужно
                if (allowSearchRequest(query)) {
                    // Запоминаем запрос
                    lastQuery = query;
                    startQueryRequestTimer(query);
                }

                return false;
            }
        });
    }

    private boolean allowSearchRequest(String query) {
        // E.g. with lastQuery "abc": "ab" is refused for length, "abc" as a repeat, and "abcd" is
        // accepted.
        return !lastQuery.equals(query) && query.length() >= 3;
    }

    private void startQueryRequestTimer(final String query) {

        // A new Timer is needed each time because cancelQueryRequestTimer cancels the previous
        // one, and a cancelled Timer cannot schedule again.
        queryRequestTimer = new Timer();

        queryRequestTimer.schedule(new TimerTask() {

            @Override
            public void run() {

                // The TimerTask runs on the Timer's background thread, so the request and its view
                // changes are posted to the UI thread.
                runOnUiThread(() -> loadSearchResults(query));
            }

        }, 1000);
    }

    private void cancelQueryRequestTimer() {
        if (queryRequestTimer != null) {
            // cancel drops the pending task and ends the timer thread; purge then clears cancelled
            // tasks from its queue.
            queryRequestTimer.cancel();
            queryRequestTimer.purge();
            queryRequestTimer = null;
        }
    }

    @Override
    protected void inject(Injector injector) {
        ((LegacyMatchComponent) injector.component()).inject(this);
    }

    /**
     * Сохранение состояния активити
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        final String query = searchView.getQuery().toString();

        // Запоминаем текст из поля ввода
        outState.putString(KEY_QUERY, query);

        // Обновляем последний запрос к результатам
        lastQuery = query;
        // Saving the current text as lastQuery means the restored screen will not search again for
        // the text it already shows.
        outState.putString(KEY_LAST_QUERY, lastQuery);

        // Запоминаем состояние контейнера для заглушек
        outState.putSerializable(KEY_ZERO_DATA_TYPE, zeroDataType);

        // Сохраняем состояние списка с результатами
        adapter.saveInstanceState(outState);
    }

    /**
     * Восстановление состояния активити
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Сохраняем бандл
        this.savedInstanceState = savedInstanceState;

        // Overwrites the empty value set by prepareSearchViewQueryListener during onCreate, which
        // runs earlier.
        lastQuery = savedInstanceState.getString(KEY_LAST_QUERY);

        // Восстанавливаем состояние списка
        adapter.restoreInstanceState(savedInstanceState);

        // Восстанавливаем типы ошибок
        zeroDataType = (ZeroDataType) savedInstanceState.getSerializable(KEY_ZERO_DATA_TYPE);

        // Если заглушка не сохранена, показываем список и обновляем содержимое элементов RecyclerView
        if (zeroDataType == null) {
            // No placeholder was recorded, so the restored list is shown and rebound.
            ViewUtils.showHide(items, loading, zeroData);
            adapter.notifyDataSetChanged();
        }

        else {
            // Each show method also writes zeroDataType back, leaving the same value.
            switch (zeroDataType) {
                case NO_INPUT:
                    showZeroDataNoInput();
                    break;
                case NO_RESULTS:
                    showZeroDataNoResults();
                    break;
                case LOAD_ERROR:
                    showZeroDataLoadError();
                    break;
                default: break;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        eventManager.register(this);
    }

    @Override
    protected void onStop() {
        eventManager.unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops a pending delayed search so it cannot call loadSearchResults after the activity is
        // destroyed.
        cancelQueryRequestTimer();
        super.onDestroy();
    }
}
