package syleren;

import android.graphics.drawable.Drawable;

/** Stand-in for Compose's Painter of a drawable resource. */
public final class em0 {
    public final Drawable a;

    public em0(Drawable drawable) {
        a = drawable;
    }
}
