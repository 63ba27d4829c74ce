/*
 * Shows a finished match in a chat-style list. The score view is forced into its final state,
 * MatchHelper colours the team names, and a delegate built on the same view handles voting. Share
 * clicks reach onShareClicked through the ButterKnife binding, which forwards them to the
 * callback.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.match.legacy.util.MatchHelper;
import ru.pelrorex.modules.match.ui.delegates.matchonline.chat.ChatEventVoteDelegate;
import ru.pelrorex.modules.match.ui.items.matchonline.chat.ChatEventFinishedItem;
import ru.pelrorex.modules.match.ui.views.match.OnlineScoreView;
import ru.pelrorex.modules.utils.ui.ViewUtils;

public class ChatEventFinishedViewHolder extends BaseItemHolder<ChatEventFinishedItem> {
	private final Callback callback;

	private ChatEventVoteDelegate votingDelegate;

	OnlineScoreView onlineScoreView;

	TextView teamNames;

	ImageView share;

	public ChatEventFinishedViewHolder(View view, Callback callback, ChatEventVoteDelegate.Callback votingCallback) {
		super(view);
		// This runs before setSelectableItemBorderlessBackground, which needs share to be assigned
		// already.
		ButterKnife.bind(this, view);
		this.callback = callback;
		votingDelegate = new ChatEventVoteDelegate(view, votingCallback);

		ViewUtils.setSelectableItemBorderlessBackground(share);
	}

	@Override
	public void bindData(ChatEventFinishedItem item) {
		MatchOnline events = item.getMatchOnline();
		onlineScoreView.bind(events);
		// Progress 0, the finished flag and penalty factor 1 pin the score view in its end state.
		// The minute label is hidden because the match is no longer running.
		onlineScoreView.getScoreView().setProgress(0);
		onlineScoreView.getScoreView().setFinished(true);
		onlineScoreView.getPenaltyView().setStateFactor(1);
		onlineScoreView.getMinute().setVisibility(View.GONE);

		MatchHelper.setTeamNames(teamNames, events, R.color.text_black, R.color.text_gray);

		votingDelegate.bind(item);
	}

	void onShareClicked() {
		callback.onMatchFinishedShareClicked();
	}

	public interface Callback {
		void onMatchFinishedShareClicked();
	}
}
