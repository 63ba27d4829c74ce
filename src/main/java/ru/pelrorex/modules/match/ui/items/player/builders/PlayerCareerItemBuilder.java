/*
 * Turns a PlayerCareer into the flat list of rows for a player's career table, laid out by sport
 * and, for football and hockey, by whether the player is a goalkeeper. build picks one of five
 * layouts from categoryId and amplua, then emits a section header, one PlayerCareerItem per
 * season, a summary row filled from the all-time stats, and a section footer. categoryId must be
 * set through setCategoryId before build is called, because build reads it on every call to choose
 * the branch. Season rows are filled by one shared copier, so only their view type differs between
 * layouts.
 */
package ru.pelrorex.modules.match.ui.items.player.builders;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.api.model.player.PlayerCareer;
import ru.pelrorex.modules.match.entities.Amplua;
import ru.pelrorex.modules.match.ui.items.player.playercareer.PlayerCareerBasketballSectionItem;
import ru.pelrorex.modules.match.ui.items.player.playercareer.PlayerCareerFootballGkSectionItem;
import ru.pelrorex.modules.match.ui.items.player.playercareer.PlayerCareerFootballSectionItem;
import ru.pelrorex.modules.match.ui.items.player.playercareer.PlayerCareerHockeyGkSectionItem;
import ru.pelrorex.modules.match.ui.items.player.playercareer.PlayerCareerHockeySectionItem;
import ru.pelrorex.modules.match.ui.items.player.playercareer.PlayerCareerItem;

/**
 * Builder for the career block; the layout it produces is fixed by the amplua and category id held
 * when build runs.
 */
public class PlayerCareerItemBuilder implements TagItemBuilder {

    private final Resources res;
    /**
     * Position code passed to Amplua.isGoalKeeper. It is public and mutable, so a change made
     * before build switches between the goalkeeper and field-player layouts.
     */
    public int amplua;
    /**
     * Sport whose layout build produces. It holds 0 until setCategoryId runs, and build adds rows
     * only when it equals the football, hockey or basketball id.
     */
    private long categoryId;

    public PlayerCareerItemBuilder(Resources res, int amplua) {
        this.res = res;
        this.amplua = amplua;
    }


    /**
     * Returns header, season rows, summary and footer, in that order. Two seasons give five items
     * and no seasons give three. For any other category id the list comes back empty. data must be
     * a PlayerCareer or the cast throws ClassCastException, and clazz is not read.
     */
    public <T> List<Item> build(T data, Class<T> clazz) {
        List<Item> resultList = new ArrayList<>();
        // Football and hockey each split on the goalkeeper check, so each sport has two row types
        // and two section item classes.
        if (categoryId == Categories.FOOTBALL.id) {
            if (Amplua.isGoalKeeper(amplua)) {
                PlayerCareer playerCareer = (PlayerCareer) data;
                resultList.add(buildSectionFootballGkHeaderItem(playerCareer));
                resultList.addAll(buildCareerFootballGkItems(playerCareer));
                resultList.add(buildSectionFootballGkSummaryItem(playerCareer));
                resultList.add(buildSectionFootballGkFooterItem(playerCareer));
            } else {
                PlayerCareer playerCareer = (PlayerCareer) data;
                resultList.add(buildSectionFootballHeaderItem(playerCareer));
                resultList.addAll(buildCareerFootballItems(playerCareer));
                resultList.add(buildSectionFootballSummaryItem(playerCareer));
                resultList.add(buildSectionFootballFooterItem(playerCareer));
            }
        } else if (categoryId == Categories.HOCKEY.id) {
            if (Amplua.isGoalKeeper(amplua)) {
                PlayerCareer playerCareer = (PlayerCareer) data;
                resultList.add(buildSectionHockeyGkHeaderItem(playerCareer));
                resultList.addAll(buildCareerHockeyGkItems(playerCareer));
                resultList.add(buildSectionHockeyGkSummaryItem(playerCareer));
                resultList.add(buildSectionHockeyGkFooterItem(playerCareer));
            } else {
                PlayerCareer playerCareer = (PlayerCareer) data;
                resultList.add(buildSectionHockeyHeaderItem(playerCareer));
                resultList.addAll(buildCareerHockeyItems(playerCareer));
                resultList.add(buildSectionHockeySummaryItem(playerCareer));
                resultList.add(buildSectionHockeyFooterItem(playerCareer));
            }
        } else if (categoryId == Categories.BASKETBALL.id) {
            PlayerCareer playerCareer = (PlayerCareer) data;

            resultList.add(buildSectionBasketballHeaderItem(playerCareer));
            resultList.addAll(buildCareerBasketballItems(playerCareer));
            resultList.add(buildSectionBasketballSummaryItem(playerCareer));
            resultList.add(buildSectionBasketballFooterItem(playerCareer));
        }
        return resultList;
    }

    /**
     * Header and footer rows carry only a view type. The PlayerCareer argument is accepted for a
     * uniform signature but is not read.
     */
    private Item buildSectionBasketballFooterItem(PlayerCareer playerCareer) {
        return new PlayerCareerBasketballSectionItem(PlayerCareerBasketballSectionItem.VIEW_TYPE_FOOTER);
    }

    /**
     * Summary totals come from getPlayersAllStat. The scor column is filled from the all-time
     * goals and passes from goal passes.
     */
    private Item buildSectionBasketballSummaryItem(PlayerCareer playerCareer) {
        PlayerCareerBasketballSectionItem item = new PlayerCareerBasketballSectionItem(PlayerCareerBasketballSectionItem.VIEW_TYPE_SUMMARY);
        item.setMatches(playerCareer.getPlayersAllStat().getMatches());
        item.setPasses(playerCareer.getPlayersAllStat().getGoalPasses());
        item.setScor(playerCareer.getPlayersAllStat().getGoals());
        return item;
    }

    private Item buildSectionBasketballHeaderItem(PlayerCareer playerCareer) {
        return new PlayerCareerBasketballSectionItem(PlayerCareerBasketballSectionItem.VIEW_TYPE_HEADER);
    }

    private Item buildSectionHockeyFooterItem(PlayerCareer playerCareer) {
        return new PlayerCareerHockeySectionItem(PlayerCareerHockeySectionItem.VIEW_TYPE_FOOTER);
    }

    /**
     * Hockey summary shows all-time matches, plus-minus and goals.
     */
    private Item buildSectionHockeySummaryItem(PlayerCareer playerCareer) {
        PlayerCareerHockeySectionItem item = new PlayerCareerHockeySectionItem(PlayerCareerHockeySectionItem.VIEW_TYPE_SUMMARY);
        item.setMatches(playerCareer.getPlayersAllStat().getMatches());
        item.setPlusMinus(playerCareer.getPlayersAllStat().getPlusminus());
        item.setGoals(playerCareer.getPlayersAllStat().getGoals());
        return item;
    }

    private Item buildSectionHockeyHeaderItem(PlayerCareer playerCareer) {
        return new PlayerCareerHockeySectionItem(PlayerCareerHockeySectionItem.VIEW_TYPE_HEADER);
    }

    private Item buildSectionHockeyGkFooterItem(PlayerCareer playerCareer) {
        return new PlayerCareerHockeyGkSectionItem(PlayerCareerHockeyGkSectionItem.VIEW_TYPE_FOOTER);
    }

    /**
     * The goalkeeper's goals-per-60 column is filled straight from the all-time goals value, and
     * the whitewash-match count fills the whitewash column.
     */
    private Item buildSectionHockeyGkSummaryItem(PlayerCareer playerCareer) {
        PlayerCareerHockeyGkSectionItem item = new PlayerCareerHockeyGkSectionItem(PlayerCareerHockeyGkSectionItem.VIEW_TYPE_SUMMARY);
        item.setMatches(playerCareer.getPlayersAllStat().getMatches());
        item.setGoals60Min(playerCareer.getPlayersAllStat().getGoals());
        item.setWitewashMatches(playerCareer.getPlayersAllStat().getWhitewashMatch());
        return item;
    }

    private Item buildSectionHockeyGkHeaderItem(PlayerCareer playerCareer) {
        return new PlayerCareerHockeyGkSectionItem(PlayerCareerHockeyGkSectionItem.VIEW_TYPE_HEADER);
    }

    private Item buildSectionFootballFooterItem(PlayerCareer playerCareer) {
        return new PlayerCareerFootballSectionItem(PlayerCareerFootballSectionItem.VIEW_TYPE_FOOTER);
    }

    /**
     * Field-player football summary shows all-time matches, goals and goal passes.
     */
    private Item buildSectionFootballSummaryItem(PlayerCareer playerCareer) {
        PlayerCareerFootballSectionItem item =
                new PlayerCareerFootballSectionItem(PlayerCareerFootballSectionItem.VIEW_TYPE_SUMMARY);
        item.setMatches(playerCareer.getPlayersAllStat().getMatches());
        item.setGoals(playerCareer.getPlayersAllStat().getGoals());
        item.setGoalPasses(playerCareer.getPlayersAllStat().getGoalPasses());
        return item;
    }

    private Item buildSectionFootballGkFooterItem(PlayerCareer playerCareer) {
        return new PlayerCareerFootballGkSectionItem(PlayerCareerFootballGkSectionItem.VIEW_TYPE_FOOTER);
    }

    /**
     * The sm column of the football goalkeeper summary takes the all-time whitewash-match count.
     */
    private Item buildSectionFootballGkSummaryItem(PlayerCareer playerCareer) {
        PlayerCareerFootballGkSectionItem item =
                new PlayerCareerFootballGkSectionItem(PlayerCareerFootballGkSectionItem.VIEW_TYPE_SUMMARY);
        item.setMatches(playerCareer.getPlayersAllStat().getMatches());
        item.setGoals(playerCareer.getPlayersAllStat().getGoals());
        item.setSm(playerCareer.getPlayersAllStat().getWhitewashMatch());
        return item;
    }

    private Item buildSectionFootballGkHeaderItem(PlayerCareer playerCareer) {
        return new PlayerCareerFootballGkSectionItem(PlayerCareerFootballGkSectionItem.VIEW_TYPE_HEADER);
    }

    private Item buildSectionFootballHeaderItem(PlayerCareer playerCareer) {
        return new PlayerCareerFootballSectionItem(PlayerCareerFootballSectionItem.VIEW_TYPE_HEADER);
    }

    /**
     * Builds one football row per season, keeping the order of getSeasons(). An empty array yields
     * an empty list.
     */
    private List<Item> buildCareerFootballItems(PlayerCareer playerCareer) {
        List<Item> items = new ArrayList<>();
        for (int i = 0; i < playerCareer.getSeasons().length; i++) {
            PlayerCareerItem playerCareerItem = new PlayerCareerItem(PlayerCareerItem.VIEW_TYPE_FOOTBALL);
            createPlayerCareerItemFields(playerCareerItem, playerCareer.getSeasons()[i]);
            items.add(playerCareerItem);
        }
        return items;
    }

    /**
     * Same as the football loop but tags rows with the football goalkeeper view type.
     */
    private List<Item> buildCareerFootballGkItems(PlayerCareer playerCareer) {
        List<Item> items = new ArrayList<>();
        for (int i = 0; i < playerCareer.getSeasons().length; i++) {
            PlayerCareerItem playerCareerItem = new PlayerCareerItem(PlayerCareerItem.VIEW_TYPE_FOOTBALL_GK);
            createPlayerCareerItemFields(playerCareerItem, playerCareer.getSeasons()[i]);
            items.add(playerCareerItem);
        }
        return items;
    }

    /**
     * Hockey field-player rows, one per season, in array order.
     */
    private List<Item> buildCareerHockeyItems(PlayerCareer playerCareer) {
        List<Item> items = new ArrayList<>();
        for (int i = 0; i < playerCareer.getSeasons().length; i++) {
            PlayerCareerItem playerCareerItem = new PlayerCareerItem(PlayerCareerItem.VIEW_TYPE_HOCKEY);
            createPlayerCareerItemFields(playerCareerItem, playerCareer.getSeasons()[i]);
            items.add(playerCareerItem);
        }
        return items;
    }

    /**
     * Hockey goalkeeper rows, one per season, in array order.
     */
    private List<Item> buildCareerHockeyGkItems(PlayerCareer playerCareer) {
        List<Item> items = new ArrayList<>();
        for (int i = 0; i < playerCareer.getSeasons().length; i++) {
            PlayerCareerItem playerCareerItem = new PlayerCareerItem(PlayerCareerItem.VIEW_TYPE_HOCKEY_GK);
            createPlayerCareerItemFields(playerCareerItem, playerCareer.getSeasons()[i]);
            items.add(playerCareerItem);
        }
        return items;
    }

    /**
     * Basketball rows, one per season, in array order.
     */
    private List<Item> buildCareerBasketballItems(PlayerCareer playerCareer) {
        List<Item> items = new ArrayList<>();
        for (int i = 0; i < playerCareer.getSeasons().length; i++) {
            PlayerCareerItem playerCareerItem = new PlayerCareerItem(PlayerCareerItem.VIEW_TYPE_BASKETBALL);
            createPlayerCareerItemFields(playerCareerItem, playerCareer.getSeasons()[i]);
            items.add(playerCareerItem);
        }
        return items;
    }

    /**
     * Copies all thirteen season fields into the row whatever the sport. Rows of every layout
     * therefore hold the same data and differ only in the view type set at construction. The year
     * shown is taken from the season's name.
     */
    private void createPlayerCareerItemFields(PlayerCareerItem playerCareerItem, PlayerCareer.SeasonStat season) {
        playerCareerItem.setTournamentName(season.getTournamentName());
        playerCareerItem.setId(season.getId());
        playerCareerItem.setWhitewashMatch(season.getWhitewashMatch());
        playerCareerItem.setGoals(season.getGoals());
        playerCareerItem.setGoalAndPass(season.getGoalAndPass());
        playerCareerItem.setGoalPasses(season.getGoalPasses());
        playerCareerItem.setMatches(season.getMatches());
        playerCareerItem.setPenalty(season.getPenalty());
        playerCareerItem.setPlusminus(season.getPlusminus());
        playerCareerItem.setTeamLogo(season.getTeamLogo());
        playerCareerItem.setTeamName(season.getTeamName());
        playerCareerItem.setTeamTagId(season.getTeamTagId());
        playerCareerItem.setYear(season.getName());
    }

    /**
     * Must be called before build. A later call changes the layout of the next build only.
     */
    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }
}
