/*
 * Binds one team-versus-team statistic row, animating it only the first time a given item is
 * bound.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online;

import android.view.View;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchTeamsStatisticItem;
import ru.pelrorex.modules.match.ui.views.match.MatchTeamStatisticView;
import ru.pelrorex.modules.utils.ui.Views;

public class MatchTeamsStatisticViewHolder extends BaseItemHolder<MatchTeamsStatisticItem> {

	private MatchTeamStatisticView matchTeamStatisticView;

	public MatchTeamsStatisticViewHolder(View view) {
		super(view);

		matchTeamStatisticView = Views.find(view, R.id.match_team_statistic);
	}

	@Override
	public void bindData(MatchTeamsStatisticItem item) {
		// The animated flag lives on the item rather than the holder, so a recycled holder showing
		// an item seen before draws it statically; e.g. the first bind passes true and sets the
		// flag, and every later bind passes false.
		if (!item.isAnimated()) {
			matchTeamStatisticView.setMatchStatistic(item.getMatchStatistic(), item.getHomeTeamColor(), true);
			item.setAnimated(true);
		} else {
			matchTeamStatisticView.setMatchStatistic(item.getMatchStatistic(), item.getHomeTeamColor(), false);
		}
	}
}
