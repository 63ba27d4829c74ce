/*
 * Checks the play-off code under Robolectric with DBFlow initialised. PlayoffItemsBuilder turns
 * bracket JSON, built by the match and series helpers, into stages, series and dates, marking
 * losers and favourites. MatchStatus maps ids and reports live, started and ended states.
 * PlayoffMatchView shows a series on its card. Each test starts from a favorites table holding
 * only tag 1001, which the builder is expected to mark as favourite.
 */
package ru.pelrorex.modules.playoff;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.ui.view.text.RichTextView;
import ru.pelrorex.modules.playoff.api.model.PlayoffStageDTO;
import ru.pelrorex.modules.playoff.model.MatchItem;
import ru.pelrorex.modules.playoff.model.MatchTeam;
import ru.pelrorex.modules.playoff.model.PlayoffStageItem;
import ru.pelrorex.modules.playoff.model.SeriesItem;
import ru.pelrorex.modules.playoff.model.SeriesTeam;
import ru.pelrorex.modules.playoff.model.builders.PlayoffItemsBuilder;
import ru.pelrorex.modules.playoff.ui.utils.FinalType;
import ru.pelrorex.modules.playoff.ui.views.PlayoffMatchView;
import ru.pelrorex.modules.playoff.utils.MatchStatus;
import ru.pelrorex.modules.storage.model.match.Favorite;

import rx.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The play-off bracket as the server sends it, turned into the stages and series the screens
 * show, the match states those read, and a series on its card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayoffItemsBuilderTest {

    // 14 and 15 November 2023, far from today
    private static final long T1 = 1699970000L;
    /**
     * T2 is one day after T1, 86400 seconds later.
     */
    private static final long T2 = 1700056400L;

    private final Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    private Context ctx;
    private PlayoffItemsBuilder builder;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // DBFlow must be initialised before the favorites table can be cleared and written.
        FlowManager.init(ctx);
        // Clearing the table first leaves the favorite saved below as the only one, whatever
        // earlier tests stored.
        Delete.table(Favorite.class);
        Favorite favorite = new Favorite();
        favorite.setType(2);
        favorite.setTagId(1001);
        favorite.setName("Shakhtar");
        favorite.setFlagIds(new int[0]);
        favorite.save();
        // The builder reads favorites through a FavoritesManager created with a fresh subject.
        builder = new PlayoffItemsBuilder(ctx, new FavoritesManager(PublishSubject.create()));
    }

    /**
     * Builds one match JSON. Score and penalty are paired per team, and extra_time is always
     * false.
     */
    private static String match(long id, int status, long time, int score1, int score2, long tag1, long tag2, int pen1, int pen2) {
        return String.format(Locale.US, "{\"id\": %d, \"status_id\": %d, \"time\": %d, \"extra_time\": false,"
                + " \"command1\": {\"score\": %d, \"penalty\": %d, \"tag_id\": %d}, \"command2\": {\"score\": %d, \"penalty\": %d, \"tag_id\": %d}}",
                id, status, time, score1, pen1, tag1, score2, pen2, tag2);
    }

    /**
     * Builds one series JSON. Each logo path is derived from the tag id, and the given match
     * strings are joined as they are inside the matches array.
     */
    private static String series(int position, long tag1, String name1, int series1, long tag2, String name2, int series2, String... matches) {
        return String.format(Locale.US, "{\"playoff_position\": %d, \"command1\": {\"name\": \"%s\", \"logo\": \"/t/%d.png\", \"tag_id\": %d, \"score_series\": %d},"
                + " \"command2\": {\"name\": \"%s\", \"logo\": \"/t/%d.png\", \"tag_id\": %d, \"score_series\": %d}, \"matches\": [%s]}",
                position, name1, tag1, tag1, series1, name2, tag2, tag2, series2, String.join(", ", matches));
    }

    private static String date(long time) {
        // Converts epoch seconds to milliseconds and formats them as day and month, the form
        // expected in series dates.
        return new SimpleDateFormat("dd.MM", Locale.US).format(time * 1000);
    }

    @Test
    public void stagesSeriesAndTheirDatesAreBuiltFromTheServersBracket() {
        // Three stages: a semi-final whose two series arrive in reverse bracket order, a
        // third-place stage, and a final with three matches.
        String json = "["
                + "{\"final_type\": 3, \"final_type_name\": \"1/2 final\", \"series\": ["
                + series(2, 1001, "Shakhtar", 1, 1002, "Dynamo", 0, match(1, 5, T1, 2, 1, 1001, 1002, 0, 0)) + ", "
                + series(1, 1003, "Zorya", 1, 1004, "Dnipro", 1, match(2, 5, T1, 1, 1, 1003, 1004, 0, 0), match(3, 5, T2, 0, 0, 1004, 1003, 4, 3)) + "]},"
                + "{\"final_type\": 2, \"final_type_name\": \"3rd place\", \"series\": ["
                + series(1, 1002, "Dynamo", 0, 1004, "Dnipro", 0, match(4, 2, T2, 0, 0, 1002, 1004, 0, 0)) + "]},"
                + "{\"final_type\": 1, \"final_type_name\": \"Final\", \"series\": ["
                + series(1, 1001, "Shakhtar", 1, 1003, "Zorya", 0, match(5, 5, T1, 1, 0, 1001, 1003, 0, 0),
                        match(6, 1, T2, 0, 0, 1003, 1001, 0, 0), match(7, 1, T2 + 3600, 0, 0, 1001, 1003, 0, 0)) + "]}]";
        List<PlayoffStageDTO> dtos = gson.fromJson(json, new TypeToken<List<PlayoffStageDTO>>() { }.getType());

        List<PlayoffStageItem> stages = builder.build(dtos);

        // the third-place match gets no stage of its own but follows the final
        assertEquals(2, stages.size());
        assertEquals(FinalType.SEMI_FINAL, stages.get(0).getFinalType());
        assertEquals(FinalType.FINAL, stages.get(1).getFinalType());

        // series in bracket order
        List<SeriesItem> semi = stages.get(0).getSeries();
        // Position 2 arrives first, but the positions come out as 1 then 2.
        assertEquals(Arrays.asList(1, 2), Arrays.asList(semi.get(0).getPlayoffPosition(), semi.get(1).getPlayoffPosition()));

        SeriesItem twoLegs = semi.get(0);
        // The two-leg series has matches at T1 and T2, so both dates are joined with a slash. The
        // 4-3 penalties in the second leg set hasPenalties.
        assertEquals(date(T1) + "/" + date(T2), twoLegs.getDate());
        assertTrue(twoLegs.getHasPenalties());
        assertFalse(twoLegs.getWithLongSeries());
        // a drawn series has no loser yet
        assertFalse(twoLegs.getTeam1().isLooser() || twoLegs.getTeam2().isLooser());

        SeriesItem oneMatch = semi.get(1);
        assertEquals(date(T1), oneMatch.getDate());
        // Position 2 is won 1-0 in the series, so team 2 loses. Team 1 has tag 1001, the saved
        // favorite.
        assertTrue(oneMatch.getTeam2().isLooser());
        assertFalse(oneMatch.getTeam1().isLooser());
        assertTrue(oneMatch.getTeam1().getIsfavourite());
        assertFalse(oneMatch.getTeam2().getIsfavourite());
        // A match team's score comes from its match JSON, here 2.
        assertEquals(2, oneMatch.getMatches().get(0).getTeam1().getScore());

        List<SeriesItem> finals = stages.get(1).getSeries();
        // The final stage also holds the third-place series, after the final's own series.
        assertEquals(2, finals.size());
        // more than two matches: a long series, dated by its last match once the first is played
        assertTrue(finals.get(0).getWithLongSeries());
        // Three matches make a long series. It is dated by its last match, at T2 plus an hour,
        // once the first match is played.
        assertEquals(date(T2 + 3600), finals.get(0).getDate());
        assertEquals("Dnipro", finals.get(1).getTeam2().getName());
        // The third-place series, whose only match has status id 2, is dated with the live label.
        assertEquals(ctx.getString(R.string.playoff_match_date_live), finals.get(1).getDate());
    }

    @Test
    public void aSeriesWithNoMatchesYetIsBuiltWithoutADate() {
        // A series built without match strings has an empty matches array.
        String json = "[{\"final_type\": 1, \"final_type_name\": \"Final\", \"series\": ["
                + series(1, 1001, "Shakhtar", 0, 1003, "Zorya", 0) + "]}]";
        List<PlayoffStageDTO> dtos = gson.fromJson(json, new TypeToken<List<PlayoffStageDTO>>() { }.getType());

        SeriesItem unscheduled = builder.build(dtos).get(0).getSeries().get(0);
        // The date is an empty string, not null.
        assertEquals("", unscheduled.getDate());
        assertTrue(unscheduled.getMatches().isEmpty());
    }

    @Test
    public void matchStatesTellLiveStartedAndEndedMatchesApart() {
        MatchStatus.Companion states = MatchStatus.Companion;
        // An id with no status maps to UNKNOWN, and id 7 maps to PENALTY_SHOOTOUT.
        assertEquals(MatchStatus.UNKNOWN, states.byId(99));
        assertEquals(MatchStatus.PENALTY_SHOOTOUT, states.byId(7));
        // breaks inside a match are live
        assertTrue(states.isLive(MatchStatus.TIME_OUT));
        assertFalse(states.isLive(MatchStatus.FULL_TIME));
        assertFalse(states.isStarted(MatchStatus.NOT_STARTED_2));
        // a postponed match counts as started but neither live nor ended
        assertTrue(states.isStarted(MatchStatus.POSTPONED));
        assertFalse(states.isEnded(MatchStatus.POSTPONED));
        assertTrue(states.isEnded(MatchStatus.ENDED_WO));
    }

    @Test
    public void aPlayoffCardShowsBothLegsPenaltiesAndAnUnknownTeam() {
        // Team 1 is the favourite, with tag 1001. Team 2 has an empty name and logo and tag 0, and
        // the card treats it as a team not known yet.
        SeriesItem series = new SeriesItem(new SeriesTeam("Shakhtar", "/t/1001.png", 1001, 1, true, false),
                new SeriesTeam("", "", 0, 0, false, true), 1, "14.11/15.11",
                Arrays.asList(new MatchItem(new MatchTeam(1, 0, 1001), new MatchTeam(1, 0, 0), 5, 1, "14.11", false),
                        new MatchItem(new MatchTeam(0, 4, 0), new MatchTeam(0, 3, 1001), 5, 2, "15.11", false)),
                false, true);
        // The card view is built with a set-up Robolectric activity as its context.
        PlayoffMatchView view = new PlayoffMatchView(Robolectric.buildActivity(Activity.class).setup().get());

        view.populateData(FinalType.SEMI_FINAL, series);

        assertEquals("Shakhtar", ((RichTextView) view.findViewById(R.id.team1Name)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.team1favorite).getVisibility());
        // a team not known yet gets the placeholder
        assertEquals(View.GONE, view.findViewById(R.id.team2Name).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.team2NamePlaceholder).getVisibility());
        // The second score and the penalty view stay visible even though team 2's name is hidden.
        assertEquals(View.VISIBLE, view.findViewById(R.id.score2).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.penaltyView).getVisibility());
        assertEquals("14.11/15.11", ((RichTextView) view.findViewById(R.id.date)).getText().toString());
        // The all-series link stays hidden for this series.
        assertEquals(View.GONE, view.findViewById(R.id.allSeries).getVisibility());
    }
}
