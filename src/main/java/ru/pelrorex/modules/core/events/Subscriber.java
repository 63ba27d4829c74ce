package ru.pelrorex.modules.core.events;

/**
 * Marker for objects that hold @Subscribe methods and are registered on EventManager on their own,
 * apart from the screen that owns them.
 */
public interface Subscriber {
}
