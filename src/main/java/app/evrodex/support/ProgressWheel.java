/*
 * Draws an indeterminate spinner: a full light-grey ring with a blue 90-degree arc, with round
 * caps, on the same circle. onSizeChanged works out the circle's box once per size change. Each
 * onDraw paints the ring and the arc, advances the arc's start angle by 6 degrees and, while the
 * view is visible, schedules the next frame. The arc therefore turns at the display's frame rate.
 */
package app.evrodex.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indeterminate spinner: a grey ring with a coloured arc that turns while the view is visible.
 */
public class ProgressWheel extends View {
    /**
     * Length of the turning arc, in degrees.
     */
    private static final int ARC_LENGTH = 90;
    /**
     * At 60 frames a second, 360 / 6 = 60 frames makes one full turn per second.
     */
    private static final int DEGREES_PER_FRAME = 6;

    private final Paint moRimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint moArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF moBounds = new RectF();
    private int miStartAngle;

    public ProgressWheel(Context foContext) {
        this(foContext, null);
    }

    public ProgressWheel(Context foContext, AttributeSet foAttributeSet) {
        super(foContext, foAttributeSet);
        // A stroke 4 dp wide, converted to pixels.
        float lfStrokeWidth = 4 * foContext.getResources().getDisplayMetrics().density;
        moRimPaint.setStyle(Paint.Style.STROKE);
        moRimPaint.setStrokeWidth(lfStrokeWidth);
        moRimPaint.setColor(Color.LTGRAY);
        moArcPaint.setStyle(Paint.Style.STROKE);
        moArcPaint.setStrokeWidth(lfStrokeWidth);
        moArcPaint.setStrokeCap(Paint.Cap.ROUND);
        moArcPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
    }

    @Override
    protected void onSizeChanged(int fiWidth, int fiHeight, int fiOldWidth, int fiOldHeight) {
        super.onSizeChanged(fiWidth, fiHeight, fiOldWidth, fiOldHeight);
        // The wheel is the largest centred circle that fits inside the padding.
        float lfHalfStroke = moArcPaint.getStrokeWidth() / 2;
        int liContentWidth = fiWidth - getPaddingLeft() - getPaddingRight();
        int liContentHeight = fiHeight - getPaddingTop() - getPaddingBottom();
        // Example: a 100x80 view with no padding and a 4 px stroke. Half the stroke is 2, so the
        // diameter is 80 - 4 = 76, left is (100 - 76) / 2 = 12 and top is (80 - 76) / 2 = 2. The
        // stroke then reaches exactly the top and bottom edges.
        float lfDiameter = Math.min(liContentWidth, liContentHeight) - 2 * lfHalfStroke;
        float lfLeft = getPaddingLeft() + (liContentWidth - lfDiameter) / 2;
        float lfTop = getPaddingTop() + (liContentHeight - lfDiameter) / 2;
        moBounds.set(lfLeft, lfTop, lfLeft + lfDiameter, lfTop + lfDiameter);
    }

    @Override
    protected void onDraw(Canvas foCanvas) {
        super.onDraw(foCanvas);
        // The rim is drawn first so the arc paints over it.
        foCanvas.drawArc(moBounds, 0, 360, false, moRimPaint);
        foCanvas.drawArc(moBounds, miStartAngle, ARC_LENGTH, false, moArcPaint);
        // The modulo keeps the angle within 0 to 354.
        miStartAngle = (miStartAngle + DEGREES_PER_FRAME) % 360;
        // Keeps turning only while shown; a GONE or INVISIBLE wheel is not drawn, so it stops.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
