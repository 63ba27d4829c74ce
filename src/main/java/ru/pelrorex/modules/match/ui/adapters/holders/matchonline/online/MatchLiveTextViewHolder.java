/*
 * Binds one text-type live match message into a row: a new-marker, an optional type icon, a minute
 * label and a body whose text handles touch through a link movement method.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.entities.matchonline.livemessage.LiveMessageText;
import ru.pelrorex.modules.match.legacy.entities.live.LiveMessage;
import ru.pelrorex.modules.match.legacy.entities.live.LiveMessageType;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchLiveMessageItem;
import ru.pelrorex.modules.match.ui.views.match.IconView;
import ru.pelrorex.modules.utils.ui.text.LinkSelectionMovementMethod;

public class MatchLiveTextViewHolder extends BaseItemHolder<MatchLiveMessageItem> {

	IconView newIcon;
	TextView minutesText;
	TextView messageText;
	ImageView actionIcon;

	/**
	 * Last item passed to bindData, protected so subclasses can read it.
	 */
	protected MatchLiveMessageItem messageItem;

	public MatchLiveTextViewHolder(View view) {
		super(view);
		ButterKnife.bind(this, view);
	}

	@Override public void bindData(MatchLiveMessageItem item) {
		this.messageItem = item;
		LiveMessage message = item.getMessage();
		boolean savedAsNew = item.isNew();

		newIcon.setVisibility(savedAsNew ? View.VISIBLE : View.GONE);

		// Type NONE hides the icon; any other type shows the drawable from its iconId.
		if (message.getType() == LiveMessageType.NONE) {
			actionIcon.setVisibility(View.GONE);
		} else {
			actionIcon.setVisibility(View.VISIBLE);
			actionIcon.setImageResource(message.getType().iconId);
		}

		minutesText.setText(message.getMinutesString());
		// Content must be a LiveMessageText, or the cast throws ClassCastException.
		messageText.setText(((LiveMessageText) message.getContent()).getBody());
		// Set on every bind so touch on the body is handled by LinkSelectionMovementMethod.
		messageText.setMovementMethod(LinkSelectionMovementMethod.INSTANCE);
	}

}
