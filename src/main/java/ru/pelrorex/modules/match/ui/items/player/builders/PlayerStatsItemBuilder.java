/*
 * Turns a PlayerStat into the rows of a player's per-match statistics table, with one layout each
 * for football, football goalkeeper, hockey, hockey goalkeeper and basketball. build always wraps
 * the body in a header and a footer from buildHeaderItem and buildFooter. Between them it adds one
 * row per match and then a summary row, choosing both from categoryId and the goalkeeper check on
 * amplua. Every per-match row gets date, tournament, teams, score and team ids through
 * buildCommonParameters, while the sport-specific builders fill only their own columns. Hockey
 * goalkeeper rows also read the PlayerInfo.Stat given to the constructor, so setCategoryId and
 * that stat must be in place before build.
 */
package ru.pelrorex.modules.match.ui.items.player.builders;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.api.model.player.PlayerInfo;
import ru.pelrorex.modules.match.api.model.player.PlayerStat;
import ru.pelrorex.modules.match.entities.Amplua;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatBasketballFooterItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatBasketballHeaderItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatBasketballItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatBasketballSummaryItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatFootballFooterItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatFootballGkFooterItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatFootballGkHeaderItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatFootballGkItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatFootballGkSummaryItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatFootballHeaderItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatFootballItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatFootballSummaryItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatHockeyFooterItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatHockeyGkFooterItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatHockeyGkHeaderItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatHockeyGkItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatHockeyGkSummaryItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatHockeyHeaderItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatHockeyItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatHockeySummaryItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatItem;

/**
 * Builder for the match-statistics block. Its output depends on amplua, stat and categoryId at the
 * time build runs.
 */
public class PlayerStatsItemBuilder implements TagItemBuilder {

    private final Resources res;
    /**
     * Position code checked with Amplua.isGoalKeeper. It is public, so it can be changed before
     * build.
     */
    public int amplua;
    /**
     * Player-level totals. They are used only by the hockey goalkeeper summary and rows, for
     * conceded goals and whitewash matches.
     */
    private PlayerInfo.Stat stat;
    /**
     * Sport selector, 0 until setCategoryId is called. buildHeaderItem, buildFooter and build all
     * read it, so the three stay consistent within one call.
     */
    private long categoryId;

    public PlayerStatsItemBuilder(Resources res, int amplua, PlayerInfo.Stat stat) {
        this.res = res;
        this.amplua = amplua;
        this.stat = stat;
    }


    /**
     * Basketball totals from getAllStat. The scors column uses the goal-and-pass place value,
     * while per-match rows use getGoalAndPass.
     */
    private PlayerStatBasketballSummaryItem buildSummaryBasketballItem(PlayerStat playerStat) {
        PlayerStatBasketballSummaryItem summaryItem = new PlayerStatBasketballSummaryItem();
        summaryItem.setMin(playerStat.getAllStat().getMinutes());
        summaryItem.setPasses(playerStat.getAllStat().getGoalPasses());
        summaryItem.setScors(playerStat.getAllStat().getGoalAndPassPlace());
        return summaryItem;
    }

    /**
     * One row per entry of getMatches(), in array order. The scors column takes each match's
     * goal-and-pass value, and shared match fields are added last by buildCommonParameters.
     */
    private List<PlayerStatBasketballItem> buildBasketballItems(PlayerStat playerStat) {
        List<PlayerStatBasketballItem> basketballItems = new ArrayList<>();
        for (int i = 0; i < playerStat.getMatches().length; i++) {
            PlayerStatBasketballItem item = new PlayerStatBasketballItem();
            item.setId(playerStat.getMatches()[i].getId());
            item.setMin(playerStat.getMatches()[i].getMinutes());
            item.setPasses(playerStat.getMatches()[i].getGoalPasses());
            item.setScors(playerStat.getMatches()[i].getGoalAndPass());
            buildCommonParameters(playerStat.getMatches()[i], item);
            basketballItems.add(item);
        }
        return basketballItems;
    }

    /**
     * Hockey totals: the scor column comes from getGoalsPlace, and the penalty-time column from
     * getShtrafTime.
     */
    private PlayerStatHockeySummaryItem buildSummaryHockeyItem(PlayerStat playerStat) {
        PlayerStatHockeySummaryItem summaryItem = new PlayerStatHockeySummaryItem();
        summaryItem.setMin(playerStat.getAllStat().getMinutes());
        summaryItem.setDifference(playerStat.getAllStat().getPlusminus());
        summaryItem.setGoals(playerStat.getAllStat().getGoals());
        summaryItem.setPassGoals(playerStat.getAllStat().getGoalPasses());
        summaryItem.setScor(playerStat.getAllStat().getGoalsPlace());
        summaryItem.setShrafTime(playerStat.getAllStat().getShtrafTime());
        return summaryItem;
    }

    /**
     * Per-match hockey rows. Plus-minus fills the difference column, and scor is the match's
     * goal-and-pass value.
     */
    private List<PlayerStatHockeyItem> buildHockeyItems(PlayerStat playerStat) {
        List<PlayerStatHockeyItem> hockeyItems = new ArrayList<>();
        for (int i = 0; i < playerStat.getMatches().length; i++) {
            PlayerStatHockeyItem item = new PlayerStatHockeyItem();
            item.setId(playerStat.getMatches()[i].getId());
            item.setMin(playerStat.getMatches()[i].getMinutes());
            item.setDifference(playerStat.getMatches()[i].getPlusminus());
            item.setGoals(playerStat.getMatches()[i].getGoals());
            item.setPassGoals(playerStat.getMatches()[i].getGoalPasses());
            item.setScor(playerStat.getMatches()[i].getGoalAndPass());
            item.setShrafTime(playerStat.getMatches()[i].getShtrafTime());
            buildCommonParameters(playerStat.getMatches()[i], item);
            hockeyItems.add(item);
        }
        return hockeyItems;
    }

    /**
     * Conceded goals and whitewash matches come from the constructor's stat, not from getAllStat,
     * while minutes and matches come from the all-time stats.
     */
    private PlayerStatHockeyGkSummaryItem buildSummaryHockeyGkItem(PlayerStat playerStat) {
        PlayerStatHockeyGkSummaryItem summaryItem = new PlayerStatHockeyGkSummaryItem();
        summaryItem.setMin(playerStat.getAllStat().getMinutes());
        summaryItem.setMissedGoals(stat.getConcededGoals());
        summaryItem.setMathes(playerStat.getAllStat().getMatches());
        summaryItem.setSMatches(stat.getWhitewashMatch());
        return summaryItem;
    }

    /**
     * Only minutes differ from row to row. Conceded goals and whitewash matches come from the
     * constructor's stat, and matches from the all-time totals, so those columns show the same
     * values on every row.
     */
    private List<PlayerStatHockeyGkItem> buildHockeyGkItems(PlayerStat playerStat) {
        List<PlayerStatHockeyGkItem> hockeyGkItems = new ArrayList<>();
        for (int i = 0; i < playerStat.getMatches().length; i++) {
            PlayerStatHockeyGkItem item = new PlayerStatHockeyGkItem();
            item.setId(playerStat.getMatches()[i].getId());
            item.setMin(playerStat.getMatches()[i].getMinutes());
            item.setConceededGoals(stat.getConcededGoals());
            item.setMathes(playerStat.getAllStat().getMatches());
            item.setSMatches(stat.getWhitewashMatch());
            buildCommonParameters(playerStat.getMatches()[i], item);
            hockeyGkItems.add(item);
        }
        return hockeyGkItems;
    }

    /**
     * Football totals. The minU column takes getMinutesPlace and minV takes getShtrafTime, whereas
     * per-match rows fill these columns with the start and finish minutes.
     */
    private PlayerStatFootballSummaryItem buildSummaryFootballItem(PlayerStat playerStat) {
        PlayerStatFootballSummaryItem summaryItem = new PlayerStatFootballSummaryItem();
        summaryItem.setMin(playerStat.getAllStat().getMinutes());
        summaryItem.setGoals(playerStat.getAllStat().getGoals());
        summaryItem.setGoalsPasses(playerStat.getAllStat().getGoalPasses());
        summaryItem.setGoalsPlusPasses(playerStat.getAllStat().getGoalAndPass());
        summaryItem.setMinU(playerStat.getAllStat().getMinutesPlace());
        summaryItem.setMinV(playerStat.getAllStat().getShtrafTime());
        summaryItem.setPenalty(playerStat.getAllStat().getPenalty());
        summaryItem.setRedCard(playerStat.getAllStat().getRedCards());
        summaryItem.setYellowCard(playerStat.getAllStat().getYellowCards());
        return summaryItem;
    }

    /**
     * Per-match football rows. minU and minV are the minute the player came on and the minute they
     * finished.
     */
    private List<PlayerStatFootballItem> buildFootballItems(PlayerStat playerStat) {
        List<PlayerStatFootballItem> footballItems = new ArrayList<>();
        for (int i = 0; i < playerStat.getMatches().length; i++) {
            PlayerStatFootballItem item = new PlayerStatFootballItem();
            item.setId(playerStat.getMatches()[i].getId());
            item.setMin(playerStat.getMatches()[i].getMinutes());
            item.setGoals(playerStat.getMatches()[i].getGoals());
            item.setGoalsPasses(playerStat.getMatches()[i].getGoalPasses());
            item.setGoalsPlusPasses(playerStat.getMatches()[i].getGoalAndPass());
            item.setMinU(playerStat.getMatches()[i].getMinuteStarted());
            item.setMinV(playerStat.getMatches()[i].getMinuteFinished());
            item.setPenalty(playerStat.getMatches()[i].getPenalty());
            item.setRedCard(playerStat.getMatches()[i].getRedCards());
            item.setYellowCard(playerStat.getMatches()[i].getYellowCards());
            buildCommonParameters(playerStat.getMatches()[i], item);
            footballItems.add(item);
        }
        return footballItems;
    }

    /**
     * Football goalkeeper totals fill minutes and card counts. The conceded-goals column is set to
     * the constant 0.
     */
    private PlayerStatFootballGkSummaryItem buildSummaryFootballGkItem(PlayerStat playerStat) {
        PlayerStatFootballGkSummaryItem summaryItem = new PlayerStatFootballGkSummaryItem();
        summaryItem.setMin(playerStat.getAllStat().getMinutes());
        summaryItem.setRedCards(playerStat.getAllStat().getRedCards());
        summaryItem.setConcededGoals(0);
        summaryItem.setYellowCards(playerStat.getAllStat().getYellowCards());
        return summaryItem;
    }

    /**
     * Per-match goalkeeper rows with minutes, cards and a conceded-goals value of 0.
     */
    private List<PlayerStatFootballGkItem> buildFootballGkItems(PlayerStat playerStat) {
        List<PlayerStatFootballGkItem> footballGkItems = new ArrayList<>();
        for (int i = 0; i < playerStat.getMatches().length; i++) {
            PlayerStatFootballGkItem item = new PlayerStatFootballGkItem();
            item.setId(playerStat.getMatches()[i].getId());
            item.setMin(playerStat.getMatches()[i].getMinutes());
            item.setRedCards(playerStat.getMatches()[i].getRedCards());
            item.setConcededGoals(0);
            item.setYellowCards(playerStat.getMatches()[i].getYellowCards());
            buildCommonParameters(playerStat.getMatches()[i], item);
            footballGkItems.add(item);
        }
        return footballGkItems;
    }

    /**
     * Fills the columns every row type shares, taking each value from the match entry.
     */
    private void buildCommonParameters(PlayerStat.Match match, PlayerStatItem item) {
        item.setDate(match.getDate());
        item.setTournamentName(match.getTournamentName());
        // Tournament and team ids are long in the model and are narrowed to int, so values outside
        // the int range wrap around.
        item.setTournamentId((int) match.getTournamentTagId());
        item.setFirstTeamName(match.getFirstTeamName());
        item.setSecondTeamName(match.getSecondTeamName());
        item.setFirstTeamScore(match.getFirstTeamGoal());
        item.setSecondTeamScore(match.getSecondTeamGoal());
        item.setFirstTeamId((int) match.getFirstTeamId());
        item.setSecondTeamId((int) match.getSecondTeamId());
        item.setPlayerTeamId((int) match.getPlayerTeamId());
    }

    /**
     * Chooses the footer class in the same order of checks as buildHeaderItem. It returns null
     * when the category id matches none of the three sports.
     */
    private Item buildFooter() {
        if (categoryId == Categories.FOOTBALL.id) {
            return Amplua.isGoalKeeper(amplua) ? new PlayerStatFootballGkFooterItem() : new PlayerStatFootballFooterItem();
        } else if (categoryId == Categories.HOCKEY.id) {
            return Amplua.isGoalKeeper(amplua) ? new PlayerStatHockeyGkFooterItem() : new PlayerStatHockeyFooterItem();
        } else if (categoryId == Categories.BASKETBALL.id) {
            return new PlayerStatBasketballFooterItem();
        }
        return null;
    }


    /**
     * Chooses the header class to match the body layout build produces.
     */
    private Item buildHeaderItem() {
        if (categoryId == Categories.FOOTBALL.id) {
            return Amplua.isGoalKeeper(amplua) ? new PlayerStatFootballGkHeaderItem() : new PlayerStatFootballHeaderItem();
        } else if (categoryId == Categories.HOCKEY.id) {
            return Amplua.isGoalKeeper(amplua) ? new PlayerStatHockeyGkHeaderItem() : new PlayerStatHockeyHeaderItem();
        } else if (categoryId == Categories.BASKETBALL.id) {
            return new PlayerStatBasketballHeaderItem();
        }
        return null;
    }

    /**
     * Returns header, match rows, summary and footer, so n matches give n + 3 items. data must be
     * a PlayerStat or the cast throws ClassCastException, and clazz is not read.
     */
    public <T> List<Item> build(T data, Class<T> clazz) {
        List<Item> resultList = new ArrayList<>();
        // The header is added before the category check, so it is present for every category id,
        // as is the footer added at the end.
        resultList.add(buildHeaderItem());

        // The branch order mirrors buildHeaderItem and buildFooter, so header, rows, summary and
        // footer all belong to the same layout.
        if (categoryId == Categories.FOOTBALL.id) {
            if (Amplua.isGoalKeeper(amplua)) {
                PlayerStat playerStat = (PlayerStat) data;
                resultList.addAll(buildFootballGkItems(playerStat));
                resultList.add(buildSummaryFootballGkItem(playerStat));
            } else {
                PlayerStat playerStat = (PlayerStat) data;
                resultList.addAll(buildFootballItems(playerStat));
                resultList.add(buildSummaryFootballItem(playerStat));
            }
        } else if (categoryId == Categories.HOCKEY.id) {
            if (Amplua.isGoalKeeper(amplua)) {
                PlayerStat playerStat = (PlayerStat) data;
                resultList.addAll(buildHockeyGkItems(playerStat));
                resultList.add(buildSummaryHockeyGkItem(playerStat));
            } else {
                PlayerStat playerStat = (PlayerStat) data;
                resultList.addAll(buildHockeyItems(playerStat));
                resultList.add(buildSummaryHockeyItem(playerStat));
            }
        } else if (categoryId == Categories.BASKETBALL.id) {
            PlayerStat playerStat = (PlayerStat) data;
            resultList.addAll(buildBasketballItems(playerStat));
            resultList.add(buildSummaryBasketballItem(playerStat));
        }
        // The footer is appended after the summary and closes the block.
        resultList.add(buildFooter());
        return resultList;
    }

    /**
     * Must be called before build, because the header, body and footer all take their layout from
     * it.
     */
    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }
}
