/*
 * Wraps one MatchStatistic as a list item drawn in one of two layouts, big line or small line. The
 * layout is fixed at creation through the two factory methods, which both call the private
 * constructor and differ only in the isBig flag; the animated flag stays mutable through
 * setAnimated.
 */
package ru.pelrorex.modules.match.ui.items.matchonline;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.entities.matchonline.MatchStatistics;

public class MatchTeamsStatisticItem extends Item {

    public static final int VIEW_TYPE_SMALL_LINE = R.layout.item_match_team_statistic_small;
    public static final int VIEW_TYPE_BIG_LINE = R.layout.item_match_team_statistic_big;

    private MatchStatistics.MatchStatistic matchStatistic;
    /**
     * Kept as a string exactly as passed; this class does not parse or validate it.
     */
    private String homeTeamColor;
    private boolean animated;
    /**
     * Final: once chosen by the factory, the layout cannot change for this item.
     */
    private final int viewType;

    public static MatchTeamsStatisticItem createBigLineItem(MatchStatistics.MatchStatistic matchStatistic,
                                                            String homeTeamColor,
                                                            boolean animated) {
        return new MatchTeamsStatisticItem(matchStatistic, homeTeamColor, animated, true);
    }

    public static MatchTeamsStatisticItem createSmallLineItem(MatchStatistics.MatchStatistic matchStatistic,
                                                              String homeTeamColor,
                                                              boolean animated) {
        return new MatchTeamsStatisticItem(matchStatistic, homeTeamColor, animated, false);
    }

    /**
     * Private so every instance comes from createBigLineItem or createSmallLineItem; for example
     * createSmallLineItem(stat, color, true) passes isBig = false and so gets
     * VIEW_TYPE_SMALL_LINE.
     */
    private MatchTeamsStatisticItem(MatchStatistics.MatchStatistic matchStatistic,
                                    String homeTeamColor,
                                    boolean animated, boolean isBig) {
        this.matchStatistic = matchStatistic;
        this.homeTeamColor = homeTeamColor;
        this.animated = animated;
        viewType = isBig ? VIEW_TYPE_BIG_LINE : VIEW_TYPE_SMALL_LINE;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    public MatchStatistics.MatchStatistic getMatchStatistic() {
        return matchStatistic;
    }

    public String getHomeTeamColor() {
        return homeTeamColor;
    }

    public boolean isAnimated() {
        return animated;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }
}
