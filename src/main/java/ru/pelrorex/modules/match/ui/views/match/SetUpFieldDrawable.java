/*
 * Paints a playing-field diagram: a solid fill, a boundary outline inset by the ground padding,
 * two nested pairs of open boxes on the top and bottom boundary lines, a center line and a center
 * circle. All sizes and colors are fixed when FieldBuilder.build copies them in. draw lays
 * everything out from the canvas size on each call, switching one shared paint from fill to
 * stroke. Alpha and color filters are not applied.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SetUpFieldDrawable extends Drawable {

    /**
     * Shared paint that draw switches from FILL to STROKE, so every shape after the background is
     * an outline.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int fieldColor;
    private final int lineColor;
    private final int lineWidth;

    private final int centerRadius;
    private final int centerColor;

    private final int zoneOneWidth;
    private final int zoneOneHeight;

    private final int zoneTwoWidth;
    private final int zoneTwoHeight;

    private final int groundHorizontalPadding;
    private final int groundVerticalPadding;

    /**
     * Reachable only through FieldBuilder.build; the ints are copied, so later builder calls don't
     * affect an already built drawable.
     */
    private SetUpFieldDrawable(FieldBuilder builder) {
        fieldColor = builder.fieldColor;
        lineColor = builder.lineColor;
        lineWidth = builder.lineWidth;
        centerRadius = builder.centerRadius;
        centerColor = builder.centerColor;
        zoneOneWidth = builder.zoneOneWidth;
        zoneOneHeight = builder.zoneOneHeight;
        zoneTwoWidth = builder.zoneTwoWidth;
        zoneTwoHeight = builder.zoneTwoHeight;
        groundHorizontalPadding = builder.groundHorizontalPadding;
        groundVerticalPadding = builder.groundVerticalPadding;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Sizes come from the canvas rather than getBounds(), so the field covers the whole canvas
        // it is drawn on.
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fieldColor);
        canvas.drawRect(0, 0, width, height, paint);

        int centerX = width / 2;
        int centerY = height / 2;

        paint.setColor(centerColor);

        // Strokes are centered on their path, so insetting by half the line width puts the
        // boundary's outer edge at the padding: padding 10 and width 4 place the path at 12 and
        // paint from 10 to 14.
        int effectiveLineWidth = lineWidth / 2;

        int effectiveHorizontalPadding = groundHorizontalPadding;
        int effectiveVerticalPadding = groundVerticalPadding;

        int top = effectiveVerticalPadding + effectiveLineWidth;
        int bottom = height - effectiveVerticalPadding - effectiveLineWidth;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(lineColor);

        int right = width - effectiveHorizontalPadding - effectiveLineWidth;
        canvas.drawRect(effectiveHorizontalPadding + effectiveLineWidth, top, right, bottom, paint);

        // Both zone sizes hang from the same top and bottom lines, so a smaller zone nests inside
        // the larger one.
        drawGroundZones(canvas, zoneOneWidth, zoneOneHeight, width, top, bottom);
        drawGroundZones(canvas, zoneTwoWidth, zoneTwoHeight, width, top, bottom);

        int centerLineY = centerY;
        // Runs at half the canvas height, from the bare horizontal padding to the boundary's right
        // edge.
        canvas.drawLine(groundHorizontalPadding, centerLineY, right, centerLineY, paint);

        // The paint is still a stroke of lineWidth here, so the center circle is drawn as an
        // outline in centerColor.
        paint.setColor(centerColor);
        canvas.drawCircle(centerX, centerY, centerRadius, paint);
    }

    /**
     * Draws each zone as three sides of a box centered horizontally, leaving the side on the
     * boundary line to the outer rectangle. Canvas width 400 and zone width 160 give sides at x =
     * 120 and 280; the top box spans top to top + zoneHeight, and the bottom box spans bottom -
     * zoneHeight to bottom.
     */
    private void drawGroundZones(Canvas canvas, int zoneWidth, int zoneHeight, int width, int top, int bottom) {
        int leftPadding = (width - zoneWidth) / 2;

        float x1 = leftPadding;
        float y1 = top;
        float x2 = leftPadding;
        float y2 = top + zoneHeight;
        // Top box: left side, lower edge, then right side.
        canvas.drawLine(x1, y1, x2, y2, paint);

        float x3 = leftPadding + zoneWidth;
        float y3 = top + zoneHeight;
        canvas.drawLine(x2, y2, x3, y3, paint);

        float x4 = leftPadding + zoneWidth;
        float y4 = top;
        canvas.drawLine(x3, y3, x4, y4, paint);

        float x5 = leftPadding;
        float y5 = bottom - zoneHeight;
        float x6 = leftPadding;
        float y6 = bottom;
        // Bottom box: left side, upper edge, then right side.
        canvas.drawLine(x5, y5, x6, y6, paint);

        float x7 = leftPadding;
        float y7 = bottom - zoneHeight;
        float x8 = leftPadding + zoneWidth;
        float y8 = bottom - zoneHeight;
        canvas.drawLine(x7, y7, x8, y8, paint);

        float x9 = leftPadding + zoneWidth;
        float y9 = bottom - zoneHeight;
        float x10 = leftPadding + zoneWidth;
        float y10 = bottom;
        canvas.drawLine(x9, y9, x10, y10, paint);
    }

    /**
     * Fluent setters that return the builder; any value not set stays 0, and a line width of 0
     * draws one-pixel hairlines.
     */
    public static class FieldBuilder {

        private int fieldColor;
        private int lineColor;
        private int lineWidth;

        private int groundHorizontalPadding;
        private int groundVerticalPadding;

        private int centerColor;
        private int centerRadius;

        private int zoneOneWidth;
        private int zoneOneHeight;

        private int zoneTwoWidth;
        private int zoneTwoHeight;

        public FieldBuilder setFieldColor(int fieldColor) {
            this.fieldColor = fieldColor;
            return this;
        }

        public FieldBuilder setLineColor(int lineColor){
            this.lineColor = lineColor;
            return this;
        }

        public FieldBuilder setLineWidth(int lineWidth){
            this.lineWidth = lineWidth;
            return this;
        }

        public FieldBuilder setGroundHorizontalPadding(int horizontalPadding){
            this.groundHorizontalPadding = horizontalPadding;
            return this;
        }

        public FieldBuilder setGroundVerticalPadding(int verticalPadding){
            this.groundVerticalPadding = verticalPadding;
            return this;
        }

        public FieldBuilder setCenterRadius(int radius){
            this.centerRadius = radius;
            return this;
        }

        public FieldBuilder setCenterColor(int color){
            this.centerColor = color;
            return this;
        }

        public FieldBuilder setZoneOneWidth(int width){
            this.zoneOneWidth = width;
            return this;
        }

        public FieldBuilder setZoneOneHeight(int height){
            this.zoneOneHeight = height;
            return this;
        }

        public FieldBuilder setZoneTwoWidth(int width){
            this.zoneTwoWidth = width;
            return this;
        }

        public FieldBuilder setZoneTwoHeight(int height){
            this.zoneTwoHeight = height;
            return this;
        }

        public SetUpFieldDrawable build() {
            return new SetUpFieldDrawable(this);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // ignored
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // ignored
    }

    @Override
    public int getOpacity() {
        return paint.getAlpha();
    }
}
