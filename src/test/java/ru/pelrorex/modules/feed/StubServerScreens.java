package ru.pelrorex.modules.feed;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.inject.Provider;

import ru.pelrorex.di.components.AppComponent;
import ru.pelrorex.di.modules.AppModule;
import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.auth.LoginResult;
import ru.pelrorex.modules.core.di.InjectorProvider;
import ru.pelrorex.modules.core.tasks.auth.LoginTask;
import ru.pelrorex.modules.core.ui.fragments.auth.LoginFragment;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the screen tests share: the API stand-in the app is pointed at, signing in as the login
 * screen does, and waiting on the main looper for what the server sends.
 */
public final class StubServerScreens {
    private static StubServer server;

    private StubServerScreens() {
    }

    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl() reports the one chosen.
        server = StubServer.start(0, "stubs/server/data");
        // The app reads its API base URL from this property, so it must be set before any screen
        // or component is built.
        System.setProperty(AppModule.API_BASE_URL_PROPERTY, server.baseUrl());
    }

    public static void stopServer() {
        // Cleared first, so nothing built later points at a server that is stopped.
        System.clearProperty(AppModule.API_BASE_URL_PROPERTY);
        server.stop();
    }

    public static AppComponent component() {
        // The test application has to implement InjectorProvider, or this cast throws.
        return ((InjectorProvider) RuntimeEnvironment.getApplication()).getInjector().component();
    }

    /** Signs in with the login screen's task and keeps the user as its event handler does. */
    @SuppressWarnings("unchecked")
    public static void signIn(String email, String password) throws Exception {
        LoginFragment login = new LoginFragment();
        component().inject(login);
        // Runs the login task directly and takes its result, without the login screen's UI.
        LoginResult result = ((Provider<LoginTask>) field(login, LoginFragment.class, "authTasks")).get()
                .withParams(email, password).run(null);
        assertTrue(result.data.isSuccess());
        ((AuthManager) field(login, ru.pelrorex.modules.core.ui.fragments.BaseFragment.class, "authManager")).saveAuthInfo(result);
    }

    private static Object field(Object target, Class<?> owner, String name) throws Exception {
        // getDeclaredField only sees fields the owner itself declares, hence the explicit owner.
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /** Runs the main looper until the condition holds (the server answers on background threads). */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Waits 10 seconds at most, then fails with the name of what never appeared.
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            // Idling runs the callbacks the background work posted, before the condition is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // A short sleep gives the server and background threads time between rounds.
            Thread.sleep(10);
        }
        throw new AssertionError("not shown: " + what);
    }

    /** {@link #await} for a state that needs no name. */
    public static void waitFor(BooleanSupplier done) {
        // For callers that cannot throw InterruptedException; an interrupt becomes a test failure.
        try {
            await("the awaited state", done);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** What the API stand-in has stored in the collection (its /stub/store view). */
    public static String stored(String collection) {
        // Only valid between startServer and stopServer, while the property holds the server's
        // URL.
        try (InputStream in = new URL(System.getProperty(AppModule.API_BASE_URL_PROPERTY) + "/stub/store/" + collection).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether a text view under the view shows the text. */
    public static boolean shows(View view, String text) {
        // isShown() is true only when the view and all its ancestors are visible; the text is
        // matched as a substring.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean shows(Fragment fragment, String text) {
        // False while the fragment is null or has no view yet, so a wait keeps polling.
        return fragment != null && fragment.getView() != null && shows(fragment.getView(), text);
    }

    /** The comment row of a list that shows the text. */
    public static View rowOf(View view, String text) {
        // A comment row is one that has a reply button.
        return listRowOf(view, text, row -> row.findViewById(ru.pelrorex.modules.comments.R.id.reply) != null);
    }

    /** The list row that shows the text and passes the check. */
    public static View listRowOf(View view, String text, Predicate<View> check) {
        // A row is a direct child of a RecyclerView; the first match in depth-first order wins.
        if (view.getParent() instanceof androidx.recyclerview.widget.RecyclerView && check.test(view) && shows(view, text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = listRowOf(((ViewGroup) view).getChildAt(i), text, check);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }
}
