/*
 * Shows a match header with both team logos and the score, including any penalty shoot-out, and
 * forwards logo taps to Callback. Logo loading is also handed to the callback, so the holder never
 * fetches images itself.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.entities.matchonline.MatchStatisticInfo;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchStatisticInfoItem;
import ru.pelrorex.modules.match.ui.views.match.OnlineScoreView;

public class MatchStatisticInfoViewHolder extends BaseItemHolder<MatchStatisticInfoItem> implements View.OnClickListener {
	ImageView homeTeamLogo;
	ImageView guestTeamLogo;
	OnlineScoreView onlineScoreView;

	private Callback callback;

	public MatchStatisticInfoViewHolder(View view, Callback callback) {
		super(view);

		this.callback = callback;

		ButterKnife.bind(this, view);

		// Both logos share one listener, and onClick tells them apart by id.
		homeTeamLogo.setOnClickListener(this);
		guestTeamLogo.setOnClickListener(this);
	}

	@Override
	public void bindData(MatchStatisticInfoItem item) {
		MatchStatisticInfo matchInfo = item.getMatchInfo();

		callback.loadTeamLogo(homeTeamLogo, matchInfo.getHomeTeam().getLogoUrl());
		callback.loadTeamLogo(guestTeamLogo, matchInfo.getGuestTeam().getLogoUrl());

		boolean going = matchInfo.getMatchShortInfo().isGoing();
		boolean hasPenalty = matchInfo.hasPenaltyShootOut();

		// Hides the minute label, then binds penalty scores before the main score; both calls
		// receive hasPenalty, and the penalty call also receives whether the match is still going.
		onlineScoreView.getMinute().setVisibility(View.GONE);
		onlineScoreView.bindPenalty(matchInfo.getHomeTeam().getPenaltyScore(), matchInfo.getGuestTeam().getPenaltyScore(), hasPenalty, going, null);
		onlineScoreView.bindScore(matchInfo.getHomeTeam().getScore(), matchInfo.getGuestTeam().getScore(), matchInfo.getProgress(), hasPenalty, null);
	}

	/**
	 * The ids match those bound to the logos in the binding class; a view with any other id does
	 * nothing.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.match_statistic_home_team_logo) {
			callback.onHomeTeamClicked();
		} else if (id == R.id.match_statistic_guest_team_logo) {
			callback.onGuestTeamClicked();
		}
	}

	/**
	 * loadTeamLogo is called twice per bind, once for each team.
	 */
	public interface Callback {
		void onHomeTeamClicked();

		void onGuestTeamClicked();

		void loadTeamLogo(ImageView imageView, String url);
	}
}
