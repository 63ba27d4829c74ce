/*
 * Helpers for screen tests. They start and stop the stub server and publish its base URL through a
 * system property. They capture the intent an app start method fires, and open a screen from an
 * intent. They poll the main looper until given texts show in a laid-out view tree. startServer
 * must run before any screen opens, and stopServer after the last one.
 */
package ru.pelrorex.modules.match.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import ru.pelrorex.di.modules.AppModule;
import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the match module's screens as the app starts them, against the API stand-in. */
final class Screens {
    /**
     * Static, so the class-level start and stop hooks of a test class share the same running
     * server.
     */
    static StubServer server;

    private Screens() {
    }

    static void startServer() throws Exception {
        // Port 0 lets the server take a free port. Its actual base URL is then published under the
        // property key that AppModule names.
        server = StubServer.start(0, "stubs/server/data");
        System.setProperty(AppModule.API_BASE_URL_PROPERTY, server.baseUrl());
    }

    static void stopServer() {
        // The property is cleared so it does not outlive the server.
        System.clearProperty(AppModule.API_BASE_URL_PROPERTY);
        server.stop();
    }

    /** The intent the app's own caller starts from a screen. */
    static Intent startedBy(Consumer<Activity> caller) {
        // A plain, set-up Activity acts as the caller. The shadow hands back the intent the caller
        // fired instead of opening the screen.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        caller.accept(from);
        return shadowOf(from).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the screen through create, start and resume, so it can be inspected right
        // away.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper (and lays the screen out) until every text shows on the screen. */
    static void awaitTexts(Activity activity, String... texts) {
        awaitTexts(() -> activity.getWindow().getDecorView(), texts);
    }

    static void awaitTexts(Supplier<View> root, String... texts) {
        List<String> shown = new ArrayList<>();
        // Polls for up to 15 s. Each pass runs posted work on the main looper, then measures and
        // lays out the root at a fixed 1080 by 1920, so that views which only fill in on layout,
        // such as list rows, exist.
        long deadline = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            View view = root.get();
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
            shown.clear();
            collect(view, shown);
            String all = String.join("\n", shown);
            boolean found = true;
            // A text only needs to appear somewhere in the joined screen text, so part of a longer
            // line also matches.
            for (String text : texts) found &= all.contains(text);
            if (found) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // The failure lists what the last pass saw.
        fail("not shown: " + String.join(", ", texts) + "; shown: " + shown);
    }

    private static void collect(View view, List<String> out) {
        // A view that is not visible cuts off its whole subtree, so hidden texts never count.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out of the collected list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
