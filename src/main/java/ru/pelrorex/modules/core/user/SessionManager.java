package ru.pelrorex.modules.core.user;

import android.content.SharedPreferences;

import javax.inject.Inject;

import ru.pelrorex.modules.utils.text.StringUtils;

/**
 * Tracks session counts, the app tour flag and rating dialog counters; fields are cached in memory
 * and written through to preferences on each setter.
 */
public class SessionManager {

    private static final String KEY_RATING = StringUtils.md5("rating");

    private static final String KEY_NEED_TO_SHOW_TOUR = StringUtils.md5("show_tour");
    private static final String KEY_SESSION_COUNT = StringUtils.md5("session_counter");
    private static final String KEY_COUNTER_TO_SHOW_RATING = StringUtils.md5("review_counter");
    private static final String KEY_RATING_SHOW_NUMBER = StringUtils.md5("rating_show_number");
    private static final String KEY_APP_VERSION = StringUtils.md5("session_manager_app_version");

    private final PreferencesAdapter prefs;
    private final int actualAppVersion;

    private boolean needToShowTour;
    private int sessionCounter;
    private int ratingCounter;
    private int storedAppVersion;
    private int numberOfRatingShow;

    // флаг для избежания повторного показа диалогового окна с сообщением о просмотре видео
    private boolean showVideoAlertDialog = true;

    @Inject
    public SessionManager(SharedPreferences sharedPrefs, Integer actualAppVersion) {
        prefs = new PreferencesAdapter(sharedPrefs);
        this.actualAppVersion = actualAppVersion;
    }

    /**
     * Начинает новую сессию:
     *
     * <ul>
     * <li>Перезагружает данные</li>
     * <li>Проверяет версию приложения</li>
     * <li>Увеличивает счётчик сессий</li>
     * </ul>
     */
    public void onNewSessionStart() {
        // 1. Восстановим все данные из постоянной памяти
        storedAppVersion = prefs.get(KEY_APP_VERSION, 0);
        // Fields hold defaults until onNewSessionStart runs, so other getters must be called after
        // it.
        sessionCounter = prefs.get(KEY_SESSION_COUNT, 0);
        needToShowTour = prefs.get(KEY_NEED_TO_SHOW_TOUR, true);
        numberOfRatingShow = prefs.get(KEY_RATING_SHOW_NUMBER, 0);
        // The rating counter starts at 5 on a fresh install.
        ratingCounter = prefs.get(KEY_COUNTER_TO_SHOW_RATING, 5);

        // Если достигли максимального числа показов RatingDialog, устанавливаем 0 показов и сбрасываем счетчик
        if (getNumberOfRatingShow() >= getMaxNumberOfRatingShow() && getRating() < 0) {
            setRatingShowNumber(0);
            resetRatingCounter();
        }

        // 2. Несоответствие версий приложения
        if (actualAppVersion != storedAppVersion) {

            // 2.1 Сбросим счётчик сессий
            setSessionCount(0);

            // 2.2 Обновим версию в постоянной памяти
            updateStoredAppVersion();

            // 2.3 Выставим флаг, что нет необходимости показывать тур по приложению
            if (storedAppVersion != 0) {
                setNoNeedToShowTour();
            }
        }

        // 3. Увеличим счётчики на единицу
        setSessionCount(sessionCounter + 1);
        // Incremented on every session, independently of the session counter reset.
        setRatingCounter(ratingCounter + 1);

        // 4. Снова разрешим показ диалога с сообщением о просмотре видео
        showVideoAlertDialog = true;
    }

    /**
     * @return <code>true</code> - Первый запуск приложения
     */
    public boolean isFirstLaunch() {
        // True for the first session after install or after any version change.
        return sessionCounter == 1;
    }

    /**
     * @return <code>true</code> - можно показывать фул скрин рекламу при запуске приложения
     */
    public boolean canShowFullscreenAdOnLaunch() {
        // The fifth session is the first that qualifies, and only once the tour flag is off.
        return sessionCounter >= 5 && !needToShowTour();
    }

    /**
     * Сбрасывает счётчик сессий для показа диалога оценки и записывает 0 в постоянную память
     */
    public void resetRatingCounter() {
        setRatingCounter(0);
    }

    /**
     * Устанавливает счётчик просмотренных сессий и записывает его в постоянную память
     *
     * @param sessionCounter новое значение счётчика просмотренных сессий
     */
    public void setSessionCount(int sessionCounter) {
        this.sessionCounter = sessionCounter;
        prefs.put(KEY_SESSION_COUNT, sessionCounter);
    }

    /**
     * Устанавливает счётчик сессий для показа диалога оценки и записывает его в постоянную память
     *
     * @param ratingCounter новое значение счётчика сессий для показа диалога оценки
     */
    private void setRatingCounter(int ratingCounter) {
        this.ratingCounter = ratingCounter;
        prefs.put(KEY_COUNTER_TO_SHOW_RATING, ratingCounter);
    }

    /**
     * Устанавливает текущее значение количества показов диалога "Оцените приложение"
     * @param numberOfRatingShow количество показов диалога
     */
    public void setRatingShowNumber(int numberOfRatingShow) {
        this.numberOfRatingShow = numberOfRatingShow;
        prefs.put(KEY_RATING_SHOW_NUMBER, numberOfRatingShow);
    }

    /**
     * @return <code>true</code> - если нужно посмотреть тур по приложению
     */
    public boolean needToShowTour() {
        return needToShowTour;
    }

    /**
     * Устанавливает, что не нужно показывать тур по приложению и записывает это в постоянную память
     */
    public void setNoNeedToShowTour() {
        needToShowTour = false;
        prefs.put(KEY_NEED_TO_SHOW_TOUR, false);
    }

    /**
     * Записывает актуальную версию приложения в постоянную память
     */
    private void updateStoredAppVersion() {
        prefs.put(KEY_APP_VERSION, actualAppVersion);
    }

    public boolean isShowVideoAlertDialog() {
        return showVideoAlertDialog;
    }

    public void setShowVideoAlertDialog(boolean showVideoAlertDialog) {
        this.showVideoAlertDialog = showVideoAlertDialog;
    }

    public int getNumberOfRatingShow() {
        return numberOfRatingShow;
    }

    public static int getMaxNumberOfRatingShow() {
        return 2;
    }

    public int getRating() {
        return prefs.get(KEY_RATING, -1);
    }
}
