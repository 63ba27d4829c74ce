/*
 * Fills one player row of a line-up with number, name, minutes, two stat columns and a card badge.
 * A stat of exactly "0" is greyed out, and the badge shows the red card whenever any red card is
 * present.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.lineup;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.items.matchonline.lineup.MatchLineUpPlayerItem;

public class MatchLineUpPlayerViewHolder extends BaseItemHolder<MatchLineUpPlayerItem> {

	TextView number;

	TextView name;

	View card;

	TextView minutes;

	TextView goals;

	TextView assists;

	public MatchLineUpPlayerViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
	}

	@Override
	public void bindData(MatchLineUpPlayerItem item) {
		number.setText(item.getNumber());
		name.setText(item.getName());
		minutes.setText(item.getMinutes());
		bindPlayerStat(goals, item.getGoals());
		bindPlayerStat(assists, item.getAssists());

		// Red wins over yellow. Yellow 2 with red 1 shows the red card, yellow 1 with red 0 shows
		// yellow, and both 0 hides the badge.
		if (item.getYellowCards() > 0 || item.getRedCards() > 0) {
			card.setVisibility(View.VISIBLE);
			card.setBackgroundResource(item.getRedCards() > 0 ? R.drawable.ic_red_card : R.drawable.ic_yellow_card);
		} else {
			card.setVisibility(View.GONE);
		}
	}

	private static void bindPlayerStat(TextView view, String playerStat) {
		// This compares text, so only the exact string "0" is greyed while "2" is black. The stat
		// is expected to be non-null.
		if (playerStat.equals("0")) {
			view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.text_gray_bd));
		} else {
			view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.text_black));
		}
		view.setText(playerStat);
	}
}
