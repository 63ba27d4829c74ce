/*
 * Shows one tag in search results with a logo, a name and a star marking whether the tag is a
 * favorite. Clicks on the logo-and-name area or on the star go to the Callback with the adapter
 * position, and the list owner decides what to do and rebinds. On bind the star either takes its
 * color directly or, when the item asks for it, plays a color animation once.
 */
package ru.pelrorex.modules.match.legacy.ui.holders.search;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ru.pelrorex.modules.core.entities.search.TagInfo;
import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.tour.ui.util.Countries;
import ru.pelrorex.modules.tour.ui.util.Country;
import ru.pelrorex.modules.match.legacy.ui.builders.SubscribeAnimatorBuilder;
import ru.pelrorex.modules.match.legacy.ui.items.search.TagSearchItem;
import ru.pelrorex.modules.storage.model.match.TagType;
import ru.pelrorex.modules.utils.DrawableUtils;
import ru.pelrorex.modules.utils.ui.Views;

public class SearchTagViewHolder extends BaseItemHolder<TagSearchItem> implements View.OnClickListener {

    private ImageView logo;
    private TextView name;
    private ImageView subscribeIcon;
    private Callback callback;

    private int activeStarColor;
    private int defaultStarColor;

    private Animator favAnimator;
    private Animator reverseFavAnimator;

    public SearchTagViewHolder(View itemView, Callback callback) {
        super(itemView);
        this.callback = callback;

        logo = Views.find(itemView, R.id.logo);
        name = Views.find(itemView, R.id.name);
        subscribeIcon = Views.find(itemView, R.id.subscribe_icon);

        // Colors are resolved once per holder and serve both as the static star colors and as the
        // end points of the two animators.
        activeStarColor = ContextCompat.getColor(itemView.getContext(), R.color.search_star_yellow);
        defaultStarColor = ContextCompat.getColor(itemView.getContext(), R.color.search_star_grey);

        subscribeIcon.setOnClickListener(this);
        Views.find(itemView, R.id.logo_and_name).setOnClickListener(this);
    }

    @Override
    public void bindData(TagSearchItem data) {
        TagInfo tag = data.getTagInfo();

        // Tournament tags show a country flag looked up from the item's flag id; every other tag
        // type has its logo loaded by the callback from the tag's URL.
        if (tag.getTagType() != TagType.TOURNAMENT) {
            callback.loadImage(tag.getTagType(), logo, tag.getLogoUrl());
        } else {
            Country c = Countries.get(data.getFlagId());
            logo.setImageResource(c.flagResId);
        }

        name.setText(tag.getTagName());
        if (data.animateStar()) {
            // The animation runs toward the new state: a favorite goes from the grey color to the
            // yellow one, otherwise from yellow to grey.
            Animator animator = tag.isFavorite() ? getFavAnimator() : getReverseFavAnimator();
            animator.start();

            // Cleared so that the next bind of the same item, for example after scrolling, sets
            // the color directly instead of animating again.
            data.setAnimateStar(false);
        } else {
            DrawableUtils.INSTANCE.setColor(subscribeIcon, tag.isFavorite() ? activeStarColor : defaultStarColor );
        }
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time rather than stored at bind time, so it reflects where
        // the holder sits in the adapter now.
        int pos = getAdapterPosition();
        int id = v.getId();
        if (id == R.id.logo_and_name) {
            callback.onContentClicked(pos);
        } else if (id == R.id.subscribe_icon) {
            callback.onSubscribeIconClicked(pos);
        }
    }

    public interface Callback {
        void onContentClicked(int pos);
        void onSubscribeIconClicked(int pos);
        void loadImage(TagType tagType, ImageView logo, String url);
    }

    /**
     * Built on first use and kept for the holder's life, so repeated starts reuse one animator on
     * the same icon.
     */
    private Animator getFavAnimator() {
        if (favAnimator == null) {
            favAnimator = SubscribeAnimatorBuilder.build(subscribeIcon, defaultStarColor, activeStarColor);
        }
        return favAnimator;
    }

    private Animator getReverseFavAnimator() {
        if (reverseFavAnimator == null) {
            reverseFavAnimator = SubscribeAnimatorBuilder.build(subscribeIcon, activeStarColor, defaultStarColor);
        }
        return reverseFavAnimator;
    }
}
