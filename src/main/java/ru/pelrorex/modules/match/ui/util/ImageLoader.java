/*
 * Wraps an injected Glide request manager so each kind of picture loads with its own placeholder,
 * error drawable, disk-cache strategy and shape. Team and tournament logos go through a crop
 * transformation that trims a thin border and stretches the rest to the target size, while player
 * pictures and circle images go through a transformation that cuts the bitmap to an ellipse. Both
 * transformations are created once in the constructor over the injected bitmap pool and reused by
 * every request. Methods that return a Target let the caller later release that request through
 * clear.
 */
package ru.pelrorex.modules.match.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import javax.inject.Inject;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.storage.model.match.TagType;

import timber.log.Timber;

public class ImageLoader {

	private final BitmapPool bitmapPool;
	private final RequestManager requestManager;

	/**
	 * Reused across all requests of this loader; each draws into bitmaps taken from the pool given
	 * to the constructor.
	 */
	private RoundedBitmapTransformation roundedBitmapTransformation;
	private CropBitmapTransformation cropBitmapTransformation;

	@Inject
	public ImageLoader(BitmapPool bitmapPool, RequestManager requestManager) {
		this.bitmapPool = bitmapPool;
		this.requestManager = requestManager;

		roundedBitmapTransformation = new RoundedBitmapTransformation(bitmapPool);
		cropBitmapTransformation = new CropBitmapTransformation(bitmapPool);
	}

	public <Y extends Target> void load(String url, Drawable error, Y target) {
		requestManager.load(url)
				.error(error)
				.into(target);
	}

	/**
	 * The resource id is set as the placeholder shown while loading; no separate error drawable is
	 * set here.
	 */
	public void load(String url, int error, ImageView imageView) {
		requestManager.load(url)
				.placeholder(error)
				.into(imageView);
	}

	public void clear(Target<?> target) {
		Glide.clear(target);
	}

	public void loadCircleImage(ImageView imageView, String url, int placeholder) {
		requestManager.load(url)
				.placeholder(placeholder)
				.transform(roundedBitmapTransformation)
				.into(imageView);
	}

	/**
	 * A custom view target makes a failed load log the exception and set the default team picture
	 * directly on the view, ignoring the drawable Glide passes in. On success the drawable is set
	 * without running the supplied animation. SOURCE caching keeps the original downloaded data on
	 * disk, so the crop is applied again from it for other sizes.
	 */
	public Target<GlideDrawable> loadTeamLogo(String url, final ImageView imageView) {
		ViewTarget<ImageView, GlideDrawable> target = new ViewTarget<ImageView, GlideDrawable>(imageView) {
			@Override
			public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
				imageView.setImageDrawable(resource.getCurrent());
			}

			@Override
			public void onLoadFailed(Exception e, Drawable drawable) {
				Timber.e(e);
				imageView.setImageResource(R.drawable.default_team);
			}
		};

		requestManager.load(url)
				.error(R.drawable.default_team)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.transform(cropBitmapTransformation)
				.into(target);

		return target;
	}

	public Target<GlideDrawable> loadTableTeamLogo(final String url, final ImageView imageView) {
		return requestManager.load(url)
				.error(R.drawable.ic_table_team_placeholder)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.transform(cropBitmapTransformation)
				.into(imageView);
	}

	/**
	 * Decodes the URI as a static bitmap and sets only a placeholder, with no error drawable.
	 */
	public void loadTeamLogo(Uri uri, ImageView imageView) {
		requestManager.load(uri)
				.asBitmap()
				.placeholder(R.drawable.default_team)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.transform(cropBitmapTransformation)
				.into(imageView);
	}

	public void loadThumbnail(String url, ImageView imageView) {
		requestManager.load(url)
				.placeholder(R.drawable.ic_placeholder_small)
				.into(imageView);
	}

	public Target<GlideDrawable> loadSmallPlayerLogo(String url, ImageView imageView) {
		return loadPlayerLogo(url, imageView, R.drawable.default_player_small);
	}

	public Target<GlideDrawable> loadSmallPlayerLogo(Uri uri, ImageView imageView) {
		return loadPlayerLogo(uri, imageView, R.drawable.default_player_small);
	}

	public Target<GlideDrawable> loadBigPlayerLogo(String url, ImageView imageView) {
		return loadPlayerLogo(url, imageView, R.drawable.default_player_big);
	}

	public void loadTournamentLogo(String url, ImageView imageView) {
		requestManager.load(url)
				.error(R.drawable.default_tournament)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.transform(cropBitmapTransformation)
				.into(imageView);
	}


	/**
	 * Dispatches by tag kind; a kind not listed leaves the view untouched, and a null tagType
	 * throws NullPointerException at the switch.
	 */
	public void loadTagLogo(TagType tagType, String url, ImageView imageView) {
		switch (tagType) {
			case TEAM:
				loadTeamLogo(url, imageView);
				break;
			case PLAYER:
				loadSmallPlayerLogo(url, imageView);
				break;
			case TOURNAMENT:
				loadTournamentLogo(url, imageView);
				break;
		}
	}

	/**
	 * The same resource serves as placeholder and error image, so a failed player picture looks
	 * the same as one still loading.
	 */
	private Target<GlideDrawable> loadPlayerLogo(String url, ImageView imageView, int defRes) {
		return requestManager.load(url)
				.error(defRes)
				.placeholder(defRes)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.transform(roundedBitmapTransformation)
				.into(imageView);
	}
	/**
	 * Unlike the URL overload, sets no error drawable.
	 */
	private Target<GlideDrawable> loadPlayerLogo(Uri url, ImageView imageView, int defRes) {
		return requestManager.load(url)
				.placeholder(defRes)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.transform(roundedBitmapTransformation)
				.into(imageView);
	}

	public void loadImage(String imageUrl, ImageView imageView) {
		load(imageUrl, R.drawable.img_placeholder, imageView);
	}

	/**
	 * Both listener methods return false, so Glide still puts the result or error into the view;
	 * the callback fires once in either case and may be null.
	 */
	public void loadGif(String url, ImageView imageView, final GifLoadedCallback callback) {
		requestManager.load(url)
				.placeholder(R.drawable.img_placeholder)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.listener(new RequestListener<String, GlideDrawable>() {
					@Override
					public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
						if (callback != null) {
							callback.loadingFinished();
						}
						return false;
					}

					@Override
					public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
						if (callback != null) {
							callback.loadingFinished();
						}
						return false;
					}
				})
				.into(imageView);
	}

	public interface GifLoadedCallback {
		void loadingFinished();
	}

	/**
	 * Scales each axis separately, so the source aspect ratio is not kept and the image is
	 * stretched to fill the output.
	 */
	public static class CropBitmapTransformation extends BitmapTransformation {

		public CropBitmapTransformation(Context context) {
			super(context);
		}

		public CropBitmapTransformation(BitmapPool bitmapPool) {
			super(bitmapPool);
		}

		@Override
		protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outW, int outH) {
			Bitmap source = toTransform;

			// Bitmaps with no known config fall back to ARGB_8888 for the output.
			Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;

			// Reuses a pooled bitmap of the output size when one exists, else allocates a new one.
			Bitmap destination = pool.get(outW, outH, config);
			if (destination == null) {
				destination = Bitmap.createBitmap(outW, outH, config);
			}

			final float sourceWidth = source.getWidth();
			final float sourceHeight = source.getHeight();

			// 2 is just 'small' step for scaling to cut image corners
			float scaleX = outW / (sourceWidth - 4);
			// Dividing by size minus 4 and shifting by 2 source pixels drops a 2-pixel band on
			// every edge: for a 100x100 source and 48x48 output the scale is 48/96 = 0.5 and the
			// shift is -1, so source pixel 2 lands at 0 and pixel 98 at 48.
			float scaleY = outH / (sourceHeight - 4);

			Matrix matrix = new Matrix();
			matrix.setScale(scaleX, scaleY);
			matrix.postTranslate(-2 * scaleX, -2 * scaleY);
			Canvas canvas = new Canvas(destination);
			Paint paint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
			canvas.drawBitmap(source, matrix, paint);

			return destination;
		}

		@Override
		public String getId() {
			return "TeamBitmapTransformation";
		}
	}

	/**
	 * Ignores the requested output size: the result keeps the source dimensions.
	 */
	private static class RoundedBitmapTransformation extends BitmapTransformation {

		public RoundedBitmapTransformation(BitmapPool pool) {
			super(pool);
		}

		@Override
		protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outW, int outH) {
			Bitmap source = toTransform;
			Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;

			final int sourceWidth = source.getWidth();
			final int sourceHeight = source.getHeight();

			Bitmap destination = pool.get(sourceWidth, sourceHeight, config);
			if (destination == null) {
				destination = Bitmap.createBitmap(sourceWidth, sourceHeight, config);
			}

			final Paint paint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
			paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

			// Radii of half the width and height turn the rounded rectangle into an ellipse, a
			// circle for square sources; e.g. an 80x60 source gives radii 40 and 30, and integer
			// division drops the half for odd sizes. The clamped bitmap shader fills the shape
			// with source pixels and anti-aliasing smooths its edge.
			new Canvas(destination).drawRoundRect(new RectF(0, 0, sourceWidth, sourceHeight), sourceWidth / 2, sourceHeight / 2, paint);

			return destination;
		}

		@Override
		public String getId() {
			return "RoundBitmapTransformation";
		}
	}
}
