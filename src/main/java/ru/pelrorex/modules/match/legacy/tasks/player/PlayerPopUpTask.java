/*
 * Builds the data for a player pop-up. run fetches the short player info through
 * ApiHelper.execute, and build turns its fields into display text with the injected Resources.
 * Each formatting helper returns null in place of text when its input is null, empty or zero, so
 * those pop-up fields are left null and do not show a blank or zero value. The tag id must be set
 * with withParams before run.
 */
package ru.pelrorex.modules.match.legacy.tasks.player;

import android.content.res.Resources;
import android.text.Html;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.ApiHelper;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.ShortPlayerInfo;
import ru.pelrorex.modules.match.legacy.api.services.LegacyPlayerApi;
import ru.pelrorex.modules.match.legacy.entities.PlayerPopUp;
import ru.pelrorex.modules.match.legacy.util.PlayerHelper;
import ru.pelrorex.modules.utils.text.StringUtils;

/**
 * Таск для получения всплывающей подсказки с информацией об игроке
 */
public class PlayerPopUpTask extends TaskBase<PlayerPopUp> {

    private final LegacyPlayerApi api;
    private final Resources res;
    /**
     * Read by run as it stands, so it is 0 unless withParams was called first.
     */
    private long tagId;

    @Inject
    public PlayerPopUpTask(LegacyPlayerApi api, Resources res) {
        this.api = api;
        this.res = res;
    }

    public PlayerPopUpTask withParams(long tagId) {
        this.tagId = tagId;
        return this;
    }

    @Override
    protected Event buildEvent() {
        return new Event();
    }

    @Override
    public PlayerPopUp run(TaskContext context) throws Exception {
        return build(ApiHelper.execute(api.getShortInfo(tagId)));
    }

    /**
     * Name, age, height and weight are always set, though possibly to null.
     */
    private PlayerPopUp build(ShortPlayerInfo player) {
        PlayerPopUp popUp = new PlayerPopUp();
        popUp.setName(formatName(player.getName()));
        popUp.setAge(PlayerHelper.getAgeString(res, player.getBirthDate()));
        popUp.setHeight(format(R.string.pattern_player_height, player.getHeight()));
        popUp.setWeight(format(R.string.pattern_player_weight, player.getWeight()));
        ShortPlayerInfo.Stat stat = player.getStat();
        // When the stat block is absent, goals, games and goal passes are never set and keep the
        // values PlayerPopUp starts with.
        if(stat != null) {
            popUp.setGoals(formatPlurals(R.plurals.goals, stat.getGoals()));
            popUp.setGames(formatPlurals(R.plurals.games, stat.getMatches()));
            popUp.setGoalPasses(format(R.string.pattern_player_goal_passes, stat.getGoalPasses()));
        }
        return popUp;
    }

    private CharSequence formatName(String text) {
        // Html.fromHtml parses tags and entities in the name, and toString drops the styling,
        // leaving plain text; a null or empty name gives null.
        return !StringUtils.emptyOrNull(text) ? Html.fromHtml(text).toString() : null;
    }

    private CharSequence format(int patternId, String text) {
        // The text fills the first placeholder of the pattern; an empty or null value yields null
        // and no formatted string.
        return !StringUtils.emptyOrNull(text) ? res.getString(patternId, text) : null;
    }

    private CharSequence format(int patternId, int value) {
        // A value of 0 counts as missing and yields null.
        return value != 0 ? res.getString(patternId, value) : null;
    }

    private CharSequence formatPlurals(int patternId, int count) {
        // count is passed twice, once to choose the plural form and once as the format argument,
        // so for 3 the form for three is picked and 3 is filled in; 0 yields null.
        return count != 0 ? res.getQuantityString(patternId, count, count) : null;
    }

    public static class Event extends BaseEvent<PlayerPopUp> {}
}
