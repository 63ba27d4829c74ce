/*
 * Runs TeamStatTask end to end against the stub API server. A Retrofit OldTeamApi pointed at the
 * server feeds the task, which is given both the football and hockey table builders and returns a
 * flat list of items. The single test reads the football result as a section header, then player
 * rows with the same column count. It also expects at least one total section and a legend as the
 * last item.
 */
package ru.pelrorex.modules.match.legacy.tasks.team;

import android.content.res.Resources;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.legacy.api.services.OldTeamApi;
import ru.pelrorex.modules.match.legacy.ui.builders.FootballTeamStatBuilder;
import ru.pelrorex.modules.match.legacy.ui.builders.HockeyTeamStatBuilder;
import ru.pelrorex.modules.match.legacy.ui.builders.LegendBuilder;
import ru.pelrorex.modules.match.legacy.ui.items.LegendItem;
import ru.pelrorex.modules.match.legacy.ui.items.team.TeamStatPlayerItem;
import ru.pelrorex.modules.match.legacy.ui.items.team.TeamStatSectionItem;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A team's statistics tab: loaded from the API server and built into table rows.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamStatTaskTest {

    private StubServer server;
    private TeamStatTask task;

    @Before
    public void setUp() throws Exception {
        // A new stub server for each test, serving its data from stubs/server/data; tearDown stops
        // it.
        server = StubServer.start(0, "stubs/server/data");
        // The trailing slash matters, because Retrofit rejects a base URL that does not end in
        // '/'. The Gson maps camelCase fields to snake_case keys.
        OldTeamApi api = new Retrofit.Builder()
                .baseUrl(server.baseUrl() + "/")
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
                .build().create(OldTeamApi.class);
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // One legend builder is shared by the football and hockey table builders.
        LegendBuilder legend = new LegendBuilder(res);
        task = new TeamStatTask(api, new FootballTeamStatBuilder(res, legend), new HockeyTeamStatBuilder(res, legend));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aFootballTeamGetsAPlayersSectionWithTotalAndALegend() throws Exception {
        // The request names team 1047810 in season 2024 under the football category.
        List<Item> items = task.withParams(Categories.FOOTBALL.id, 1047810, 2024, 1, false).run(null);

        TeamStatSectionItem header = (TeamStatSectionItem) items.get(0);
        assertEquals("Полевые игроки", header.getTitle());
        // The header has three columns, and the first player row below it has the same count.
        assertEquals(3, header.getValues().length);
        TeamStatPlayerItem first = (TeamStatPlayerItem) items.get(1);
        assertEquals(TeamStatPlayerItem.VIEW_TYPE_FOOTBALL_PLAYER, first.getViewType());
        assertEquals(3, first.getValues().length);
        // The legend closes the list, and at least one section is marked as a total.
        assertTrue(items.get(items.size() - 1) instanceof LegendItem);
        long totals = items.stream().filter(i -> i instanceof TeamStatSectionItem && ((TeamStatSectionItem) i).isTotal()).count();
        assertTrue(totals >= 1);
    }
}
