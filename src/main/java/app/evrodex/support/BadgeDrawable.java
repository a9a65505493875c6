package app.evrodex.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * Count badge for the ic_badge layer of the notification icon: a red circle with the count in
 * white at the layer's top-right corner. Nothing is drawn for an empty count or "0".
 */
public class BadgeDrawable extends Drawable {
    private final Paint moBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint moTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect moTextRect = new Rect();
    private String msCount = "";
    private boolean mbWillDraw;

    public BadgeDrawable(Context foContext) {
        moBadgePaint.setColor(Color.RED);
        moBadgePaint.setStyle(Paint.Style.FILL);
        moTextPaint.setColor(Color.WHITE);
        moTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        moTextPaint.setTextAlign(Paint.Align.CENTER);
        moTextPaint.setTextSize(10 * foContext.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setCount(String fsCount) {
        msCount = fsCount;
        mbWillDraw = !TextUtils.isEmpty(fsCount) && !fsCount.trim().equals("0");
        invalidateSelf();
    }

    @Override
    public void draw(Canvas foCanvas) {
        if (!mbWillDraw) {
            return;
        }
        Rect loBounds = getBounds();
        float lfRadius = Math.max(loBounds.width(), loBounds.height()) / 4f;
        float lfCenterX = loBounds.right - lfRadius;
        float lfCenterY = loBounds.top + lfRadius;
        foCanvas.drawCircle(lfCenterX, lfCenterY, lfRadius, moBadgePaint);

        // Baseline placed so the digits sit vertically centred in the circle.
        moTextPaint.getTextBounds(msCount, 0, msCount.length(), moTextRect);
        foCanvas.drawText(msCount, lfCenterX, lfCenterY + moTextRect.height() / 2f, moTextPaint);
    }

    @Override
    public void setAlpha(int fiAlpha) {
        moBadgePaint.setAlpha(fiAlpha);
        moTextPaint.setAlpha(fiAlpha);
    }

    @Override
    public void setColorFilter(ColorFilter foColorFilter) {
        // A tint on the whole icon must not recolour the badge, or the count would vanish into it.
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
