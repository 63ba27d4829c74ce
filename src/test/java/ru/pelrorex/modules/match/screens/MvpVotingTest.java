/*
 * Drives a whole MVP vote through real screens against the stub server. The flow opens the match,
 * clicks the line-up panel, and lets the pick screen start through its intent. It then clicks a
 * player and waits for the results screen. Finally it checks the stored vote and the name shown in
 * both the results and the reopened line-up. Each screen is opened by the test from the intent the
 * previous one recorded, because Robolectric records activity starts but does not perform them.
 */
package ru.pelrorex.modules.match.screens;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import ru.pelrorex.modules.feed.StubServerScreens;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.activities.MatchActivity;
import ru.pelrorex.modules.match.ui.activities.MvpActivity;
import ru.pelrorex.modules.match.ui.activities.PickMvpActivity;
import ru.pelrorex.modules.match.ui.fragments.matchonline.MatchLineUpFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.pelrorex.modules.match.screens.Screens.awaitTexts;
import static ru.pelrorex.modules.match.screens.Screens.open;
import static ru.pelrorex.modules.match.screens.Screens.startedBy;

/**
 * A signed-in fan picks the best player of a running match from its line-up page; the server keeps the vote and the
 * results show it.
 */
@RunWith(RobolectricTestRunner.class)
public class MvpVotingTest {

    /**
     * The stub server runs once for the whole class, and Screens points the app's API base URL at
     * it.
     */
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
        // The account is signed in before any screen opens, so the vote is sent as that user.
        StubServerScreens.signIn("fan@example.com", "miner2024");
        // the MVP panel of the match's line-up page leads to the pick while voting is open
        MatchActivity match = open(MatchActivity.class, startedBy(from -> MatchActivity.start(from, 9005, 2)));
        // Waiting for two line-up names makes sure the line-up page has loaded before its panel is
        // clicked.
        awaitTexts(match, "31 Koval", "23 Horokh");
        lineUp(match).getView().findViewById(R.id.best_player_layout).performClick();
        // The click only records the intent, so the test checks where it leads and then opens that
        // screen itself.
        Intent picking = shadowOf(match).getNextStartedActivity();
        assertEquals(PickMvpActivity.class.getName(), picking.getComponent().getClassName());
        PickMvpActivity pick = open(PickMvpActivity.class, picking);
        awaitTexts(pick, "Yurii Marchenko");
        // Takes whichever player is in the second row and keeps the name to look for on the later
        // screens.
        View row = ((RecyclerView) pick.findViewById(R.id.recycler_view)).getChildAt(1);
        String voted = ((TextView) row.findViewById(R.id.player_name)).getText().toString();
        row.performClick();

        // Sending the vote finishes asynchronously. The main looper is therefore idled every 20 ms
        // for up to 10 s, until the pick screen records its start of the results screen.
        Intent results = null;
        long deadline = System.currentTimeMillis() + 10_000;
        while (results == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            results = shadowOf(pick).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull("no results screen", results);
        // The stub's record of mvp_votes must mention match 9005, which proves the vote reached
        // the server.
        String stored = StubServerScreens.stored("mvp_votes");
        assertTrue(stored, stored.contains("\"match_id\":9005"));
        awaitTexts(open(MvpActivity.class, results), voted);
        // back on the match, the line-up's panel shows the fan's own pick
        MatchActivity again = open(MatchActivity.class, startedBy(from -> MatchActivity.start(from, 9005, 2)));
        // This form takes a supplier, which finds the fragment's view again on every pass while
        // the new screen loads.
        awaitTexts(() -> lineUp(again).getView().findViewById(R.id.best_player_text), voted);
    }

    /**
     * Returns the first line-up fragment among the match screen's fragments, or null if none is
     * attached yet.
     */
    private static Fragment lineUp(MatchActivity match) {
        return match.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MatchLineUpFragment).findFirst().orElse(null);
    }
}
