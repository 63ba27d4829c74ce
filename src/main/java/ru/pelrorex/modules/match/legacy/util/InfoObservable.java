package ru.pelrorex.modules.match.legacy.util;

import java.util.Observable;
import java.util.Observer;

/**
 * Holds data that arrives once, e.g. a player's info, and tells the tabs waiting for it.
 */
public class InfoObservable<T> extends Observable {

    private T value;

    public InfoObservable(T value) {
        this.value = value;
    }

    /**
     * A tab that registers after the value arrived gets it at once, as the ones registered before did.
     */
    @Override
    public void addObserver(Observer o) {
        // Only the new observer is told, without setChanged. A null value is not delivered here,
        // though set(null) does notify everyone.
        super.addObserver(o);
        if (value != null) {
            o.update(this, value);
        }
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
