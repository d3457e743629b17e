package syleren;

import android.graphics.Canvas;

/** Stand-in for Compose's Canvas over an Android Canvas: h translates. */
public final class rd {
    public final Canvas a;

    public rd(Canvas canvas) {
        a = canvas;
    }

    public void h(float dx, float dy) {
        a.translate(dx, dy);
    }
}
