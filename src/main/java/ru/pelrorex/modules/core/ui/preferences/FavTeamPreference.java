/*
 * A settings row that shows a team logo, drawn when the row is bound and again on each refresh
 * call. Callers store either a drawable resource id or a logo URL. A positive resource id wins
 * over the URL; otherwise Glide loads the URL with a center crop, a crop transformation and a
 * default team placeholder.
 */
package ru.pelrorex.modules.core.ui.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.bumptech.glide.Glide;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.ui.util.glide.CropBitmapTransformation;
import ru.pelrorex.modules.utils.ui.Views;

public class FavTeamPreference extends Preference {

    private String logoUrl;
    private int iconRes = 0;

    /**
     * Kept from the last bind so refresh can redraw after the setters change state; it is null
     * until the first bind, and refresh does nothing then.
     */
    private ImageView logo;

    public FavTeamPreference(Context context) {
        super(context);
    }

    public FavTeamPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FavTeamPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder itemView) {
        super.onBindViewHolder(itemView);
        logo = Views.find(itemView.itemView, R.id.icon);
        refresh();
    }

    /**
     * The setters only store values; call refresh afterwards to redraw a row that is already
     * bound.
     */
    public void setLogo(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void refresh() {
        if (logo != null) {
            // Zero, the default, or a negative id falls through to the URL load.
            if (iconRes > 0) {
                logo.setImageResource(iconRes);
            } else {
                Glide.with(getContext())
                        .load(logoUrl)
                        .centerCrop()
                        .transform(new CropBitmapTransformation(getContext()))
                        .placeholder(R.drawable.img_default_team)
                        .into(logo);
            }
        }
    }

}
