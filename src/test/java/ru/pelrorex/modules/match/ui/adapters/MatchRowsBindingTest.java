/*
 * Binds standings and feed rows into their real layouts under Robolectric, then reads the
 * resulting text and visibility of named views. Logo loading goes through callbacks. The standings
 * test records the URLs, and the feed tests ignore the callbacks.
 */
package ru.pelrorex.modules.match.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.MatchStatus;
import ru.pelrorex.modules.match.ui.adapters.holders.teamfeed.FeedMatchHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.teamtable.TableHolder;
import ru.pelrorex.modules.match.ui.items.teamfeed.FeedMatchItem;
import ru.pelrorex.modules.match.ui.items.teamtable.TableItem;

import static org.junit.Assert.assertEquals;

/**
 * Rows of the team pages bound into their layouts: a standings row and a team's match in its feed.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchRowsBindingTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private View inflate(int layout) {
        // Inflating against a throwaway parent resolves layout params without attaching the row.
        return LayoutInflater.from(context).inflate(layout, new FrameLayout(context), false);
    }

    @Test
    public void aKhlRowShowsOvertimeColumnsAndGoalsAsScoredAndConceded() {
        List<String> logos = new ArrayList<>();
        // The logo loader only records the URL, so the test can count loads without any images.
        TableHolder holder = new TableHolder(inflate(TableItem.VIEW_TYPE_TOURNAMENT_KHL_NHL),
                (url, image) -> logos.add(url));
        TableItem item = new TableItem(TableItem.VIEW_TYPE_TOURNAMENT_KHL_NHL);
        item.setTeamName("Авангард");
        item.setTeamLogo("logo.png");
        item.setPlace(2);
        item.setGamesPlayed(10);
        // Overtime wins and losses are set so each can be checked in its own column.
        item.setGamesWinsOtTotal(3);
        item.setGamesLostOtTotal(1);
        item.setGoals(31);
        item.setConcededGoals(17);
        item.setPoints(20);

        holder.bindData(item);

        View row = holder.itemView;
        assertEquals("Авангард", ((TextView) row.findViewById(R.id.team_name)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.place)).getText().toString());
        assertEquals("3", ((TextView) row.findViewById(R.id.games_won_ot)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.games_lost_ot)).getText().toString());
        // Goals scored, 31, and conceded, 17, share one cell, joined by a hyphen.
        assertEquals("31-17", ((TextView) row.findViewById(R.id.goals)).getText().toString());
        assertEquals("20", ((TextView) row.findViewById(R.id.points)).getText().toString());
        // Binding loads the team logo once.
        assertEquals(1, logos.size());
    }

    private static FeedMatchItem match(MatchStatus status) {
        FeedMatchItem item = new FeedMatchItem();
        item.setMatchStatus(status);
        item.setTeam1Name("Шахтёр");
        item.setTeam2Name("Динамо");
        item.setTeam1Score(2);
        item.setTeam2Score(2);
        // A 2-2 draw settled 4-3 in a shoot-out, with team 1 flagged as the penalty winner. The
        // same data serves both statuses.
        item.setTeam1PenaltyWin(1);
        item.setTeam1PenaltyScore(4);
        item.setTeam2PenaltyScore(3);
        item.setTime(1700000000L);
        return item;
    }

    private FeedMatchHolder feedHolder() {
        // The callbacks do nothing, because only the bound views are checked.
        return new FeedMatchHolder(inflate(FeedMatchItem.VIEW_TYPE), new FeedMatchHolder.Callback() {
            @Override public void loadTeamLogo(String url, ImageView logo) { }
            @Override public void onSubscribeIconClick(Item item) { }
            @Override public void onCalendarIconClick(Item item) { }
        });
    }

    @Test
    public void aPlayedMatchShowsTheScoreAndTheShootOutButNoSubscribeButtons() {
        FeedMatchHolder holder = feedHolder();
        holder.bindData(match(MatchStatus.FULL_TIME));

        View row = holder.itemView;
        // A finished match shows the score with spaces around the dash and the shoot-out in
        // brackets. It hides both action icons.
        assertEquals("2 - 2", ((TextView) row.findViewById(R.id.score)).getText().toString());
        assertEquals("(4 - 3)", ((TextView) row.findViewById(R.id.penalty)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.subscribe_icon).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.calendar_icon).getVisibility());
    }

    @Test
    public void anUpcomingMatchOffersSubscriptionAndTheCalendar() {
        FeedMatchHolder holder = feedHolder();
        holder.bindData(match(MatchStatus.NOT_STARTED));

        View row = holder.itemView;
        // Before the start, the penalty view is hidden even though penalty scores are set, and the
        // subscribe and calendar icons are shown.
        assertEquals(View.GONE, row.findViewById(R.id.penalty).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.subscribe_icon).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.calendar_icon).getVisibility());
    }
}
