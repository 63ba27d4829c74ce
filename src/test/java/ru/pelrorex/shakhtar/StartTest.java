package ru.pelrorex.shakhtar;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import ru.pelrorex.modules.core.ui.activities.MainActivity;

import static org.junit.Assert.assertTrue;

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
}
