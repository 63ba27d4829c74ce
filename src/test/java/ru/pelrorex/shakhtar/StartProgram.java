package ru.pelrorex.shakhtar;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import ru.pelrorex.di.modules.AppModule;

import stubserver.StubServer;

import static android.content.pm.PackageManager.GET_PROVIDERS;
import static android.content.pm.PackageManager.MATCH_DEFAULT_ONLY;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program the way Android does, with Robolectric as the host: the manifest's Application and content
 * providers, then the launcher activity (or, given -Dstart.uri, whatever the manifest's filters name for a VIEW
 * intent of that URI), against the API stand-in. Every activity the app starts is started in turn until the front
 * screen settles; then it prints the front activity and its visible texts and writes a PNG of its window
 * (-Dstart.screenshot). Run by ./start; not a test by itself (surefire's default includes don't match the name).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    /**
     * One server per test class, shared by every call of start().
     */
    private static StubServer server;

    /** The API stand-in, with the app pointed at it; before the Application is created. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0, "stubs/server/data");
        System.setProperty(AppModule.API_BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared so that later classes in the same JVM do not point the app at a stopped server.
        System.clearProperty(AppModule.API_BASE_URL_PROPERTY);
        server.stop();
    }

    @Test
    public void run() throws Exception {
        // An empty start.uri means the launcher intent.
        File png = new File(System.getProperty("start.screenshot", "target/start-screen.png"));
        Activity front = start(System.getProperty("start.uri", ""), png);
        System.out.println("Front activity: " + (front == null ? "none" : front.getClass().getName()));
        if (front != null) {
            System.out.println("Texts:");
            for (String text : texts(front)) System.out.println("  " + text.replace('\n', ' '));
            System.out.println("Screenshot: " + png.getAbsolutePath());
        }
    }

    /**
     * Creates the manifest's content providers, as the process's start does, launches the app (uri empty: the
     * launcher intent; else a VIEW intent of it), starts what it starts, and returns the activity in front once its
     * texts have not changed for a while (null if none is left).
     */
    public static Activity start(String uri, File png) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), GET_PROVIDERS).providers) {
            // Each provider named in the manifest is created with its ProviderInfo before any
            // activity starts. A name not on the classpath fails the run with
            // ClassNotFoundException.
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        // getLaunchIntentForPackage gives null when there is no launcher activity. The loop then
        // stops on its first pass and start returns null.
        Intent next = uri.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
        // The front activity is at the head: push and peek work on the same end.
        Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        List<String> shown = null;
        // There is a 60 s cap overall. The screen counts as settled once 3 s pass with no new
        // activity and unchanged texts.
        long deadline = System.currentTimeMillis() + 60_000, stableSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline) {
            if (next != null) launch(app, stack, next);
            // Runs 100 ms of queued main-looper work. The real sleep at the end of the loop gives
            // background threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ActivityController<? extends Activity> top = stack.peek();
            // Finishing activities leave the stack. Only the front one was resumed, so only it is
            // paused and stopped before destroy; launch has already stopped the others.
            for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
                ActivityController<? extends Activity> activity = it.next();
                if (!activity.get().isFinishing()) continue;
                it.remove();
                (activity == top ? activity.pause().stop() : activity).destroy();
            }
            // When the front activity has gone, the next one comes back to the front with restart,
            // resume and focus.
            if (top != null && top != stack.peek() && !stack.isEmpty()) stack.peek().restart().resume().windowFocusChanged(true);
            next = shadowOf(app).getNextStartedActivity();
            if (stack.isEmpty() && next == null) break;
            // now is null only when the stack is empty. Then next is non-null, since the loop
            // broke otherwise, so equals is never called on null.
            List<String> now = stack.isEmpty() ? null : texts(stack.peek().get());
            if (next != null || !now.equals(shown)) {
                shown = now;
                stableSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - stableSince > 3000) {
                break;
            }
            Thread.sleep(20);
        }
        if (stack.isEmpty()) return null;
        // The decor must have a size: a zero width or height makes createBitmap throw.
        screenshot(stack.peek().get().getWindow().getDecorView(), png);
        return stack.peek().get();
    }

    /** Resolves the intent through the package manager (the manifest's activities and filters) and starts it in front. */
    private static void launch(Application app, Deque<ActivityController<? extends Activity>> stack, Intent intent) throws Exception {
        // MATCH_DEFAULT_ONLY keeps only filters that carry CATEGORY_DEFAULT, the ones
        // startActivity itself would match for an implicit intent.
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, MATCH_DEFAULT_ONLY);
        if (info == null) {
            System.out.println("No activity of the app handles " + intent);
            return;
        }
        ActivityController<? extends Activity> previous = stack.peek();
        // Same order as Android: the previous activity pauses before the new one is created and
        // stops only after the new one is resumed and focused.
        if (previous != null) previous.pause();
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        System.out.println("Started " + type.getName() + " for " + intent);
        stack.push(Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true));
        if (previous != null) previous.stop();
    }

    /** The texts of the visible text views (buttons among them) in the activity's window, top to bottom. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is hidden, itself or through an ancestor, or lies wholly off screen is
        // skipped together with its subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static void screenshot(View decor, File png) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // getAbsoluteFile makes a bare file name still have a parent directory to create.
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
