package syleren;

/** Stand-in for Compose's spline-based fling decay, for one density. */
public final class zl {
    public final float a;

    public zl(float density) {
        a = density;
    }
}
