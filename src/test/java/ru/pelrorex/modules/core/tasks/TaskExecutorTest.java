/*
 * Runs tasks through TaskExecutor on a same-thread executor service, so each execute call has
 * posted its event before it returns and assertions can follow at once. setUp takes the
 * EventManager from CoreModule and builds TaskRunners from a supplier over a test config. It
 * registers an anonymous subscriber that collects EchoTask events into received. tearDown
 * unregisters it and clears sticky events from EventBus.getDefault(), so a sticky result held
 * there does not reach the next test.
 */
package ru.pelrorex.modules.core.tasks;

import android.app.Application;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

import ru.pelrorex.modules.core.analytics.CrashlyticsAdapter;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.config.app.ApplicationType;
import ru.pelrorex.modules.core.di.CoreModule;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.events.EventManager;
import ru.pelrorex.modules.core.events.Subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Tasks run through TaskExecutor report through EventManager with the token of their execution.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskExecutorTest {
    private EventManager eventManager;
    private TaskExecutor executor;
    /**
     * Filled in delivery order. JUnit makes a new test instance per test, so each test starts with
     * an empty list.
     */
    private final List<BaseEvent<?>> received = new ArrayList<>();

    private final Subscriber subscriber = new Subscriber() {
        // Sticky, so registering after a sticky event was posted still delivers the last such
        // event.
        @Subscribe(sticky = true)
        public void onEvent(EchoTask.Event event) {
            received.add(event);
        }
    };

    @Before
    public void setUp() {
        // Only the event manager is taken from the module.
        eventManager = new CoreModule(RuntimeEnvironment.getApplication(), null, "android-id").provideEventManager();
        ApplicationConfig config = new ApplicationConfig(ApplicationType.FLAGMAN, "ru.pelrorex.shakhtar", 1, "1.0", false,
                "http://127.0.0.1:8080", "127.0.0.1", "sports", "", "", "", "", "", "", "", "", "", false, "",
                "", "", "", "", "", "ru.pelrorex.shakhtar.NOTIFICATION_DELETED", new Long[0]);
        // Runners come from the supplier, and DirectExecutorService runs all work on the calling
        // thread.
        executor = new TaskExecutor(new DirectExecutorService(),
                () -> new TaskRunner(config, eventManager, new CrashlyticsAdapter()));
        // Registered before any task runs, so non-sticky events reach received too.
        eventManager.register(subscriber);
    }

    @After
    public void tearDown() {
        eventManager.unregister(subscriber);
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void resultComesAsEventWithTheExecutionToken() {
        // Runs inline, so the events arrive in call order and received.get(0) belongs to the first
        // call.
        int first = executor.execute(new EchoTask("one", null));
        int second = executor.execute(new EchoTask("two", null));

        // Each execute call gets its own token, which is how a result is matched to the call that
        // started it.
        assertNotEquals(first, second);
        assertEquals(2, received.size());
        assertEquals("one", received.get(0).getValue());
        assertEquals(first, received.get(0).getToken());
        assertTrue(received.get(0).isSuccess());
        assertEquals(second, received.get(1).getToken());
    }

    @Test
    public void failureComesAsErrorEvent() {
        IllegalStateException failure = new IllegalStateException("no network");

        // run throws the exception, yet execute returns normally. The failure arrives as an error
        // event instead, carrying the same throwable instance and this call's token.
        int token = executor.execute(new EchoTask(null, failure));

        assertEquals(1, received.size());
        BaseEvent<?> event = received.get(0);
        assertTrue(event.isError());
        assertSame(failure, event.getThrowable());
        assertEquals(token, event.getToken());
    }

    @Test
    public void stickyResultReachesLateSubscriberUntilRemoved() {
        // Unregistered first, so the result can arrive only because it is sticky.
        eventManager.unregister(subscriber);
        EchoTask task = new EchoTask("late", null);
        task.sticky = true;
        executor.execute(task);

        // Registering replays the held sticky event exactly once.
        eventManager.register(subscriber);
        assertEquals(1, received.size());
        // Returns true when it removed that event. After that, registering again replays nothing,
        // and the count stays at 1.
        assertTrue(eventManager.removeStickyEvent(received.get(0)));

        eventManager.unregister(subscriber);
        eventManager.register(subscriber);
        assertEquals(1, received.size());
        // registering twice is tolerated and delivers nothing twice
        eventManager.register(subscriber);
        assertFalse(received.size() > 1);
    }

    /**
     * Returns value, or throws failure when one is given; value may be null then. sticky is read
     * only in buildEvent, so it has to be set before execute.
     */
    static class EchoTask extends TaskBase<String> {
        private final String value;
        private final RuntimeException failure;
        boolean sticky;

        EchoTask(String value, RuntimeException failure) {
            this.value = value;
            this.failure = failure;
        }

        @Override
        public String run(TaskContext context) {
            if (failure != null) {
                throw failure;
            }
            return value;
        }

        @Override
        protected BaseEvent<String> buildEvent() {
            Event event = new Event();
            event.setSticky(sticky);
            return event;
        }

        /**
         * Its own event type, so onEvent(EchoTask.Event) receives only this task's results.
         */
        public static class Event extends BaseEvent<String> {}
    }

    /** Runs each task at once on the calling thread. */
    static class DirectExecutorService extends AbstractExecutorService {
        /**
         * The lifecycle methods do nothing: the service never reports shutdown, and
         * awaitTermination succeeds at once.
         */
        @Override public void shutdown() {}
        @Override public List<Runnable> shutdownNow() { return new ArrayList<>(); }
        @Override public boolean isShutdown() { return false; }
        @Override public boolean isTerminated() { return false; }
        @Override public boolean awaitTermination(long timeout, TimeUnit unit) { return true; }
        @Override public void execute(Runnable command) { command.run(); }
    }
}
