/*
 * Shows a trend's name and place and loads its image through Glide as a bitmap. A custom target
 * turns the bitmap into a circular drawable before it reaches the ImageView.
 */
package ru.pelrorex.modules.feed.extended.ui.holders;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import butterknife.ButterKnife;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.feed.extended.ui.items.TrendItem;
import ru.pelrorex.modules.match.ui.util.ImageLoader;

public class TrendHolder extends BaseItemHolder<TrendItem> {

    ImageView image;
    TextView name;
    TextView place;

    public TrendHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(TrendItem item) {
        name.setText(item.getName());
        place.setText(item.getPlace());

        // Held in a final local because the anonymous target below needs it for resources.
        final Context ctx = itemView.getContext();

        // Requesting a bitmap rather than a drawable is what lets setResource below receive a
        // Bitmap to wrap.
        BitmapTypeRequest<String> request = Glide.with(ctx)
                .load(item.getImage())
                .asBitmap();

        request.centerCrop();
        request.transform(new ImageLoader.CropBitmapTransformation(ctx));

        // Overriding setResource replaces the default display: the loaded bitmap is wrapped in a
        // RoundedBitmapDrawable marked circular, so the image always appears as a circle.
        request.into(new BitmapImageViewTarget(image) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(ctx.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                image.setImageDrawable(circularBitmapDrawable);
            }
        });

    }
}
