/*
 * Shows a single animated icon whose picture and animation depend on a category id. The
 * constructor inflates the layout, finds the icon and applies the ALL style. setStyle maps the id
 * to a drawable and an animation resource, then refreshStyle loads both and starts the animation
 * on the icon. Football, basketball and tennis rotate and hockey flips, while every other
 * category, ALL included, gets the default icon with a blink.
 */
package ru.pelrorex.modules.core.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.utils.ui.Views;

public class ProgressView extends FrameLayout {

    private ImageView icon;

    private int iconId;
    private int animId;

    public ProgressView(Context context) {
        // The shorter constructors chain down to the three-argument one, so the setup runs once
        // per instance.
        this(context, null);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_progress, this);
        icon = Views.find(this, R.id.icon);
        setStyle(Categories.ALL.id);
    }

    public void setStyle(long categoryId) {
        Categories categories = Categories.byId(categoryId);
        // An id that byId cannot resolve falls back to ALL, which the switch sends to the default
        // branch.
        if (categories == null) {
            categories = Categories.ALL;
        }

        switch (categories) {
            case FOOTBALL:
                iconId = R.drawable.ic_progress_football;
                animId = R.anim.anim_progress_rotate;
                break;
            case HOCKEY:
                iconId = R.drawable.ic_progress_hockey;
                animId = R.anim.anim_progress_flip;
                break;
            case BASKETBALL:
                iconId = R.drawable.ic_progress_basketball;
                animId = R.anim.anim_progress_rotate;
                break;
            case TENNIS:
                iconId = R.drawable.ic_progress_tennis;
                animId = R.anim.anim_progress_rotate;
                break;
            default:
                iconId = R.drawable.ic_progress_default;
                animId = R.anim.anim_progress_blink;
                break;
        }

        refreshStyle();
    }

    private void refreshStyle() {
        // Both resources are loaded again on every call, and startAnimation replaces any animation
        // already running on the icon, so calling setStyle again switches the look at once.
        Drawable drawable = ContextCompat.getDrawable(getContext(), iconId);
        Animation animation = AnimationUtils.loadAnimation(getContext(), animId);
        icon.setImageDrawable(drawable);
        icon.startAnimation(animation);
    }
}
