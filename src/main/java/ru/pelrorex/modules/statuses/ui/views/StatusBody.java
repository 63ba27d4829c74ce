/*
 * Shows a status's text and hands its attachment to the embedded StatusAttachmentView. bind wires
 * the read-more and URL span callbacks, then chooses selectable or link-touch text handling. It
 * then picks which text to show and binds the attachment last. Callbacks are captured during bind,
 * and the tap setters only forward to the attachment view, so all of them must be set before bind.
 */
package ru.pelrorex.modules.statuses.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.pelrorex.modules.statuses.R;
import ru.pelrorex.modules.statuses.entities.StatusAttachment;
import ru.pelrorex.modules.statuses.ui.items.StatusItem;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.callbacks.TCallback;
import ru.pelrorex.modules.utils.ui.ViewUtils;
import ru.pelrorex.modules.utils.ui.text.LinkSelectionMovementMethod;
import ru.pelrorex.modules.utils.ui.text.LinkTouchMovementMethod;

public class StatusBody extends LinearLayout {

	@BindView(R.id.status_body_text) TextView statusText;
	@BindView(R.id.status_body_attachment) StatusAttachmentView attachmentView;

	private TCallback<Long> readMoreCallback;
	private TCallback<String> onUrlTapCallback;

	public void setReadMoreCallback(TCallback<Long> callback) {
		readMoreCallback = callback;
	}

	public void setOnUrlTapCallback(TCallback<String> callback) {
		onUrlTapCallback = callback;
	}

	public StatusBody(Context context) {
		super(context);
		init(context);
	}

	public StatusBody(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public StatusBody(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LinearLayout.inflate(context, R.layout.view_status_body, this);
		ButterKnife.bind(this);
	}

	public void bind(final StatusItem item) {
		// The span gets whatever callback is current on each bind, so a changed callback takes
		// effect at the next bind.
		if (item.getReadMoreSpan() != null) {
			item.getReadMoreSpan().setOnClickCallback(readMoreCallback);
		}

		if (item.isAllowTextSelection()) {
			// The check skips re-enabling selection on every rebind. The selection-aware method is
			// set afterwards because enabling selection installs its own movement method.
			if (!statusText.isTextSelectable()) {
				statusText.setTextIsSelectable(true);
				statusText.setMovementMethod(LinkSelectionMovementMethod.INSTANCE);
			}
		} else {
			statusText.setTextIsSelectable(false);
			initTouchMovementMethod();
		}

		// A repost shows a fixed label here; the repost's own text is rendered by the attachment
		// view.
		if (item.getRepost() != null) {
			ViewUtils.show(statusText);
			statusText.setText(R.string.shared_status);
		} else if (item.hasText()) {
			if (item.isDisplayFullText()) {
				// Only spans of the text being shown get the URL callback, and they get it before
				// setText.
				CollectionUtils.perform(item.getFullUrlSpans(), s -> s.setOnUrlTapCallback(onUrlTapCallback));
				statusText.setText(item.getFull());
			} else {
				CollectionUtils.perform(item.getBriefUrlSpans(), s -> s.setOnUrlTapCallback(onUrlTapCallback));
				statusText.setText(item.getBrief());
			}

			ViewUtils.show(statusText);
		} else {
			ViewUtils.hide(statusText);
		}

		attachmentView.bindAttachment(item);
	}

	private void initTouchMovementMethod() {
		statusText.setMovementMethod(LinkTouchMovementMethod.INSTANCE);
		// Setting a movement method can make a TextView clickable, so clicks and long clicks are
		// turned off again and taps are left to the link spans.
		statusText.setClickable(false);
		statusText.setLongClickable(false);
	}

	public void setOnImageTap(TCallback<String> callback) {
		attachmentView.setOnImageTap(callback);
	}

	public void setOnAttachmentTap(TCallback<StatusAttachment> callback) {
		attachmentView.setOnAttachmentTap(callback);
	}

	public void setOnRepostedStatusTap(TCallback<Long> callback) {
		attachmentView.setOnRepostedStatusTap(callback);
	}
}
