package ru.pelrorex.modules.core.events;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Thin wrapper over EventBus: sticky BaseEvents are posted sticky, and registering the same
 * subscriber twice is tolerated.
 */
public class EventManager {
    static {
        // The default bus is set up with AccessibleSubscriberIndex before anyone asks for it, so
        // handlers in anonymous Subscriber classes can be called.
        try {
            EventBus.builder().addIndex(new AccessibleSubscriberIndex()).installDefaultEventBus();
        } catch (EventBusException alreadyInstalled) {
            // the default bus exists already and is used as it is
        }
    }

    private final EventBus bus;

    public EventManager(EventBus bus) {
        this.bus = bus;
    }

    public void register(Object subscriber) {
        // Check and register must happen together, or two threads could both register and the bus
        // would throw.
        synchronized (bus) {
            if (!bus.isRegistered(subscriber)) {
                bus.register(subscriber);
            }
        }
    }

    public void unregister(Object subscriber) {
        synchronized (bus) {
            if (bus.isRegistered(subscriber)) {
                bus.unregister(subscriber);
            }
        }
    }

    public void post(Object event) {
        // Only a BaseEvent can be posted sticky here; any other object is posted plainly.
        if (event instanceof BaseEvent && ((BaseEvent<?>) event).isSticky()) {
            bus.postSticky(event);
        } else {
            bus.post(event);
        }
    }

    /**
     * True only when this event was the stored sticky one and was removed.
     */
    public boolean removeStickyEvent(Object event) {
        return bus.removeStickyEvent(event);
    }
}
