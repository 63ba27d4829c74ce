package ru.pelrorex.modules.match.legacy.ui.drawable;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * The indicator strip along the bottom edge of a selected tab.
 */
public class SelectedTabDrawable extends ShapeDrawableBase {

    private final int height;

    private SelectedTabDrawable(Builder builder) {
        this.height = builder.height;
        paint.setColor(builder.color);
        // Order matters here. Paint.setColor also replaces the alpha, so setAlpha must follow it.
        // With the default 255, any alpha in the colour is dropped.
        paint.setAlpha(builder.alpha);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // A height of 0 draws nothing.
        canvas.drawRect(b.left, b.bottom - height, b.right, b.bottom, paint);
    }

    public static class Builder {
        private int height;
        private int color;
        /**
         * The indicator is opaque unless setAlpha is called.
         */
        private int alpha = 255;

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * Sets the colour; the alpha is set apart, so call setAlpha after it to change it.
         */
        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setAlpha(int alpha) {
            this.alpha = alpha;
            return this;
        }

        public SelectedTabDrawable build() {
            return new SelectedTabDrawable(this);
        }
    }
}
