/*
 * Displays a tag card with a Glide-loaded image, a caption and a favourite mark, and lets the user
 * toggle the favourite state by tapping the card. bindData loads the image with the item's
 * transformations, sets the text, and shows or hides the mark, animating only when the item asks
 * for it. A tap notifies the listener and then flips the favourite flag stored in the item.
 * Showing and hiding the mark run a scale animation, and taps are ignored while it plays.
 */
package ru.pelrorex.modules.core.ui.holders.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.ui.items.search.SearchFavoriteTagItem;

public class TourFavouriteTagItemHolder extends BaseItemHolder<SearchFavoriteTagItem> {
    @BindView(R.id.card_tag)
    ImageView image;
    @BindView(R.id.text_view)
    TextView text;
    @BindView(R.id.favourite_mark)
    View favouriteImage;
    private SearchFavoriteTagItem item;
    private ValueAnimator animator;
    private FavouriteTagItemClickListener listener;

    public TourFavouriteTagItemHolder(View itemView, FavouriteTagItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(SearchFavoriteTagItem item) {
        this.item = item;
        DrawableRequestBuilder<String> request = Glide.with(itemView.getContext())
                .load(item.getImageUrl());
        request.transform(item.getTransformations()
                .toArray(new BitmapTransformation[item.getTransformations().size()]));
        request.placeholder(R.drawable.ic_avatar_default)
                .into(image);
        text.setText(item.getText());
        itemView.setOnClickListener(onFavouriteClickListener);
        setFavourite(item.isFavourite(), item.isAnimateFavoriteTransitionOnBinding());
        // Clears the one-shot flag so that the next bind of the same item, for example after
        // scrolling, sets the mark directly instead of replaying the animation.
        item.setAnimateFavoriteTransitionOnBinding(false);
    }

    /**
     * The listener is called before the flag is flipped, so it sees the item in its previous
     * favourite state.
     */
    private View.OnClickListener onFavouriteClickListener = view -> {
        if (listener != null) {
            listener.onFavouriteItemClick(item);
        }
        item.setFavourite(!item.isFavourite());
    };

    public void setFavourite(boolean favourite, boolean animate) {
        if (favourite) {
            if (animate) showFavouriteImage();
            else favouriteImage.setVisibility(View.VISIBLE);
        } else {
            if (animate) hideFavouriteImage();
            else favouriteImage.setVisibility(View.GONE);
        }
    }

    private void showFavouriteImage() {
        // Scale goes 0 → 1.05 → 1, overshooting slightly before settling at full size.
        animator = getAnimator(View.VISIBLE, View.VISIBLE, 0f, 1.05f, 1f);
        animator.start();
    }

    private void hideFavouriteImage() {
        // Scale goes 1 → 1.05 → 0; the mark stays visible while it shrinks and is set GONE only at
        // the end.
        animator = getAnimator(View.VISIBLE, View.GONE, 1f, 1.05f, 0f);
        animator.start();
    }

    private ValueAnimator getAnimator(final int beforeAnimationVisibility,
                                      final int afterAnimationVisibility,
                                      float... values) {
        ValueAnimator animator = ValueAnimator.ofFloat(values);
        animator.addUpdateListener(animation -> {
            float scale = (float) animation.getAnimatedValue();
            favouriteImage.setScaleX(scale);
            favouriteImage.setScaleY(scale);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Taps are detached for the length of the animation, so the flag cannot be toggled
                // again partway through.
                itemView.setOnClickListener(null);
                favouriteImage.setVisibility(beforeAnimationVisibility);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs when the animator is cancelled, so the click listener
                // is restored in either case.
                itemView.setOnClickListener(onFavouriteClickListener);
                favouriteImage.setVisibility(afterAnimationVisibility);
            }
        });
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        return animator;
    }


    public interface FavouriteTagItemClickListener {
        void onFavouriteItemClick(SearchFavoriteTagItem item);
    }
}
