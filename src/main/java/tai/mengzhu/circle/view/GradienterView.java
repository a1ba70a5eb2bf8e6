/*
 * Draws a spirit-level gauge: an outer ring, a small inner ring and a filled bubble dot, with all
 * three centred on one shared point. initStyle reads colours and sizes from XML attributes and
 * builds the three paints once. onMeasure recomputes the centre. setAngles turns roll and pitch
 * into a bubble position, keeps the dot inside the ring and requests a redraw. onDraw switches the
 * ring and dot to the active colour while the bubble sits on the centre.
 */
package tai.mengzhu.circle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import tai.mengzhu.circle.StyleableAttrs;

public class GradienterView extends View {

    private Paint dotPaint, ringPaint, innerRingPaint;
    private PointF bubblePoint;

    // Attributes
    private float radius = 400, dotRadius = 50;
    private int ringColor = Color.parseColor("#B58350");
    private float ringWidth = 15;
    private int innerRingColor = Color.WHITE;
    private float innerRingWidth = 10;
    private float innerRadius = 40f;
    private int activeColor = Color.parseColor("#B58350");
    private int dotColor = Color.parseColor("#B58350");

    /**
     * Set only in updateCenter, so it stays at (0, 0) until the first measure pass.
     */
    private final PointF center = new PointF();

    /**
     * Only echoed by the getters; bubblePoint stays null until setAngles runs, so nothing marks a
     * dot before then.
     */
    private double pitch = -90, roll = -90;

    public GradienterView(Context context) {
        super(context);
        initStyle(null, 0);
    }

    public GradienterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyle(attrs, 0);
    }

    public GradienterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyle(attrs, defStyleAttr);
    }

    /**
     * Builds mode-0 specs from the incoming specs and halves the smaller one; both coordinates get
     * that same value, so the centre is placed at (r, r).
     */
    private void updateCenter(int width, int length) {
        int width2 = MeasureSpec.makeMeasureSpec(width, 0);
        int length2 = MeasureSpec.makeMeasureSpec(length, 0);
        int radius = Math.min(width2, length2) / 2;
        center.set(radius, radius);
    }

    /**
     * K maps an angle of π/2 to exactly radius pixels; with radius 400, K ≈ 254.6, so a roll of
     * 0.5 moves x about 127 px right of centre.
     */
    private PointF calculatePosition(double roll, double pitch, double radius) {
        double K = radius / Math.toRadians(90);
        double x = center.x - -(roll * K);
        double y = center.y - -(pitch * K);
        return new PointF((float) x, (float) y);
    }

    private void drawDot(Canvas canvas) {
        if (bubblePoint != null) {
            canvas.drawCircle(bubblePoint.x, bubblePoint.y, dotRadius, dotPaint);
        }
    }

    private void initStyle(AttributeSet set, int defStyleAttr) {
        Context context = getContext();
        TypedArray t = context.obtainStyledAttributes(set, StyleableAttrs.GRADIENTER_VIEW, defStyleAttr, 0);
        // Indices into the view's styleable attribute array
        innerRingColor = t.getColor(2, innerRingColor);

        dotColor = t.getColor(0, dotColor);
        ringColor = t.getColor(7, ringColor);
        activeColor = t.getColor(5, activeColor);
        radius = t.getDimension(8, radius);
        dotRadius = t.getDimension(1, dotRadius);
        ringWidth = t.getDimension(6, ringWidth);

        innerRingWidth = t.getDimension(4, innerRingWidth);
        innerRadius = t.getDimension(3, innerRadius);

        // The TypedArray must be recycled and not read afterwards; the paints below use the values
        // already copied into the fields.
        t.recycle();

        dotPaint = new Paint();
        dotPaint.setColor(dotColor);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setAntiAlias(true);

        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(ringColor);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setAntiAlias(true);

        innerRingPaint = new Paint();
        innerRingPaint.setColor(innerRingColor);
        innerRingPaint.setStyle(Paint.Style.STROKE);
        innerRingPaint.setStrokeWidth(innerRingWidth);
        innerRingPaint.setAntiAlias(true);
    }

    /**
     * Counts as level only when the bubble is less than 1 px from the centre on both axes; a null
     * bubble is never level.
     */
    private boolean isCentered(PointF point) {
        if (point == null) {
            return false;
        }
        float xDelta = Math.abs(point.x - center.x);
        float yDelta = Math.abs(point.y - center.y);

        return xDelta < 1f && yDelta < 1f;
    }

    private void clampToRadius(PointF point, double radius) {
        // Normalising the angle into [0, 2π) does not change cos or sin; the point keeps its
        // direction and moves to exactly the given distance.
        double angle = Math.atan2(point.y - center.y, point.x - center.x);
        if (angle < 0) {
            angle += 2 * Math.PI;
        }
        point.set((float) (center.x + Math.cos(angle) * radius),
                (float) (center.y + radius * Math.sin(angle)));
    }

    private boolean isOutside(PointF point, float radius) {
        float lengthSquared =
                (point.x - center.x) * (point.x - center.x) +
                        (center.y - point.y) * (center.y - point.y);

        // Comparing squared lengths avoids a square root; the order inside each difference does
        // not matter once it is squared.
        return lengthSquared - radius * radius > 0;
    }

    public double getPitchAngle() {
        return pitch;
    }

    public double getRollAngle() {
        return roll;
    }

    public void setAngles(double roll, double pitch) {
        this.pitch = pitch;
        this.roll = roll;
        // Subtracting the dot radius keeps the whole dot inside the ring; with the defaults this
        // gives 400 − 50 = 350, so a raw offset of 400 is pulled back to 350.
        float maxDistanceToCenter = this.radius - this.dotRadius;
        bubblePoint = calculatePosition(roll, pitch, this.radius);
        if (isOutside(bubblePoint, maxDistanceToCenter)) {
            clampToRadius(bubblePoint, maxDistanceToCenter);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        boolean floating_level = isCentered(bubblePoint);

        int dotColor = floating_level ? activeColor : this.dotColor;
        int ringColor = floating_level ? activeColor : this.ringColor;

        // The shared paints are recoloured on every frame, so the normal colours come back as soon
        // as the bubble leaves the centre.
        dotPaint.setColor(dotColor);
        ringPaint.setColor(ringColor);

        // Drawing order puts the dot last, so it is painted over both rings.
        canvas.drawCircle(center.x, center.y, innerRadius, innerRingPaint);
        canvas.drawCircle(center.x, center.y, radius, ringPaint);

        drawDot(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateCenter(widthMeasureSpec, heightMeasureSpec);
    }

}
