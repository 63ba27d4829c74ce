/*
 * Lists each team's unused substitutes as comma-separated last names, and every name is a tappable
 * span. Tapping a name passes that player's tag id to the callback. Team names are set directly,
 * and the same routine builds both the home and guest lists.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.lineup;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.List;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.entities.matchonline.lineup.UnusedPlayer;
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online.SingleItemViewHolder;
import ru.pelrorex.modules.match.ui.items.matchonline.lineup.MatchLineUpUnusedSubsItem;
import ru.pelrorex.modules.utils.ui.ViewUtils;
import ru.pelrorex.modules.utils.ui.text.LinkTouchMovementMethod;

public class MatchLineUpUnusedSubsViewHolder extends SingleItemViewHolder<MatchLineUpUnusedSubsItem> {
	private final Callback callback;

	TextView homeTeam;

	TextView guestTeam;

	TextView homeUnusedSubs;

	TextView guestUnusedSubs;

	public MatchLineUpUnusedSubsViewHolder(View itemView, Callback callback) {
		super(itemView);
		ButterKnife.bind(this, itemView);
		this.callback = callback;
	}

	@Override
	public void bind(MatchLineUpUnusedSubsItem item) {
		homeTeam.setText(item.getHomeTeamName());
		guestTeam.setText(item.getGuestTeamName());

		bindUnusedSubs(homeUnusedSubs, item.getHomeUnusedPlayers());
		bindUnusedSubs(guestUnusedSubs, item.getGuestUnusedPlayers());
	}

	private void bindUnusedSubs(TextView view, List<UnusedPlayer> unusedPlayers) {
		Context context = view.getContext();
		CharSequence text = "";

		for (int i = 0; i < unusedPlayers.size(); i++) {
			// Each iteration has its own player, captured by that span's listener, so each name
			// opens its own player.
			final UnusedPlayer unusedPlayer = unusedPlayers.get(i);
			SpannableString spannablePlayer = new SpannableString(unusedPlayer.getLastName());
			ViewUtils.setTouchableSpanWithColors(context, spannablePlayer, R.color.accent,
					R.color.text_link, (v) -> callback.openShortInfo(unusedPlayer.getTagId()));

			text = TextUtils.concat(text, spannablePlayer);

			// Separators go only between names, so three players give "A, B, C". An empty list
			// leaves the text empty.
			if (i != unusedPlayers.size() - 1) {
				text = TextUtils.concat(text, ", ");
			}
		}
		view.setText(text);

		// Without this movement method the spans would not receive touches, and tapping a name
		// would open nothing.
		view.setMovementMethod(LinkTouchMovementMethod.INSTANCE);
	}

	public interface Callback {
		void openShortInfo(long tagId);
	}
}
