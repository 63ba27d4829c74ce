/*
 * Rounds the corners of bitmap images. Bitmaps, bitmap resources and BitmapDrawables all pass
 * through setImageBitmap, which wraps the bitmap in a RoundedBitmapDrawable with the stored corner
 * radius. Any other drawable is set as it is, without rounding. The radius comes from the
 * cornerRadius attribute in pixels, and is 16 pixels when the attribute is missing or no
 * attributes are given.
 */
package ru.pelrorex.modules.core.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import ru.pelrorex.modules.core.R;

public class RoundedImageView extends ImageView {

    private float cornerRadius;

    public RoundedImageView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            // 16 here is raw pixels, not dp.
            cornerRadius = 16;
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
        cornerRadius = a.getDimensionPixelSize(R.styleable.RoundedImageView_cornerRadius, 16);
        a.recycle();

        // A source image from XML may already have passed through the overridden setImageDrawable
        // during the superclass constructor, while cornerRadius was still 0, so its corners are
        // set again here.
        Drawable drawable = getDrawable();
        if (drawable instanceof RoundedBitmapDrawable) {
            ((RoundedBitmapDrawable) drawable).setCornerRadius(cornerRadius);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        RoundedBitmapDrawable roundedBitmapDrawable =
                RoundedBitmapDrawableFactory.create(getContext().getResources(), bitmap);
        roundedBitmapDrawable.setCornerRadius(cornerRadius);
        super.setImageDrawable(roundedBitmapDrawable);
    }

    @Override
    public void setImageResource(int resId) {
        // Decoding to a Bitmap sends resource images through the same rounding as setImageBitmap.
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), resId);
        setImageBitmap(bitmap);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Unwrapping a BitmapDrawable means images set as drawables are rounded too; vector, color
        // and other drawables are not.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
            setImageBitmap(bitmapDrawable.getBitmap());
        } else {
            super.setImageDrawable(drawable);
        }
    }

}
