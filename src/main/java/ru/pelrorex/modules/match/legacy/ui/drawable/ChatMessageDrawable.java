package ru.pelrorex.modules.match.legacy.ui.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A chat bubble: a rounded rectangle with a small triangle at the top corner of the side the
 * message comes from (left for others, right for one's own).
 */
public class ChatMessageDrawable extends ShapeDrawableBase {

    private final boolean left;
    private final int cornerRadius;
    private final int triangleWidth;
    private final int triangleHeight;
    /**
     * Reused on every draw to avoid allocating during drawing.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();

    private ChatMessageDrawable(Builder builder) {
        this.left = builder.left;
        this.cornerRadius = builder.cornerRadius;
        this.triangleWidth = builder.triangleWidth;
        this.triangleHeight = builder.triangleHeight;
        paint.setColor(builder.color);
    }

    /**
     * The triangle takes its width from the side it is on; content padding is left to the view.
     */
    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The body leaves triangleWidth free on the triangle's side. For example, bounds 0 to 200
        // with width 10 on the left give a body from 10 to 200.
        rect.set(left ? b.left + triangleWidth : b.left, b.top, left ? b.right : b.right - triangleWidth, b.bottom);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        // Clears the previous draw's triangle.
        path.reset();
        if (left) {
            path.moveTo(b.left, b.top);
            // The top edge reaches cornerRadius into the body, so the triangle covers the rounded
            // corner.
            path.lineTo(rect.left + cornerRadius, b.top);
            // The tip lands on the body's edge triangleHeight below the end of the corner's curve.
            path.lineTo(rect.left, b.top + triangleHeight + cornerRadius);
        } else {
            path.moveTo(b.right, b.top);
            path.lineTo(rect.right - cornerRadius, b.top);
            path.lineTo(rect.right, b.top + triangleHeight + cornerRadius);
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    public static class Builder {
        /**
         * Unset fields stay 0. That means square corners, no space for the triangle, and colour 0,
         * which Android draws fully transparent.
         */
        private int color;
        private boolean left;
        private int cornerRadius;
        private int triangleWidth;
        private int triangleHeight;

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setLeft(boolean left) {
            this.left = left;
            return this;
        }

        public Builder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setTriangleWidth(int triangleWidth) {
            this.triangleWidth = triangleWidth;
            return this;
        }

        public Builder setTriangleHeight(int triangleHeight) {
            this.triangleHeight = triangleHeight;
            return this;
        }

        /**
         * A new drawable on each call, so one builder serves many views.
         */
        public ChatMessageDrawable build() {
            return new ChatMessageDrawable(this);
        }
    }
}
