package syleren;

/**
 * Stand-in for minified Compose helpers merged into one class: Color from ARGB (e, d), the
 * RectangleShape (field e), the background, drawBehind and drag modifiers, and Material's ListItem
 * (a). A ListItem is one clickable node with its texts and trailing content.
 */
public final class j3 {
    public static final wz e = new wz();

    public static long e(long argb) {
        return (argb & 0xFFFFFFFFL) << 32;
    }

    public static long d(int argb) {
        return e(argb);
    }

    public static ue0 m(ue0 modifier, long color, pz0 shape) {
        return modifier.d(new ef0("background", new gf(color), shape));
    }

    public static ue0 u(ue0 modifier, yw onDraw) {
        return modifier.d(new ef0("drawBehind", onDraw, null));
    }

    public static ue0 K(ue0 modifier, Object key, Object onStart, Object onDrag, Object onEnd) {
        return modifier.d(new ef0("draggable", key, new Object[]{onStart, onDrag, onEnd}));
    }

    public static void a(Object overline, String headline, Object leading, String supporting, Object leadingContent,
            ah trailing, Object colors, nw onClick, boolean enabled, vx composer, int changed, int changed1,
            int defaults) {
        composer.node(null, he1.k(e01.a, onClick), (c, x) -> {
            j91 typography = (j91) composer.j(k91.a);
            lr.d(headline, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, typography.c(), composer, 0, 0, 0);
            lr.d(supporting, null, ((pf) composer.j(qf.a)).c(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    typography.a(), composer, 0, 0, 0);
            trailing.i(composer, 0);
            return null;
        });
    }
}
