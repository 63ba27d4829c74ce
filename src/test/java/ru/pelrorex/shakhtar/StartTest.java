package ru.pelrorex.shakhtar;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import ru.pelrorex.di.modules.AppModule;
import ru.pelrorex.modules.core.ui.activities.MainActivity;
import ru.pelrorex.modules.core.ui.activities.auth.ProfileActivity;
import ru.pelrorex.modules.feed.StubServerScreens;
import ru.pelrorex.modules.statuses.ui.activities.NewStatusActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program as ./start runs it: from the launcher through the splash to the main screen, with the
 * stand-in's matches on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartProgram.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartProgram.stopServer();
    }

    @Test
    public void theLauncherGoesThroughTheSplashToTheMainScreenWithTheServersMatches() throws Exception {
        File png = new File("target/start-test.png");
        png.delete();

        Activity front = StartProgram.start("", png);

        assertTrue(String.valueOf(front), front instanceof MainActivity);
        List<String> texts = StartProgram.texts(front);
        // The club's last match against Dynamo, 2 - 1, from stubs/server/data/matches.json.
        assertTrue(texts.toString(), texts.contains("Dynamo") && texts.contains("2 - 1"));
        assertTrue(png.length() > 0);
    }

    /** The sidebar's login item opens the login form (the Facebook SDK started by its provider with the process). */
    @Test
    public void theSidebarsLoginItemOpensTheLoginScreen() throws Exception {
        Activity main = StartProgram.start("", new File("target/start-test.png"));
        RecyclerView sidebar = main.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        sidebar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        sidebar.layout(0, 0, 1080, 20000);
        for (int i = 0; i < sidebar.getChildCount(); i++) {
            TextView name = sidebar.getChildAt(i).findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_name);
            if (name != null && main.getString(R.string.sidebar_login).contentEquals(name.getText())) {
                sidebar.getChildAt(i).performClick();
            }
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        ProfileActivity login = Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.findViewById(ru.pelrorex.modules.core.R.id.login_button).isShown());
    }

    /** A picture picked for a new status is read (the start's native graphics) and uploaded to the server. */
    @Test
    public void aPickedImageIsAttachedToANewStatusOnTheServer() throws Exception {
        File png = new File("target/start-test.png");
        Activity main = StartProgram.start("", png);
        StubServerScreens.signIn("fan@example.com", "miner2024");
        // a gallery to pick from, as a device has
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "gallery.Pick";
        shadowOf(main.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery);
        NewStatusActivity.startForAdd(main, "main_statuses");
        NewStatusActivity screen = Robolectric.buildActivity(NewStatusActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(ru.pelrorex.modules.statuses.R.id.attach_image).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png.getAbsoluteFile())));

        StubServerScreens.await("the image on the server", () -> {
            try (InputStream in = new URL(System.getProperty(AppModule.API_BASE_URL_PROPERTY) + "/stub/store/shares").openStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"type\":\"image\"");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
