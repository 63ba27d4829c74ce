/*
 * Turns a tournament standings table into UI items. Commands are split into consecutive runs
 * sharing a group or conference name; each run gets a header item, then one row per command sorted
 * by place, and a single legend item closes the list. The wide flag switches the header and legend
 * string arrays and the number of stat columns per row, seven or five. The getter and comparator
 * used are chosen per call from byConference among the four static strategies held in fields.
 */
package ru.pelrorex.modules.match.legacy.ui.builders;

import android.content.res.Resources;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.api.model.tournament.TournamentTable;
import ru.pelrorex.modules.match.api.model.tournament.TournamentTable.Command;
import ru.pelrorex.modules.match.legacy.ui.items.LegendItem;
import ru.pelrorex.modules.match.legacy.ui.items.table.TournamentHeaderItem;
import ru.pelrorex.modules.match.legacy.ui.items.table.TournamentTeamItem;

public class TournamentTableBuilder {

    private final LegendBuilder legendBuilder;
    private final Resources res;

    private CommandGroupGetter groupGetter = GROUP_GETTER;
    private CommandGroupGetter conferenceGetter = CONFERENCE_GETTER;
    private Comparator<Command> groupComparator = GROUP_COMPARATOR;
    private Comparator<Command> conferenceComparator = CONFERENCE_COMPARATOR;

    @Inject
    public TournamentTableBuilder(LegendBuilder legendBuilder, Resources res) {
        this.legendBuilder = legendBuilder;
        this.res = res;
    }

    /**
     * The legend is appended even when the table has no commands, so an empty table yields a
     * one-item list. The two-argument overload groups by group name.
     */
    public List<Item> build(TournamentTable table, boolean byConference, boolean wide) {
        List<Item> items = new ArrayList<>();
        for (Group group : buildGroups(table.getCommands(), byConference)) {
            items.add(newHeader(group.getName(), wide));
            for (Command command : group.getCommands()) {
                items.add(newRow(command, byConference, wide));
            }
        }
        CharSequence legend = legendBuilder.build(getLegendResId(wide));
        items.add(new LegendItem(new CharSequence[] {legend}));
        return items;
    }

    public List<Item> build(TournamentTable table, boolean wide) {
        return build(table, false, wide);
    }

    /**
     * headers[0] is overwritten with the group name when there is one. When the name is null, the
     * resource's own first caption stays.
     */
    private Item newHeader(String groupName, boolean wide) {
        String[] headers = res.getStringArray(getHeaderResId(wide));
        if (groupName != null) {
            headers[0] = groupName;
        }
        return new TournamentHeaderItem(headers);
    }

    private int getHeaderResId(boolean wide) {
        return wide ? R.array.table_match_stats_land : R.array.table_match_stats_port;
    }

    private int getLegendResId(boolean wide) {
        return wide ? R.array.legend_match_stats_land : R.array.legend_match_stats_port;
    }

    private TournamentTeamItem newRow(Command command, boolean conference, boolean wide) {
        int[] values = getStatValues(command, wide);
        String[] stats = buildStats(values);
        return new TournamentTeamItem(command, conference, stats);
    }

    /**
     * Wide values come in the order played, wins, draws, losses, goals scored, goals conceded,
     * score. Narrow omits the two goal counts, giving five values.
     */
    private int[] getStatValues(Command command, boolean wide) {
        if (wide) {
            int playedCount = command.getMatches();
            int winCount = command.getWinBtTotal();
            int drawCount = command.getDrawns();
            int loseCount = command.getLoseBtTotal();
            int goalsScored = command.getGoals();
            int goalsConceded = command.getConcededGoals();
            int score = command.getScore();
            return new int[] {playedCount, winCount, drawCount, loseCount, goalsScored, goalsConceded, score};
        } else {
            int playedCount = command.getMatches();
            int winCount = command.getWinBtTotal();
            int drawCount = command.getDrawns();
            int loseCount = command.getLoseBtTotal();
            int score = command.getScore();
            return new int[] {playedCount, winCount, drawCount, loseCount, score};
        }
    }

    private String[] buildStats(int[] values) {
        String[] strValues = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            strValues[i] = String.valueOf(values[i]);
        }
        return strValues;
    }

    /**
     * Each command is compared only with the current run, so the input must already be ordered by
     * group: names A, A, B, A produce three groups A, B, A. TextUtils.equals treats two null names
     * as equal, so consecutive commands without a name form one run.
     */
    private List<Group> buildGroups(List<Command> commands, boolean byConference) {
        List<Group> groups = new ArrayList<>();
        Group curr = null;
        CommandGroupGetter getter = byConference ? conferenceGetter : groupGetter;
        for (Command command : commands) {
            String name = getter.get(command);
            if ((curr == null) || !TextUtils.equals(name, curr.getName())) {
                curr = new Group(name);
                groups.add(curr);
            }
            curr.getCommands().add(command);
            Comparator<Command> comp = byConference ? conferenceComparator : groupComparator;
            // Re-sorting after each add keeps the current group ordered by place, or by conference
            // place, while it is still being filled. Rows can therefore appear in a different
            // order than in the input list.
            Collections.sort(curr.getCommands(), comp);
        }
        return groups;
    }

    private interface CommandGroupGetter {
        String get(Command command);
    }

    private static final CommandGroupGetter GROUP_GETTER = new CommandGroupGetter() {
        @Override
        public String get(Command command) {
            return command.getGroupName();
        }
    };

    private static final CommandGroupGetter CONFERENCE_GETTER = new CommandGroupGetter() {
        @Override
        public String get(Command command) {
            return command.getConferenceName();
        }
    };

    private static final Comparator<Command> GROUP_COMPARATOR = new Comparator<Command>() {
        @Override
        public int compare(Command lhs, Command rhs) {
            // Ascending by place: place 1 sorts before place 3 because 1 - 3 is negative. The
            // conference comparator below works the same way on conference place.
            return lhs.getPlace() - rhs.getPlace();
        }
    };

    private static final Comparator<Command> CONFERENCE_COMPARATOR = new Comparator<Command>() {
        @Override
        public int compare(Command lhs, Command rhs) {
            return lhs.getConferencePlace() - rhs.getConferencePlace();
        }
    };

    /**
     * Commands listed under one header: the name shown in it, possibly null, and a mutable list
     * filled by buildGroups.
     */
    private static class Group {

        private final String name;
        private final List<Command> commands = new ArrayList<>();

        public Group(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public List<Command> getCommands() {
            return commands;
        }

    }

}
