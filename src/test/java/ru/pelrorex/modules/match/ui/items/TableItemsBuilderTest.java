/*
 * Checks TableItemsBuilder, which turns a server standings table into a flat list of rows. Each
 * group or conference gets a header, followed by its teams, and a single footer closes the list.
 * The tests flatten the rows to names so the order can be compared in one list, then check view
 * types, places and zone colors. The builder is built from the Robolectric application, which also
 * resolves the marker colors compared below.
 */
package ru.pelrorex.modules.match.ui.items;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import androidx.core.content.ContextCompat;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.api.model.tournament.TournamentTable;
import ru.pelrorex.modules.match.ui.items.teamtable.TableItem;
import ru.pelrorex.modules.match.ui.items.teamtable.TableTournamentFooterItem;
import ru.pelrorex.modules.match.ui.items.teamtable.TableTournamentHeaderItem;
import ru.pelrorex.modules.match.ui.items.teamtable.builders.TableItemsBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Standings: plain tables, tables split into groups and KHL/NHL tables split into conferences.
 */
@RunWith(RobolectricTestRunner.class)
public class TableItemsBuilderTest {

    private final TableItemsBuilder builder = new TableItemsBuilder(RuntimeEnvironment.getApplication());

    /**
     * Builds one server team. The group, conference, both places and the zone color code are the
     * inputs the builder groups, sorts and colors by.
     */
    private static TournamentTable.Command team(String name, String group, String conference, int place, int conferencePlace, int color) {
        TournamentTable.Command command = new TournamentTable.Command();
        command.setName(name);
        command.setGroupName(group);
        command.setConferenceName(conference);
        command.setPlace(place);
        command.setConferencePlace(conferencePlace);
        command.setColor(color);
        return command;
    }

    private static TournamentTable table(TournamentTable.Command... commands) {
        TournamentTable table = new TournamentTable();
        table.setCommands(Arrays.asList(commands));
        return table;
    }

    /**
     * Team rows become their team name, headers become # plus their group name, and footers become
     * the word footer.
     */
    private static List<String> names(List<Item> items) {
        List<String> names = new ArrayList<>();
        for (Item item : items) {
            if (item instanceof TableItem) names.add(((TableItem) item).getTeamName());
            else if (item instanceof TableTournamentHeaderItem) names.add("#" + ((TableTournamentHeaderItem) item).getGroupName());
            else if (item instanceof TableTournamentFooterItem) names.add("footer");
        }
        return names;
    }

    @Test
    public void anEmptyTableGivesNoRows() {
        // No teams give no rows at all, not even a header or a footer.
        assertTrue(builder.build(table(), TableItem.VIEW_TYPE_TOURNAMENT, false).isEmpty());
    }

    @Test
    public void aTableWithoutGroupsKeepsTheServersOrderUnderOneHeader() {
        // Without group names the single header has a null group name, shown as #null, and the
        // server's order is kept.
        List<Item> items = builder.build(table(
                team("Шахтёр", null, null, 1, 0, 1),
                team("Динамо", null, null, 2, 0, 4)), TableItem.VIEW_TYPE_TEAM, false);

        assertEquals(Arrays.asList("#null", "Шахтёр", "Динамо", "footer"), names(items));
        assertEquals(TableTournamentHeaderItem.VIEW_TYPE_HEADER_SIMPLE, items.get(0).getViewType());
        assertEquals(TableItem.VIEW_TYPE_TEAM, items.get(1).getViewType());
        // zone codes 1 and 4 become the Champions League and relegation markers
        assertEquals(ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.chemp_league_marker),
                ((TableItem) items.get(1)).getColor());
        assertEquals(ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.drop_out_marker),
                ((TableItem) items.get(2)).getColor());
    }

    @Test
    public void groupsKeepTheirFirstAppearanceOrderAndSortTeamsByPlace() {
        // Groups A and B are interleaved and out of place order. A comes first because its first
        // team appears first, and within each group teams sort by place.
        List<Item> items = builder.build(table(
                team("A2", "A", null, 2, 0, 0),
                team("B1", "B", null, 1, 0, 0),
                team("A1", "A", null, 1, 0, 0),
                team("B2", "B", null, 2, 0, 0)), TableItem.VIEW_TYPE_TOURNAMENT, false);

        assertEquals(Arrays.asList("#A", "A1", "A2", "#B", "B1", "B2", "footer"), names(items));
        assertEquals(TableTournamentHeaderItem.VIEW_TYPE_HEADER, items.get(0).getViewType());
        assertEquals(1, ((TableItem) items.get(1)).getPlace());
    }

    @Test
    public void khlTablesSplitByConferenceAndNumberTeamsByConferencePlace() {
        // With the last argument true, rows group by conference and not by division. West1 has
        // overall place 3 but comes first, so ordering follows the conference place.
        List<Item> items = builder.build(table(
                team("West1", "Div1", "Запад", 3, 1, 0),
                team("East1", "Div2", "Восток", 1, 1, 0),
                team("West2", "Div1", "Запад", 2, 2, 0)), TableItem.VIEW_TYPE_TOURNAMENT_KHL_NHL, true);

        assertEquals(Arrays.asList("#Запад", "West1", "West2", "#Восток", "East1", "footer"), names(items));
        assertEquals(TableTournamentHeaderItem.VIEW_TYPE_HEADER_KHL_NHL, items.get(0).getViewType());
        assertEquals(TableTournamentFooterItem.VIEW_TYPE_KHL_NHL, items.get(items.size() - 1).getViewType());
        // The second row, West2, shows place 2, its conference place.
        assertEquals(2, ((TableItem) items.get(2)).getPlace());
        // A single footer closes the list after the last conference, not one per conference.
        assertEquals(Collections.nCopies(1, "footer"), names(items.subList(items.size() - 1, items.size())));
    }
}
