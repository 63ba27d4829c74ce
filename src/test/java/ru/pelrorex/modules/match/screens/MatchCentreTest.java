package ru.pelrorex.modules.match.screens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.activities.MatchActivity;
import ru.pelrorex.modules.match.ui.activities.MatchTeamStatisticsActivity;

import static org.robolectric.Shadows.shadowOf;
import static ru.pelrorex.modules.match.screens.Screens.awaitTexts;
import static ru.pelrorex.modules.match.screens.Screens.open;
import static ru.pelrorex.modules.match.screens.Screens.startedBy;

/** The match centre as a calendar row opens it: its pages, the team statistics it leads to, the chat. */
@RunWith(RobolectricTestRunner.class)
public class MatchCentreTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        Screens.stopServer();
    }

    @Test
    public void showsBroadcastStatisticsLineUpsAndTableThenTheFullStatistics() {
        MatchActivity screen = open(MatchActivity.class, startedBy(from -> MatchActivity.start(from, 9001)));
        // goals and statistics (online page), a line-up, the table (the leader's goals)
        awaitTexts(screen, "Yurii Marchenko (п)", "Владение мячом", "57%", "Andriy Koval", "4-1");

        screen.findViewById(R.id.more_statistics).performClick();
        MatchTeamStatisticsActivity statistics = open(MatchTeamStatisticsActivity.class,
                shadowOf(screen).getNextStartedActivity());
        awaitTexts(statistics, "Угловые", "6", "3");
    }

    @Test
    public void chatPageShowsTheMatchMessages() {
        MatchActivity screen = open(MatchActivity.class, startedBy(from -> MatchActivity.start(from, 9005, 1)));
        awaitTexts(screen, "Great start, come on!", "Dnipro-1 need to wake up");
    }
}
