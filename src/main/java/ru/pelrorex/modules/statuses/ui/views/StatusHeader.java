/*
 * Shows a status's author: avatar, name, posting time, a row of indicator children and the
 * subscription options. userId and the tap callbacks are stored fields. The user tap listener is
 * set once in init and reads them only when tapped, so the latest setUserId wins.
 * setSubscriptionState passes on the subscribe callback held at that moment, so setOnSubscribeTap
 * must be called first.
 */
package ru.pelrorex.modules.statuses.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import ru.pelrorex.modules.statuses.R;
import ru.pelrorex.modules.utils.callbacks.TCallback;

public class StatusHeader extends LinearLayout {

	@BindView(R.id.user_avatar) ImageView userAvatar;
	@BindView(R.id.user_name) TextView userName;
	@BindView(R.id.user_balls) LinearLayout userBalls;
	@BindView(R.id.posted_time) TextView postedTime;
	@BindView(R.id.status_options) StatusHeaderOptionsView options;
	@BindView(R.id.status_user_view) View userView;

	private TCallback<Long> onUserTap;
	private StatusHeaderOptionsView.SubscribeCallback onSubscribeTap;
	private long userId;

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setOnUserTap(TCallback<Long> onUserTap) {
		this.onUserTap = onUserTap;
	}

	public void setOnSubscribeTap(StatusHeaderOptionsView.SubscribeCallback onSubscribeTap) {
		this.onSubscribeTap = onSubscribeTap;
	}

	public StatusHeader(Context context) {
		super(context);
		init(context);
	}

	public StatusHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public StatusHeader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LinearLayout.inflate(context, R.layout.view_status_header, this);
		ButterKnife.bind(this);

		userName.setClickable(false);
		postedTime.setLongClickable(false);

		// The null check happens at tap time, so a callback set after construction still works.
		userView.setOnClickListener(v -> {
			if (onUserTap != null) {
				onUserTap.handle(userId);
			}
		});
	}

	public void setSubscriptionState(int state, long userId) {
		options.updateOptions(state, userId, onSubscribeTap);
	}

	public void setUserName(String name) {
		userName.setText(name);
		userName.requestLayout();
	}

	/**
	 * Selects the first balls children and deselects the rest. With five children and balls 3,
	 * children 0 to 2 are selected and 3 to 4 are not; zero or a negative value selects none.
	 */
	public void setUserBalls(int balls) {
		for (int i = 0; i < userBalls.getChildCount(); i++) {
			View child = userBalls.getChildAt(i);
			if (i < balls) {
				child.setSelected(true);
			} else {
				child.setSelected(false);
			}
		}
	}

	public void setTime(CharSequence time) {
		postedTime.setText(time);
	}

	public void setUserAvatar(String avatarUrl) {
		BitmapTypeRequest<String> request = Glide.with(getContext()).load(avatarUrl).asBitmap();
		request.centerCrop();
		// The default avatar shows until the bitmap arrives.
		request.placeholder(R.drawable.ic_avatar_default);
		request.into(new BitmapImageViewTarget(userAvatar) {
			// Overrides how the decoded bitmap is applied, wrapping it in a circular drawable
			// instead of setting it directly.
			@Override
			protected void setResource(Bitmap resource) {
				RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getContext().getResources(), resource);
				circularBitmapDrawable.setCircular(true);
				userAvatar.setImageDrawable(circularBitmapDrawable);
			}
		});
	}
}
