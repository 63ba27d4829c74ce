/*
 * Loads a team's players from the API and lays them out as a grouped list. run fetches the players
 * for the tag id set by withParams. build then sorts them by their raw amplua value and maps each
 * one to an Amplua using the category id. For each run of players that share an Amplua, it emits a
 * section title, a header row and the player rows; a group whose players are all filtered out
 * emits nothing.
 */
package ru.pelrorex.modules.match.legacy.tasks.team;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.ApiHelper;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.legacy.api.model.team.TeamPlayer;
import ru.pelrorex.modules.match.legacy.api.services.OldTeamApi;
import ru.pelrorex.modules.match.entities.Amplua;
import ru.pelrorex.modules.match.legacy.ui.items.team.TeamLineUpPlayerItem;
import ru.pelrorex.modules.match.legacy.ui.items.team.TeamLineUpSectionItem;
import ru.pelrorex.modules.match.legacy.util.FlagExtensions;
import ru.pelrorex.modules.match.ui.items.teamlineup.TeamLineUpHeaderItem;
import ru.pelrorex.modules.utils.CollectionUtils;

public class TeamLineUpFragmentTask extends TaskBase<List<Item>> {

    private final OldTeamApi api;
    private final Resources res;

    /**
     * Both are set by withParams before run: tagId picks the team on the API, and categoryId
     * decides how raw amplua values map to Amplua.
     */
    private long categoryId, tagId;

    /**
     * Sorting by the raw value puts players with the same amplua next to each other, and the
     * grouping loop in build depends on that.
     */
    private Comparator<TeamPlayer> byAmplua = new Comparator<TeamPlayer>() {
        @Override
        public int compare(TeamPlayer lhs, TeamPlayer rhs) {
            return lhs.getAmplua() - rhs.getAmplua();
        }
    };

    @Inject
    public TeamLineUpFragmentTask(OldTeamApi api, Resources res) {
        this.api = api;
        this.res = res;
    }

    public TeamLineUpFragmentTask withParams(long categoryId, long tagId) {
        this.categoryId = categoryId;
        this.tagId = tagId;
        return this;
    }

    @Override
    protected BaseEvent<List<Item>> buildEvent() {
        return new Event();
    }

    @Override
    public List<Item> run(TaskContext taskContext) throws Exception {
        TeamPlayer[] players = ApiHelper.execute(api.getPlayers(tagId));
        // A null or empty response gives an empty list rather than any items.
        return CollectionUtils.emptyOrNull(players)
                ? Collections.<Item>emptyList()
                : build(players);
    }

    private List<Item> build(TeamPlayer[] players) {
        // Sorts the array returned by the API in place.
        Arrays.sort(players, byAmplua);
        List<Item> items = new ArrayList<>();
        // Starting at UNKNOWN lets players that map to UNKNOWN join the first group without an
        // early flush. For example, raw values 3,1,1 sort to 1,1,3 and give a section for value 1,
        // a header and two players, then a section for value 3, a header and one player.
        Amplua prevAmplua = Amplua.UNKNOWN;
        List<Item> playerItems = new ArrayList<>();
        for (TeamPlayer player : players) {
            Amplua amplua = Amplua.get(categoryId, player.getAmplua());
            // A change of Amplua flushes the finished group, then starts a new list for the next
            // group.
            if (amplua != prevAmplua) {
                if (playerItems.size() > 0) {
                    items.add(buildSection(prevAmplua));
                    items.add(new TeamLineUpHeaderItem());
                    items.addAll(playerItems);
                }
                playerItems = new ArrayList<>();
                prevAmplua = amplua;
            }
            // Entries whose id and tag id are both zero are left out, but they can still start a
            // new group.
            if (player.getId() != 0 || player.getTagId() != 0) {
                playerItems.add(buildPlayerItem(player));
            }
        }
        // Flushes the last group, since the loop never sees a change after it.
        if (playerItems.size() > 0) {
            items.add(buildSection(prevAmplua));
            items.add(new TeamLineUpHeaderItem());
            items.addAll(playerItems);
        }
        return items;
    }

    private Item buildSection(Amplua amplua) {
        String name = res.getString(amplua.getNameResId());
        return new TeamLineUpSectionItem(name);
    }

    private static Item buildPlayerItem(TeamPlayer player) {
        TeamLineUpPlayerItem item = new TeamLineUpPlayerItem();
        item.setTagId(player.getTagId());
        item.setName(player.getName().trim());
        // A shirt number of zero or less is shown as a dash.
        item.setNumber(player.getNumber() > 0 ? String.valueOf(player.getNumber()) : "-");
        item.setLogoUrl(player.getPhoto());
        item.setFlagIds(FlagExtensions.toFlagIds(player.getFlags()));
        // Values are passed in the order age, weight, height.
        item.setValues(new String[]{player.getAge(), player.getWeight(), player.getHeight()});
        return item;
    }

    public static class Event extends BaseEvent<List<Item>> {}
}
