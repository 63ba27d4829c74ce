package ru.pelrorex.modules.match.legacy.util;

import java.util.Observable;

/**
 * Holds data that arrives once, e.g. a player's info, and tells the tabs waiting for it.
 */
public class InfoObservable<T> extends Observable {

    private T value;

    public InfoObservable(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    /**
     * Stores the value and passes it to every observer.
     */
    public void set(T value) {
        this.value = value;
        setChanged();
        notifyObservers(value);
    }
}
