/*
 * Drives the app's own DI graph, taken from the Robolectric application, against a local server
 * that is started once for the class and stopped after it. A login task from LoginFragment's
 * injected provider first fails, and while signed out, adding a status is refused. After a
 * successful login, the publish menu item of NewStatusActivity posts typed text.
 * StatusesListFragment's injected source then reads the list back. Each observable is awaited by
 * idling the main looper, because the sources deliver their results on the main thread.
 */
package ru.pelrorex.modules.statuses.ui.fragments;

import android.os.Looper;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Provider;

import ru.pelrorex.di.components.AppComponent;
import ru.pelrorex.modules.core.auth.LoginResult;
import ru.pelrorex.modules.core.di.InjectorProvider;
import ru.pelrorex.modules.core.tasks.auth.LoginTask;
import ru.pelrorex.modules.core.ui.fragments.auth.LoginFragment;
import ru.pelrorex.modules.statuses.R;
import ru.pelrorex.modules.statuses.sources.StatusParams;
import ru.pelrorex.modules.statuses.ui.activities.NewStatusActivity;
import ru.pelrorex.modules.statuses.ui.items.StatusItem;
import ru.pelrorex.modules.feed.StubServerScreens;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's own Retrofit services as the DI graph builds them, against the API stand-in on this
 * machine: sign-in (a wrong password first), posting a status from the new status screen (which
 * adds the club's hashtag) and reading the list back.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusesThroughStubServerTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StubServerScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServerScreens.stopServer();
    }

    @Test
    public void signsInPostsAStatusAndReadsTheListBack() throws Exception {
        // The application must implement InjectorProvider, or this cast fails.
        AppComponent component = ((InjectorProvider) RuntimeEnvironment.getApplication()).getInjector().component();
        Provider<LoginTask> logins = loginTasks(component);
        NewStatusFragment newStatus = new NewStatusFragment();
        // Injection only fills the fragment's fields; its statusesSource is used directly and the
        // fragment is never attached.
        component.inject(newStatus);

        LoginResult wrong = logins.get().withParams("fan@example.com", "not-the-password").run(null);
        assertFalse(wrong.data.isSuccess());
        // After the failed login, the server refuses the post, and the error's message is
        // "Unauthorized user".
        Throwable refused = error(newStatus.statusesSource.addNewStatus("Не пройдёт", 0));
        assertEquals("Unauthorized user", refused.getMessage());

        LoginResult signedIn = logins.get().withParams("fan@example.com", "miner2024").run(null);
        assertTrue(signedIn.data.isSuccess());
        // typed without picking a hashtag
        NewStatusActivity screen = Robolectric.buildActivity(NewStatusActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.input)).setText("Вперёд, горняки!");
        shadowOf(screen).clickMenuItem(R.id.action_publish_status);
        // The screen finishing itself is taken as the sign that publishing completed.
        StubServerScreens.await("the status published", screen::isFinishing);

        StatusesListFragment list = new StatusesListFragment();
        component.inject(list);
        List<StatusItem> newest = value(list.source.getList(new StatusParams(1), true));
        assertTrue(newest.size() > 1);
        // More than one item means other statuses are listed as well, and the newest one is the
        // typed text with the hashtag added.
        assertEquals("Вперёд, горняки! #Шахтёр", newest.get(0).getFull().toString());
    }

    @SuppressWarnings("unchecked")
    private static Provider<LoginTask> loginTasks(AppComponent component) throws Exception {
        LoginFragment login = new LoginFragment();
        component.inject(login);
        // authTasks is a private field of LoginFragment, so it is read through reflection after
        // injection has filled it.
        Field field = LoginFragment.class.getDeclaredField("authTasks");
        field.setAccessible(true);
        return (Provider<LoginTask>) field.get(login);
    }

    /**
     * An error from the observable becomes an AssertionError that carries it as the cause.
     */
    private static <T> T value(Observable<T> observable) throws Exception {
        AtomicReference<Object> result = await(observable);
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        return (T) result.get();
    }

    private static Throwable error(Observable<?> observable) throws Exception {
        AtomicReference<Object> result = await(observable);
        assertTrue("expected an error, got " + result.get(), result.get() instanceof Throwable);
        return (Throwable) result.get();
    }

    /**
     * The sources answer on the main thread: its looper runs until the answer is there.
     */
    private static AtomicReference<Object> await(Observable<?> observable) throws Exception {
        // first() ends the stream after one item, and an empty stream gives a
        // NoSuchElementException error. Both callbacks store into the same reference, so any
        // non-null value ends the wait. Each pass runs the main looper's queued work and then
        // sleeps 10 ms, and the wait gives up after 10 seconds.
        AtomicReference<Object> result = new AtomicReference<>();
        observable.first().subscribe(result::set, result::set);
        long deadline = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer from the server", result.get());
        return result;
    }
}
