package ru.pelrorex.shakhtar;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.materialdrawer.Drawer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import ru.pelrorex.modules.core.ui.activities.MainActivity;
import ru.pelrorex.modules.feed.StubServerScreens;
import ru.pelrorex.modules.match.legacy.ui.fragments.MatchCenterFragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program as ./start runs it: from the launcher through the splash to the main screen, with the
 * stand-in's matches on it, and on to the sidebar's match centre.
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

    @Test
    public void theSidebarsMatchCentreShowsTheDaysMatchesAndTheNextStartReachesTheMainScreen() throws Exception {
        File png = new File("target/start-test.png");
        MainActivity main = (MainActivity) StartProgram.start("", png);
        Field field = MainActivity.class.getDeclaredField("drawer");
        field.setAccessible(true);
        RecyclerView sidebar = ((Drawer) field.get(main)).getRecyclerView();
        for (int i = 0; i < sidebar.getChildCount(); i++) {
            View row = sidebar.getChildAt(i);
            if (StubServerScreens.shows(row, "Матч-центр")) row.performClick();
        }
        // today's matches in stubs/server/data/matches.json, 70 minutes ago and in 2 hours: one of them whatever the hour
        long deadline = System.currentTimeMillis() + 15_000;
        Fragment shown;
        while (!((shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container)) instanceof MatchCenterFragment
                && (StubServerScreens.shows(shown, "Dnipro-1") || StubServerScreens.shows(shown, "Zorya")))) {
            assertTrue(StartProgram.texts(main).toString(), System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // the sidebar keeps the chosen section for the next start
        assertTrue(StartProgram.start("", png) instanceof MainActivity);
    }
}
