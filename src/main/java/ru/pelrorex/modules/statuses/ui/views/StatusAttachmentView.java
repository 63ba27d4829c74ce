/*
 * Renders a status's attachment: an optional caption, an optional image or video preview and, for
 * reposts, the original author and text. Callers set the tap and bind-finished callbacks, then
 * call one of the bindAttachment overloads. bindTextAndImage decides what is visible, and
 * attachImage wires the preview's taps and hands sizing to a pre-draw listener. That listener
 * sizes the container from the measured width, then starts the Glide load. onBindFinished fires
 * right after binding when the attachment has no image, or once that load succeeds or fails; clear
 * resets images and text before the view is reused.
 */
package ru.pelrorex.modules.statuses.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import ru.pelrorex.modules.statuses.R;
import ru.pelrorex.modules.statuses.entities.StatusAttachment;
import ru.pelrorex.modules.statuses.entities.StatusRepost;
import ru.pelrorex.modules.statuses.ui.items.StatusItem;
import ru.pelrorex.modules.utils.callbacks.ACallback;
import ru.pelrorex.modules.utils.callbacks.TCallback;
import ru.pelrorex.modules.utils.ui.ViewUtils;

public class StatusAttachmentView extends LinearLayout {

	@BindView(R.id.attachment_repost_text) TextView repostedText;
	@BindView(R.id.attachment_repost_user) TextView repostedAuthor;
	@BindView(R.id.attachment_image_container) ViewGroup imageContainer;
	@BindView(R.id.attachment_image) ImageView image;
	@BindView(R.id.attachment_text) TextView attachmentText;
	@BindView(R.id.attachment_video_play_icon) View playIcon;
	@BindView(R.id.attachment_video_shading) View videoShading;

	/**
	 * Tap callbacks are read when a bind runs, not when the tap happens, so their setters must be
	 * called before bindAttachment to take effect.
	 */
	TCallback<StatusAttachment> onAttachmentTap;
	TCallback<Long> onRepostedStatusTap;
	TCallback<String> onImageTap;
	ACallback onBindFinished;

	public void setOnBindFinished(ACallback onBindFinished) {
		this.onBindFinished = onBindFinished;
	}

	public void setOnImageTap(TCallback<String> callback) {
		onImageTap = callback;
	}

	public void setOnRepostedStatusTap(TCallback<Long> callback) {
		onRepostedStatusTap = callback;
	}

	public void setOnAttachmentTap(TCallback<StatusAttachment> callback) {
		onAttachmentTap = callback;
	}

	public StatusAttachmentView(Context context) {
		super(context);
		init(context);
	}

	public StatusAttachmentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public StatusAttachmentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LinearLayout.inflate(context, R.layout.view_status_attachment, this);
		ButterKnife.bind(this);
	}

	public void bindAttachment(final StatusItem item) {
		bindTextAndImage(item.getAttachment(), item.getRepost());

		// Repost author and text rows appear only when the item has both a repost and text; they
		// show the item's full text, not the attachment caption.
		if (item.getRepost() != null && item.hasText()) {
			repostedAuthor.setText(item.getRepost().getOriginalPosterName());
			repostedText.setText(item.getFull());

			ViewUtils.show(repostedText, repostedAuthor);
		} else {
			ViewUtils.hide(repostedText, repostedAuthor);
		}

		// For taps on the whole view, a repost tap wins over an attachment tap. With neither, the
		// listener is cleared so a reused view keeps no action from an old item.
		if (onRepostedStatusTap != null && item.getRepost() != null) {
			setOnClickListener(v -> onRepostedStatusTap.handle(item.getRepost().getOriginalId()));
		} else if (onAttachmentTap != null && item.getAttachment() != null) {
			setOnClickListener(v -> onAttachmentTap.handle(item.getAttachment()));
		} else {
			setOnClickListener(null);
		}

		// With an image, completion is signalled later from the Glide target; a null attachment
		// sends no signal at all.
		if (item.getAttachment() != null && !item.getAttachment().hasImage()) {
			notifyBindFinished();
		}
	}

	/**
	 * Binds a standalone attachment with no repost context, so the repost rows are hidden and
	 * image taps never route to a repost.
	 */
	public void bindAttachment(StatusAttachment attachment) {
		bindTextAndImage(attachment, null);
		ViewUtils.hide(repostedText, repostedAuthor);

		if (attachment != null && !attachment.hasImage()) {
			notifyBindFinished();
		}
	}

	private void bindTextAndImage(StatusAttachment attachment, StatusRepost repost) {
		if (attachment == null) {
			ViewUtils.hide(imageContainer, attachmentText);
		} else {
			if (attachment.hasText()) {
				attachmentText.setText(attachment.getAttachmentText());
				// The top margin is zero only when the caption follows repost text with no image
				// between them; otherwise the standard attachment margin separates it.
				adjustAttachmentMarginTop(repost != null && !attachment.hasImage());

				ViewUtils.show(attachmentText);
			} else {
				ViewUtils.hide(attachmentText);
			}

			if (attachment.hasImage()) {
				ViewUtils.show(imageContainer);
				attachImage(attachment, repost);
			} else {
				ViewUtils.hide(imageContainer);
			}
		}
	}

	private void attachImage(final StatusAttachment attachment, final StatusRepost repost) {
		// A zero ratio cannot size the container, because onPreDraw divides by it, so the preview
		// is hidden and no load starts.
		if (attachment.getImageAspectRatio() == 0) {
			ViewUtils.hide(imageContainer);
			return;
		}

		// type 2: video attachment
		if (attachment.getType() == 2) {
			ViewUtils.show(playIcon, videoShading);
		} else {
			ViewUtils.hide(playIcon, videoShading);
		}

		// type 1: image attachment
		if (attachment.getType() == 1 && onImageTap != null) {
			// Image attachments open their URL. Otherwise a preview tap falls back to the reposted
			// status, then to the attachment, in that order.
			imageContainer.setOnClickListener(v -> onImageTap.handle(attachment.getImageUrl()));
		} else if (repost != null && onRepostedStatusTap != null) {
			imageContainer.setOnClickListener(v -> onRepostedStatusTap.handle(repost.getOriginalId()));
		} else if (onAttachmentTap != null) {
			imageContainer.setOnClickListener(v -> onAttachmentTap.handle(attachment));
		} else {
			imageContainer.setOnClickListener(null);
		}

		// Sizing waits for a pre-draw pass because the image width is only known after layout.
		imageContainer.getViewTreeObserver().addOnPreDrawListener(new OnImageLayoutListener(attachment));
	}

	private void loadImage(String imageUrl) {
		DrawableTypeRequest<String> request = Glide.with(getContext()).load(imageUrl);
		// Caches both the source and the transformed image on disk; fitCenter scales the image to
		// fit inside the view without cropping.
		request.diskCacheStrategy(DiskCacheStrategy.ALL);
		request.fitCenter();
		request.into(new GlideDrawableImageViewTarget(image) {
			// Success and failure both end the bind, so a waiting caller is released even when the
			// image cannot load.
			@Override
			public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
				super.onResourceReady(resource, animation);
				notifyBindFinished();
			}

			@Override
			public void onLoadFailed(Exception e, Drawable errorDrawable) {
				super.onLoadFailed(e, errorDrawable);
				notifyBindFinished();
			}
		});
	}

	private void adjustAttachmentMarginTop(boolean following) {
		ViewGroup.MarginLayoutParams textParams = (ViewGroup.MarginLayoutParams) attachmentText.getLayoutParams();
		textParams.topMargin = following ? 0 : getResources().getDimensionPixelSize(R.dimen.status_attachment_margin);
		attachmentText.requestLayout();
	}

	private void notifyBindFinished() {
		if (onBindFinished != null) {
			onBindFinished.handle();
		}
	}

	public void clear() {
		// Cancels any pending Glide request for this view, so a late result cannot land in a
		// reused view.
		Glide.clear(image);
		image.setImageBitmap(null);
		repostedText.setText("");
		attachmentText.setText("");
		repostedAuthor.setText("");
	}

	/**
	 * One-shot listener holding the attachment that was current when attachImage ran.
	 */
	private class OnImageLayoutListener implements ViewTreeObserver.OnPreDrawListener {

		private StatusAttachment attachment;

		public OnImageLayoutListener(StatusAttachment attachment) {
			this.attachment = attachment;
		}

		@Override
		public boolean onPreDraw() {
			// Drops the previous image and resets the container to full width and the default
			// height before the width is read.
			image.setImageResource(0);
			imageContainer.getLayoutParams().width = LayoutParams.MATCH_PARENT;
			imageContainer.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.status_attachment_image_height);

			// The measured pixel width is used directly to compute the pixel height.
			// Example: width 300, ratio 1.5 gives a height of 200, capped at the width, so tall
			// images end up square.
			float width = image.getWidth();
			float height = width / attachment.getImageAspectRatio();

			imageContainer.getLayoutParams().height = (int) Math.min(height, width);

			loadImage(attachment.getImageUrl());

			// Removing itself keeps later frames from resizing and reloading the image; returning
			// true lets this frame draw.
			imageContainer.getViewTreeObserver().removeOnPreDrawListener(this);
			return true;
		}
	}
}
