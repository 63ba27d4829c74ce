/*
 * Adapts a MatchVoteBar as a list row, passing it the match and its state on each bind.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online;

import android.view.View;

import ru.pelrorex.modules.match.ui.items.matchonline.MatchVoteBarItem;
import ru.pelrorex.modules.match.ui.views.match.MatchVoteBar;

public class MatchVoteBarViewHolder extends SingleItemViewHolder<MatchVoteBarItem> {

	private MatchVoteBar matchVoteBar;

	public MatchVoteBarViewHolder(View itemView, MatchVoteBar.Callback callback) {
		super(itemView);

		// The item view itself must be a MatchVoteBar; its callback is set once here.
		matchVoteBar = (MatchVoteBar)itemView;
		matchVoteBar.setCallback(callback);
	}

	@Override
	public void bind(MatchVoteBarItem data) {
		matchVoteBar.bind(data.getMatch(), data.getMatchState());
	}
}
