/*
 * Binds match video rows and ad banner rows from TableAdapter, using each item's view type as the
 * layout resource to inflate. Video rows show a thumbnail, title, info, likes and an optional
 * running number. Taps go back through Callback as opens or likes, and banner containers are
 * handed to Callback.bindAd to fill. Item ids serve as stable ids, so they must be unique within
 * the list.
 */
package ru.pelrorex.modules.match.legacy.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.holders.SimpleViewHolder;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.MatchVideo;
import ru.pelrorex.modules.match.legacy.ui.adapters.base.TableAdapter;
import ru.pelrorex.modules.match.legacy.ui.drawable.VideoNumberDrawable;
import ru.pelrorex.modules.match.legacy.ui.holders.MoPubBannerHolder;
import ru.pelrorex.modules.match.legacy.ui.items.MoPubBannerItem;
import ru.pelrorex.modules.match.legacy.ui.items.video.MatchVideoItem;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.utils.ui.ViewCompat;
import ru.pelrorex.modules.utils.ui.Views;

public class MatchVideosAdapter extends TableAdapter {

	private final ImageLoader imageLoader;
	private final Callback callback;
	/**
	 * When false, video rows skip the number badge entirely.
	 */
	private final boolean showNumber;

	public MatchVideosAdapter(ImageLoader imageLoader, Callback callback, boolean showNumber) {
		this.callback = callback;
		this.showNumber = showNumber;
		this.imageLoader = imageLoader;
		setHasStableIds(true);
	}

	@Override
	public long getItemId(int position) {
		return getItem(position).getId();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The view type doubles as the layout resource id. Any type other than video or banner
		// gets a plain SimpleViewHolder and no binding.
		View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
		if (viewType == MatchVideoItem.VIEW_TYPE) {
			return new ViewHolder(view, showNumber);
		}
		if (viewType == MoPubBannerItem.VIEW_TYPE) {
			return new MoPubBannerHolder(view);
		}
		return new SimpleViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		Item item = getItem(position);
		if (item.getViewType() == MatchVideoItem.VIEW_TYPE) {
			MatchVideoItem videoItem = (MatchVideoItem) item;
			((ViewHolder) holder).bind(videoItem.video);
		} else if (item.getViewType() == MoPubBannerItem.VIEW_TYPE) {
			LinearLayout bannerView = ((MoPubBannerHolder) holder).getBannerView();
			// The ad content is not bound here; the callback fills the banner container each time
			// the row is bound.
			callback.bindAd(bannerView);
		}
	}

	private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		private final TextView infoText;
		private final TextView titleText;
		private final ImageView thumbImage;
		private final TextView likesText;
		private final View likesImage;
		private final View numberView;

		/**
		 * Set by bind; clicks that arrive before the first bind are ignored.
		 */
		private MatchVideo video;

		public ViewHolder(View itemView, boolean showNumber) {
			super(itemView);

			infoText = Views.find(itemView, R.id.video_info);
			titleText = Views.find(itemView, R.id.video_title);
			thumbImage = Views.find(itemView, R.id.video_thumbnail);
			likesText = Views.find(itemView, R.id.video_likes_count);
			likesImage = Views.find(itemView, R.id.video_likes_icon);
			// Looked up only when numbers are shown, so null means the row has no badge.
			numberView = showNumber ? itemView.findViewById(R.id.video_number) : null;

			itemView.setOnClickListener(this);
			// The likes icon shares this listener, and onClick tells it apart from taps on the
			// row.
			likesImage.setOnClickListener(this);
		}

		public void bind(MatchVideo video) {
			this.video = video;

			imageLoader.loadThumbnail(video.getThumbnailUrl(), thumbImage);

			if (numberView != null) {
				// The badge drawable is created once per view and reused on rebinding. The number
				// shown is the 1-based adapter position, so the third row reads 3.
				VideoNumberDrawable d = (VideoNumberDrawable) numberView.getBackground();
				if (d == null) {
					d = new VideoNumberDrawable(itemView.getResources());
					ViewCompat.setBackground(numberView, d);
				}
				d.setNumber(getAdapterPosition() + 1);
			}

			titleText.setText(video.getTitle());
			infoText.setText(video.getInfo());

			likesText.setText(String.valueOf(video.getLikesCount()));
			// Both the count text and the icon reflect the liked state, through the selected and
			// activated states.
			likesText.setSelected(video.isLiked());

			likesImage.setActivated(video.isLiked());
		}

		@Override
		public void onClick(View v) {
			MatchVideo video = this.video;
			if (video != null) {
				if (v == likesImage) {
					// A tap on the icon sends a like only when the video is not liked yet, so it
					// never unlikes. Any other tap on the row opens the video.
					if (!video.isLiked()) {
						callback.addLike(this.video.getId());
					}
				} else {
					callback.onVideoClick(this.video);
				}
			}
		}
	}

	public interface Callback {
		void onVideoClick(MatchVideo video);

		void addLike(long videoId);

		void bindAd(LinearLayout bannerView);
	}
}
