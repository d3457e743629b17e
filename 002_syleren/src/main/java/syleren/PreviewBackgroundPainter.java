/*
 * Given a Canvas, fills its clip bounds with a rounded rectangle of the background colour, using
 * cornerPx as the radius on both axes. With the effect on, it resolves the themed context's
 * colorBackground attribute and draws a second rounded rectangle of that colour on top, with an
 * alpha scaled from effectValue.
 */
package syleren;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;

/**
 * Draws the preview's background: the colour in rounded corners, and with the effect on, the
 * theme's background over it at the effect's strength (0 to 100).
 */
public final class PreviewBackgroundPainter implements yw {
    private final float cornerPx;
    private final boolean effect;
    private final Context themedContext;
    private final int backgroundColor;
    private final int effectValue;

    public PreviewBackgroundPainter(float cornerPx, boolean effect, Context themedContext, int backgroundColor, int effectValue) {
        this.cornerPx = cornerPx;
        this.effect = effect;
        this.themedContext = themedContext;
        this.backgroundColor = backgroundColor;
        this.effectValue = effectValue;
    }

    @Override
    public Object k(Object target) {
        Canvas canvas = (Canvas) target;
        // The clip bounds, not the canvas size, set the area drawn, so the caller's clip decides
        // what is filled.
        RectF bounds = new RectF(canvas.getClipBounds());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(bounds, cornerPx, cornerPx, paint);
        if (effect) {
            TypedValue background = new TypedValue();
            themedContext.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
            paint.setColor(background.data);
            // setAlpha replaces the resolved colour's alpha. For a value of 50 from md0.u, 50 *
            // 255 / 100 = 127 after integer division; 100 gives 255, and 0 gives a fully
            // transparent layer.
            paint.setAlpha(md0.u(effectValue, 0, 100) * 255 / 100);
            canvas.drawRoundRect(bounds, cornerPx, cornerPx, paint);
        }
        return null;
    }
}
