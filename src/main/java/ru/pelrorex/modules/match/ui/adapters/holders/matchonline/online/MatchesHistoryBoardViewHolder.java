/*
 * Shows a head-to-head history card: both team logos, a history summary, an optional more link and
 * the date of the first listed match. bind takes the match and history board from the item and
 * hands logo loading to Callback. Taps on the logos or the link are routed back to Callback by
 * view id.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import butterknife.ButterKnife;

import ru.pelrorex.modules.core.util.DateTimeUtils;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.entities.matchonline.TeamsMatchesHistory;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchesHistoryBoardItem;
import ru.pelrorex.modules.match.ui.views.match.TeamsMatchesHistoryDataView;

public class MatchesHistoryBoardViewHolder extends SingleItemViewHolder<MatchesHistoryBoardItem> implements View.OnClickListener {

	public interface Callback {
		void onHomeTeamClicked();
		void onGuestTeamClicked();
		void onMoreHistoryClicked();
		void loadTeamLogo(ImageView imageView, String url);
	}

	TextView moreHistory;
	ImageView homeLogo;
	ImageView guestLogo;
	TextView fromTime;
	TeamsMatchesHistoryDataView historyDataView;

	private Callback callback;

	public MatchesHistoryBoardViewHolder(View view, Callback callback) {
		super(view);

		this.callback = callback;

		// Fills the five view fields; the listeners below need them non-null.
		ButterKnife.bind(this, view);

		homeLogo.setOnClickListener(this);
		guestLogo.setOnClickListener(this);
		moreHistory.setOnClickListener(this);
	}

	@Override public void bind(MatchesHistoryBoardItem item) {
		MatchOnline match = item.getMatch();
		TeamsMatchesHistory board = item.getMatchesHistory();
		Context context = itemView.getContext();

		callback.loadTeamLogo(homeLogo, match.getHomeTeam().getLogoUrl());
		callback.loadTeamLogo(guestLogo, match.getGuestTeam().getLogoUrl());

		historyDataView.bind(board);

		if (item.showMoreButton()) {
			moreHistory.setVisibility(View.VISIBLE);
		} else {
			moreHistory.setVisibility(View.GONE);
		}

		// -1 means no start time; otherwise the value is in seconds
		long fromTimestamp = board.getFirstMatchStart();
		// When the value is -1, the text view is left untouched and keeps whatever it showed
		// before; e.g. 1,500,000,000 seconds becomes 1,500,000,000,000 ms before formatting.
		if (fromTimestamp != -1) {
			fromTime.setText(context.getString(R.string.pattern_first_match_time, DateTimeUtils.formatMatchHistoryDate(context, TimeUnit.SECONDS.toMillis(fromTimestamp))));
		}
	}

	@Override
	public void onClick(View v) {
		// A null callback ignores taps; the ids are the same ones the binding class looks up.
		if (callback == null) {
			return;
		}

		int id = v.getId();
		if (id == R.id.more_history) {
			callback.onMoreHistoryClicked();
		} else if (id == R.id.home_team_logo) {
			callback.onHomeTeamClicked();
		} else if (id == R.id.guest_team_logo) {
			callback.onGuestTeamClicked();
		}
	}
}
