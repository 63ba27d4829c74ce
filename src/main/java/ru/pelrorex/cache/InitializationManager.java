/*
 * Runs the start-up data refresh. When more than a day has passed since the last full success, it
 * starts the facts and categories caching tasks and a country-code lookup. On every call it also
 * requests categories from the API and starts a favorites sync. The facts event (or a skipped
 * refresh) and the categories response each set a flag. checkSuccess combines the two flags,
 * stores the refresh time once both are set, and pushes each outcome into a BehaviorSubject read
 * through getDataCacheEventSubject. Nothing starts until checkCategoriesAndUpdate is called.
 */
package ru.pelrorex.cache;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Provider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.pelrorex.di.components.AppComponent;
import ru.pelrorex.modules.core.analytics.Analytics;
import ru.pelrorex.modules.core.api.services.CoreApi;
import ru.pelrorex.modules.core.cache.DataCachedEvent;
import ru.pelrorex.modules.core.cache.IInitializationManager;
import ru.pelrorex.modules.core.categories.CategoriesManager;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.events.EventManager;
import ru.pelrorex.modules.core.favorites.FavoritesSyncManager;
import ru.pelrorex.modules.core.tasks.CacheCategoriesTask;
import ru.pelrorex.modules.core.tasks.DetectGeoTask;
import ru.pelrorex.modules.core.tasks.TaskExecutor;
import ru.pelrorex.modules.core.user.AppPreferences;
import ru.pelrorex.modules.core.user.PreferencesAdapter;
import ru.pelrorex.modules.core.user.SessionManager;
import ru.pelrorex.modules.match.legacy.tasks.CacheFactsTask;
import ru.pelrorex.modules.storage.model.categories.Category;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.text.StringUtils;
import ru.pelrorex.util.GeoRepository;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class InitializationManager implements IInitializationManager {

    /**
     * Время последнего обновления кеша (кеш молится раз в сутки)
     */
    private static final String KEY_LAST_CACHE_TIME = StringUtils.md5("key_last_cache_time");
    private static final String KEY_DEFAULT_CATEGORIES_SAVED = StringUtils.md5("key_default_categories_saved");

    /**
     * Being a BehaviorSubject, it hands its latest event to each new subscriber, so a late caller
     * still sees the last outcome.
     */
    private BehaviorSubject<DataCachedEvent> dataCachedEventSubject = BehaviorSubject.create();

    @Inject AppPreferences prefs;
    @Inject Analytics analytics;
    @Inject TaskExecutor executor;
    @Inject EventManager eventManager;
    @Inject Provider<DetectGeoTask> geoTasks;
    @Inject Provider<CacheFactsTask> factsTasks;
    @Inject Provider<CacheCategoriesTask> categoriesTasks;
    @Inject CategoriesManager categoriesManager;
    @Inject SessionManager sessionManager;
    @Inject FavoritesSyncManager syncManager;
    @Inject CoreApi api;
    @Inject GeoRepository geoRepository;

    private Subscription subscription;
    private Subscription geoSubscription;
    /**
     * These are the readiness flags combined by checkSuccess; nothing in this class ever sets them
     * back to false.
     */
    private boolean factsReady;
    private boolean categoriesReady;


    public InitializationManager(Injector injector) {
        ((AppComponent) injector.component()).inject(this);
    }

    /**
     * Проверяем, нужно ли обновлять справочную информацию, и загружаем категории
     */
    @Override
    public void checkCategoriesAndUpdate() {
        // Time is compared in epoch milliseconds. A missing key reads as 0, which makes the first
        // launch always refresh the facts and the stored categories.
        long now = Calendar.getInstance().getTimeInMillis();
        long lastCache = prefs.getAdapter().get(KEY_LAST_CACHE_TIME, 0L);

        // Registering before the facts task is executed means the task's completion event cannot
        // be posted before this object listens.
        eventManager.register(this);

        // Example: a refresh stored 30 hours ago gives 108,000,000 ms, above the 86,400,000 ms of
        // one day, so the tasks run; a refresh stored 10 hours ago takes the else branch instead.
        if (now - lastCache > TimeUnit.DAYS.toMillis(1)) {

            executor.execute(factsTasks.get());
            executor.execute(categoriesTasks.get());
            loadCountryCode();
        } else {
            // Facts are treated as current, so only the categories response is still awaited; this
            // checkSuccess therefore reports false unless categoriesReady is already set.
            factsReady = true;
            Timber.d("facts ready = true");
            checkSuccess();
        }

        getCategories();

        syncManager.sync();
    }

    private void loadCountryCode() {
        geoSubscription = geoRepository.getGeoData()
                .doAfterTerminate(() -> geoSubscription.unsubscribe())
                .subscribe(geoData -> prefs.setCountryCode(geoData.getCountryCode()), Timber::e);
    }

    private void getCategories() {
        // The request runs on the io scheduler and its callbacks run on the main thread, the same
        // thread where onEvent sets its flag.
        subscription = api.getCategories()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(categories -> {

                    saveDefaultCategoriesIfNeed(categories);

                    categoriesReady = true;
                    Timber.d("Categories ready = true");
                    checkSuccess();
                    subscription.unsubscribe();
                }, throwable -> {
                    Timber.d("categories failed");
                    reportFail();
                    subscription.unsubscribe();
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CacheFactsTask.Event event) {
        factsReady = true;
        Timber.d("facts ready = true");
        checkSuccess();
    }

    /**
     * Each call emits exactly one event. It is true only once both flags are set; at that point
     * the current time is stored, so checks within the next day skip the tasks.
     */
    public void checkSuccess() {
        boolean success = factsReady && categoriesReady;

        if (success) {
            prefs.getAdapter().put(KEY_LAST_CACHE_TIME, Calendar.getInstance().getTimeInMillis());
            Timber.d("Categories and facts success = true");
        }

        dataCachedEventSubject.onNext(new DataCachedEvent(success));
    }

    public void reportFail() {
        dataCachedEventSubject.onNext(new DataCachedEvent(false));
    }

    @Override
    public BehaviorSubject<DataCachedEvent> getDataCacheEventSubject() {
        return dataCachedEventSubject;
    }

    private void saveDefaultCategoriesIfNeed(List<Category> categories) {
        PreferencesAdapter preferencesAdapter = prefs.getAdapter();

        if (!preferencesAdapter.get(KEY_DEFAULT_CATEGORIES_SAVED, false)) {

            // An empty or null list returns before the flag is written, so a later response gets
            // another try.
            if (CollectionUtils.emptyOrNull(categories)) {
                return;
            }

            // At most the first three categories are added: five categories give max 3, and two
            // give max 2.
            int max = 3;

            if (categories.size() < max) {
                max = categories.size();
            }

            List<Observable<Category>> favouriteCategories = new ArrayList<>();
            for (int i = 0; i < max; i++) {
                Category category = categories.get(i);
                favouriteCategories.add(categoriesManager.addFavouriteCategory(category));
            }

            Observable.concat(favouriteCategories)
                    .doOnNext(category -> Timber.d("save initial category %s", category))
                    .toList()
                    .subscribe(addedCategories -> {
                        sessionManager.isFirstLaunch();
                        Timber.d("saved initial categories %d", addedCategories.size());
                    }, Timber::e);

            // The flag is written as soon as the adds are subscribed, whatever their result, so
            // later calls skip this whole block.
            prefs.getAdapter().put(KEY_DEFAULT_CATEGORIES_SAVED, true);
        }
    }
}
