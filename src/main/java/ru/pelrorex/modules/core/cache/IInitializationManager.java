package ru.pelrorex.modules.core.cache;

import rx.subjects.BehaviorSubject;

/**
 * Интерфейс для класса который хранит данные локально и подгужает обновления по сети
 */
public interface IInitializationManager {

    /**
     * 1) При старте приложения в фоновом потоке проверяем есть ли в базе нужные данные
     * 2) Если каких-то нет - подгружаем свежие с сервера и сохраняем в базу
     *
     * Уведомляем о результатах !!!
     */
    void checkCategoriesAndUpdate();

    /**
     * Holds the last emitted cache event, so a subscriber that arrives after the check finished
     * still receives its result.
     */
    BehaviorSubject<DataCachedEvent> getDataCacheEventSubject();

}
