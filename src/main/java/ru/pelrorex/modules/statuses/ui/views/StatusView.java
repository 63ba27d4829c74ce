/*
 * Assembles a status card from a header, a body and a rating footer panel, and fans a StatusItem
 * out to them in bindData. Each setter only forwards a callback to the child that owns that
 * control. The body, the attachment and the subscription options capture their callbacks while
 * binding, so the setters should run before bindData.
 */
package ru.pelrorex.modules.statuses.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.pelrorex.modules.core.ui.view.RateInfoPanel;
import ru.pelrorex.modules.core.ui.view.RateView;
import ru.pelrorex.modules.core.ui.view.RepostButtonView;
import ru.pelrorex.modules.statuses.R;
import ru.pelrorex.modules.statuses.entities.StatusAttachment;
import ru.pelrorex.modules.statuses.ui.items.StatusItem;
import ru.pelrorex.modules.utils.callbacks.TCallback;

public class StatusView extends LinearLayout {

	@BindView(R.id.status_header) StatusHeader header;
	@BindView(R.id.status_body) StatusBody body;
	@BindView(R.id.status_footer) RateInfoPanel footer;
	@BindView(R.id.status_bottom_divider) View bottomDivider;

	TCallback<Long> onDeleteCallback;

	public void setOnDeleteCallback(TCallback<Long> onDeleteCallback) {
		this.onDeleteCallback = onDeleteCallback;
	}

	public StatusView(Context context) {
		super(context);
		init(context);
	}

	public StatusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public StatusView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(final Context context) {
		LinearLayout.inflate(context, R.layout.view_status, this);
		ButterKnife.bind(this);
	}

	/**
	 * The body is bound first. The bottom divider shows only when the item displays full text;
	 * otherwise GONE removes its space.
	 */
	public void bindData(StatusItem item) {
		body.bind(item);
		header.setTime(item.getTime());
		header.setUserId(item.getUserId());
		header.setUserName(item.getUserName());
		header.setUserBalls(item.getUserBalls());
		header.setUserAvatar(item.getUserAvatar());
		// Passes along the header's subscribe callback as stored now, so setOnSubscribeTapCallback
		// must be called before bindData.
		header.setSubscriptionState(item.getSubscriptionState(), item.getUserId());
		footer.setItem(item);
		bottomDivider.setVisibility(item.isDisplayFullText() ? VISIBLE : GONE);
	}

	public void setOnUserTap(TCallback<Long> callback) {
		header.setOnUserTap(callback);
	}

	public void setOnUrlTap(TCallback<String> callback) {
		body.setOnUrlTapCallback(callback);
	}

	public void setOnImageTap(TCallback<String> callback) {
		body.setOnImageTap(callback);
	}

	public void setOnReadMoreTap(TCallback<Long> callback) {
		body.setReadMoreCallback(callback);
	}

	public void setRateCallback(RateView.RateCallback callback) {
		footer.setRateCallback(callback);
	}

	public void setOnRepostedStatusTap(TCallback<Long> callback) {
		body.setOnRepostedStatusTap(callback);
	}

	public void setOnCommentsCounterTap(TCallback<RateInfoPanel.RateInfoItem> callback) {
		footer.setOnCommentsCounterTap(callback);
	}

	public void setOnAttachmentTap(TCallback<StatusAttachment> callback) {
		body.setOnAttachmentTap(callback);
	}

	public void setRepostCallback(RepostButtonView.RepostCallback callback) {
		footer.setRepostCallback(callback);
	}

	public void setOnSubscribeTapCallback(StatusHeaderOptionsView.SubscribeCallback callback) {
		header.setOnSubscribeTap(callback);
	}
}
