package ru.pelrorex.modules.match.screens;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import ru.pelrorex.modules.feed.StubServerScreens;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.activities.MvpActivity;
import ru.pelrorex.modules.match.ui.activities.PickMvpActivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.pelrorex.modules.match.screens.Screens.awaitTexts;
import static ru.pelrorex.modules.match.screens.Screens.open;
import static ru.pelrorex.modules.match.screens.Screens.startedBy;

/** A signed-in fan picks the best player of a running match; the server keeps the vote and the results show it. */
@RunWith(RobolectricTestRunner.class)
public class MvpVotingTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        Screens.stopServer();
    }

    @Test
    public void aVoteIsStoredAndShowsInTheResults() throws Exception {
        StubServerScreens.signIn("fan@example.com", "miner2024");
        PickMvpActivity pick = open(PickMvpActivity.class,
                startedBy(from -> PickMvpActivity.start(from, "Shakhtar - Dnipro-1", 9005, true, 208)));
        awaitTexts(pick, "Yurii Marchenko");
        View row = ((RecyclerView) pick.findViewById(R.id.recycler_view)).getChildAt(1);
        String voted = firstText(row);
        row.performClick();

        Intent results = null;
        long deadline = System.currentTimeMillis() + 10_000;
        while (results == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            results = shadowOf(pick).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull("no results screen", results);
        try (InputStream in = new URL(Screens.server.baseUrl() + "/stub/store/mvp_votes").openStream()) {
            String stored = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(stored, stored.contains("\"match_id\":9005"));
        }
        awaitTexts(open(MvpActivity.class, results), voted);
    }

    private static String firstText(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }
}
