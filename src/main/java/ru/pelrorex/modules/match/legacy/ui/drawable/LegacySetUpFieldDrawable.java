/*
 * Paints a football pitch seen from above onto its bounds, with the goals at the top and bottom.
 * Each draw makes one pass: a rounded fill with alternating horizontal stripes, then the markings
 * as strokes, then the filled centre spot. All sizes and colours come from FieldBuilder, whose
 * setters each store one value and return the builder. build copies these values into final
 * fields, so unset values stay 0 and the drawable keeps no link to the builder. draw and drawZones
 * share the inherited paint and one RectF, and the paint's style and colour are switched before
 * each group, so the order of steps in draw matters.
 */
package ru.pelrorex.modules.match.legacy.ui.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A top-down pitch with mown stripes across it: outline, halfway line, a filled centre spot inside
 * the centre circle, and at each end the two boxes with the arc outside the larger one.
 */
public class LegacySetUpFieldDrawable extends ShapeDrawableBase {

    private final int evenColor;
    private final int oddColor;
    private final int lineColor;
    /**
     * Height in pixels of each stripe band; the bands run across the pitch and are measured from
     * top to bottom.
     */
    private final int stripeWidth;
    /**
     * Stroke width of every marking; half of it is pulled inward so that the outer line stays
     * inside the padded area.
     */
    private final int lineWidth;
    private final int centerSmallRadius;
    private final int centerBigRadius;
    private final int centerColor;
    /**
     * This and the next field are the gaps between the bounds and the outer line, on the left and
     * right and on the top and bottom.
     */
    private final int groundHorizontalPadding;
    private final int groundVerticalPadding;
    /**
     * Zone one and zone two are the two boxes at each goal, both centred horizontally; either may
     * be the taller, because drawZones bases the arc on the taller one.
     */
    private final int zoneOneWidth;
    private final int zoneOneHeight;
    private final int zoneTwoWidth;
    private final int zoneTwoHeight;
    /**
     * This and zoneArcOffset shape the arc beyond the taller box; drawZones shows how they are
     * used.
     */
    private final int zoneArcRadius;
    private final int zoneArcOffset;
    private final int cornerRadius;
    /**
     * Reused by draw and drawZones so that drawing allocates nothing; each use sets all of it
     * first.
     */
    private final RectF rect = new RectF();

    private LegacySetUpFieldDrawable(FieldBuilder b) {
        evenColor = b.evenColor;
        oddColor = b.oddColor;
        lineColor = b.lineColor;
        stripeWidth = b.stripeWidth;
        lineWidth = b.lineWidth;
        centerSmallRadius = b.centerSmallRadius;
        centerBigRadius = b.centerBigRadius;
        centerColor = b.centerColor;
        groundHorizontalPadding = b.groundHorizontalPadding;
        groundVerticalPadding = b.groundVerticalPadding;
        zoneOneWidth = b.zoneOneWidth;
        zoneOneHeight = b.zoneOneHeight;
        zoneTwoWidth = b.zoneTwoWidth;
        zoneTwoHeight = b.zoneTwoHeight;
        zoneArcRadius = b.zoneArcRadius;
        zoneArcOffset = b.zoneArcOffset;
        cornerRadius = b.cornerRadius;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();

        // stripes, alternating from the top; a zero stripe width gives one plain colour
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(evenColor);
        // The even colour fills the whole rounded shape, and the odd stripes are then painted over
        // it.
        rect.set(b);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        if (stripeWidth > 0) {
            paint.setColor(oddColor);
            // Odd bands start one stripe below the top and step by two stripes; e.g. bounds from 0
            // to 100 with stripeWidth 20 give odd bands at 20–40 and 60–80, and the rest stays
            // even.
            for (int top = b.top + stripeWidth; top < b.bottom; top += 2 * stripeWidth) {
                // Math.min clips the last band at the bottom; e.g. a height of 70 with width 20
                // gives bands at 20–40 and 60–70.
                canvas.drawRect(b.left, top, b.right, Math.min(top + stripeWidth, b.bottom), paint);
            }
        }

        // Strokes are centred on their path, so shifting by half the width keeps the ink inside
        // the padding; e.g. padding 10 with lineWidth 4 puts the left line's centre at 12 and its
        // ink from 10 to 14.
        float half = lineWidth / 2f;
        float left = b.left + groundHorizontalPadding + half;
        float right = b.right - groundHorizontalPadding - half;
        float top = b.top + groundVerticalPadding + half;
        float bottom = b.bottom - groundVerticalPadding - half;
        // The centre of the bounds; each padding is applied equally on both sides, so this is also
        // the centre of the lined area.
        float cx = b.exactCenterX();
        float cy = b.exactCenterY();

        // From here through the zones, every marking is a stroke in lineColor, so the centre
        // circle is drawn as a ring.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(lineColor);
        canvas.drawRect(left, top, right, bottom, paint);
        canvas.drawLine(left, cy, right, cy, paint);
        canvas.drawCircle(cx, cy, centerBigRadius, paint);

        // top and bottom are the stroke centres of the goal lines; the top end grows downward and
        // the bottom end upward.
        drawZones(canvas, cx, top, 1);
        drawZones(canvas, cx, bottom, -1);

        // Drawn last and filled, so the spot sits over the halfway line where it crosses the
        // centre.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(centerColor);
        canvas.drawCircle(cx, cy, centerSmallRadius, paint);
    }

    /**
     * direction 1 draws down from the top goal line, -1 up from the bottom one.
     */
    private void drawZones(Canvas canvas, float cx, float goalLine, int direction) {
        // oneEdge is the far side of zone one; min and max put the smaller y first, whichever way
        // the box grows.
        float oneEdge = goalLine + direction * zoneOneHeight;
        canvas.drawRect(cx - zoneOneWidth / 2f, Math.min(goalLine, oneEdge), cx + zoneOneWidth / 2f,
                Math.max(goalLine, oneEdge), paint);
        float twoEdge = goalLine + direction * zoneTwoHeight;
        canvas.drawRect(cx - zoneTwoWidth / 2f, Math.min(goalLine, twoEdge), cx + zoneTwoWidth / 2f,
                Math.max(goalLine, twoEdge), paint);
        // The arc's centre sits zoneArcOffset inside the larger box; only the part outside it is
        // drawn.
        float arcCenter = Math.max(zoneOneHeight, zoneTwoHeight) - zoneArcOffset;
        // Measured from the goal line toward the pitch; e.g. box heights 40 and 100 with an offset
        // of 20 put the arc centre 80 from the line.
        float cy = goalLine + direction * arcCenter;
        rect.set(cx - zoneArcRadius, cy - zoneArcRadius, cx + zoneArcRadius, cy + zoneArcRadius);
        // The taller box's edge lies zoneArcOffset from the arc centre, so the arc leaves the box
        // where the cosine of half the angle equals offset divided by radius. Clamping to 1, and
        // using 1 when the radius is 0, gives a zero sweep instead of NaN from acos.
        float outside = zoneArcRadius > 0 ? Math.min(1f, zoneArcOffset / (float) zoneArcRadius) : 1f;
        // e.g. offset 20 and radius 40 give acos(0.5) = 60°, so the sweep is 120°; an offset of 0
        // gives a half circle of 180°.
        float sweep = (float) Math.toDegrees(2 * Math.acos(outside));
        // Android measures angles clockwise from the positive x axis, so 90° points down and away
        // from the top goal, and 270° points up; e.g. a 120° sweep at the top runs from 30° to
        // 150°.
        float start = (direction > 0 ? 90f : 270f) - sweep / 2f;
        // useCenter is false, so only the curve is drawn, in the stroke style that draw set before
        // the call.
        canvas.drawArc(rect, start, sweep, false, paint);
    }

    /**
     * Every field is 0 until it is set, so an unset colour is fully transparent and every unset
     * size is 0.
     */
    public static class FieldBuilder {
        private int evenColor;
        private int oddColor;
        private int lineColor;
        private int stripeWidth;
        private int lineWidth;
        private int centerSmallRadius;
        private int centerBigRadius;
        private int centerColor;
        private int groundHorizontalPadding;
        private int groundVerticalPadding;
        private int zoneOneWidth;
        private int zoneOneHeight;
        private int zoneTwoWidth;
        private int zoneTwoHeight;
        private int zoneArcRadius;
        private int zoneArcOffset;
        private int cornerRadius;

        public FieldBuilder setEvenColor(int evenColor) {
            this.evenColor = evenColor;
            return this;
        }

        public FieldBuilder setOddColor(int oddColor) {
            this.oddColor = oddColor;
            return this;
        }

        public FieldBuilder setLineColor(int lineColor) {
            this.lineColor = lineColor;
            return this;
        }

        public FieldBuilder setStripeWidth(int stripeWidth) {
            this.stripeWidth = stripeWidth;
            return this;
        }

        public FieldBuilder setLineWidth(int lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public FieldBuilder setCenterSmallRadius(int centerSmallRadius) {
            this.centerSmallRadius = centerSmallRadius;
            return this;
        }

        public FieldBuilder setCenterBigRadius(int centerBigRadius) {
            this.centerBigRadius = centerBigRadius;
            return this;
        }

        public FieldBuilder setCenterColor(int centerColor) {
            this.centerColor = centerColor;
            return this;
        }

        public FieldBuilder setGroundHorizontalPadding(int groundHorizontalPadding) {
            this.groundHorizontalPadding = groundHorizontalPadding;
            return this;
        }

        public FieldBuilder setGroundVerticalPadding(int groundVerticalPadding) {
            this.groundVerticalPadding = groundVerticalPadding;
            return this;
        }

        public FieldBuilder setZoneOneWidth(int zoneOneWidth) {
            this.zoneOneWidth = zoneOneWidth;
            return this;
        }

        public FieldBuilder setZoneOneHeight(int zoneOneHeight) {
            this.zoneOneHeight = zoneOneHeight;
            return this;
        }

        public FieldBuilder setZoneTwoWidth(int zoneTwoWidth) {
            this.zoneTwoWidth = zoneTwoWidth;
            return this;
        }

        public FieldBuilder setZoneTwoHeight(int zoneTwoHeight) {
            this.zoneTwoHeight = zoneTwoHeight;
            return this;
        }

        public FieldBuilder setZoneArcRadius(int zoneArcRadius) {
            this.zoneArcRadius = zoneArcRadius;
            return this;
        }

        public FieldBuilder setZoneArcOffset(int zoneArcOffset) {
            this.zoneArcOffset = zoneArcOffset;
            return this;
        }

        public FieldBuilder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        /**
         * Each call makes a new drawable from the current values, so one builder can be changed
         * and built again.
         */
        public LegacySetUpFieldDrawable build() {
            return new LegacySetUpFieldDrawable(this);
        }
    }
}
